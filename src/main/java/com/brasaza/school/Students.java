/*
 * Shows the students of one class, fetched by posting a class id to the staff attendance endpoint
 * and displayed in the staff attendance layout. onCreate binds the views, sets up the action bar
 * and calls getStudent. Its success callback stores the students array, the total and the date in
 * fields, fills the two header texts and only then installs StudentsListAdapter, which reads the
 * students field on every call. On failure the loader is dismissed and the body logged, and the
 * list gets no adapter.
 */
package com.brasaza.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Students extends AppCompatActivity {

    @BindView(R.id.listStudents)
    ListView listStudents;
    @BindView(R.id.spinnerClass)
    Spinner spinnerClass;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTotalStudents)
    TextView tvTotalStudents;

    /**
     * Filled by the response callback; StudentsListAdapter reads it directly, so it must be set
     * before the adapter is attached.
     */
    JSONArray students;
    String totalStudents;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_attendance);
        ButterKnife.bind(this);

        initMenu("STUDENTS");

        getStudent();

    }

    public void getStudent() {

        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", "5");

        HttpRequest.post("staff/attendance", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                loader.dismiss();
                Logger.d(response);

                try {

                    // Expects an object whose "response" object holds "students", "totalStudents"
                    // and "date"; if any of them is missing the parse throws, leaving the headers
                    // and list unchanged.
                    JSONObject myResponse = new JSONObject(response);
                    students = myResponse.getJSONObject("response").getJSONArray("students");
                    totalStudents = myResponse.getJSONObject("response").getString("totalStudents");
                    date = myResponse.getJSONObject("response").getString("date");

                    tvDate.setText("Showing result of class 4-B as on " + date);
                    tvTotalStudents.setText("Total :  " + totalStudents + " Students");

                    // Attached only after all three fields are read, so getCount sees the new
                    // array.
                    listStudents.setAdapter(new StudentsListAdapter());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The failure body may be null, so an empty string is logged instead.
                String response = responseBody != null ? new String(responseBody) : "";
                loader.dismiss();
                Logger.d(response);
            }
        });
    }

    /* Init top menu with back button */
    public void initMenu(String title) {
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        TextView topbarTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle);
        topbarTitle.setText(title);

        ImageView backBtn = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.backBtn);
        // Back opens MainActivity as a new screen and finishes this one.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent userIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });

    }

    /**
     * Row adapter over the students field; getItem and getItemId return fixed values, and getView
     * indexes the array by position.
     */
    public class StudentsListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return students.length();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated anew, with the attendance controls hidden and the arrow shown,
            // so the shared row layout serves as a plain list of names.
            View rowView = getLayoutInflater().inflate(R.layout.attendance_student_list, null);

            LinearLayout layout_attendance = (LinearLayout) rowView.findViewById(R.id.layout_attendance);
            layout_attendance.setVisibility(View.GONE);

            ImageButton imgBtnArrow = (ImageButton) rowView.findViewById(R.id.imgBtnArrow);
            imgBtnArrow.setVisibility(View.VISIBLE);

            try {

                // A student entry that is not an object, or that lacks "name", leaves the title as
                // inflated.
                JSONObject singleStudent = students.getJSONObject(i);
                TextView tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
                tvTitle.setText(singleStudent.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return rowView;
        }
    }

}
