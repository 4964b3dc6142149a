/*
 * Shows the student's subjects as an expandable list, where each subject name opens to one row
 * holding its content text. onCreate reads the JSON array saved under the "subjects" key of the
 * private "student" preferences and hands it to bindCourseList; initPage offers the same binding
 * from the server's subjects endpoint. bindCourseList installs the adapter and an expand listener
 * that uses the shared lastExpandedPosition field to keep at most one group open. The action bar
 * adds a back button to StudentMenu and a logout button to MainActivity, and both finish this
 * screen.
 */
package com.brasaza.school;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSubjects extends AppCompatActivity {

    @BindView(R.id.listSubject)
    ExpandableListView listSubject;

    SharedPreferences studentData;
    JSONArray subjects;

    /**
     * Position of the group expanded last, or -1 before any group has been expanded.
     */
    private int lastExpandedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_subjects);
        ButterKnife.bind(this);


        studentData = this.getSharedPreferences(
                "student", Context.MODE_PRIVATE);

        // If the stored value is not a JSON array, the parse throws, the trace is printed and the
        // list gets no adapter; the menu is still set up after the catch.
        try {
            subjects = new JSONArray(studentData.getString("subjects", ""));
            // The array is turned back into text because bindCourseList parses a string itself.
            bindCourseList(subjects.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initMenu("SUBJECTS");

    }

    /* Init top menu with back button and user logout*/
    public void initMenu(String title) {
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.logout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        TextView topbarTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle);
        topbarTitle.setText(title);

        View headerView = getSupportActionBar().getCustomView();
        ImageView backBtn = (ImageView) headerView.findViewById(R.id.backBtn);
        // Back starts a new StudentMenu and then finishes this screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go back to the student menu
                Intent userIntent = new Intent(getApplicationContext(), StudentMenu.class);
                startActivity(userIntent);
                finish();
            }
        });


        ImageView out_logo = (ImageView) headerView.findViewById(R.id.official_logout);
        out_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //  Log out and go back to the main screen
                Intent userIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();

            }
        });

    }

    /* Get subject details here */
    public void initPage() {

        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();

        // The body must be a bare JSON array, since it goes to bindCourseList unparsed; anything
        // else throws and the list keeps its previous adapter.
        HttpRequest.get("subjects", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                loader.dismiss();

                try {
                    bindCourseList(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                String response = responseBody != null ? new String(responseBody) : "";
                loader.dismiss();
                Logger.d(response);
            }
        });

    }

    /**
     * Parses data as a JSON array and throws JSONException before touching the list if it is not
     * one, so callers keep whatever adapter was set before.
     */
    public void bindCourseList(String data) throws JSONException {

        final JSONArray newSubjects = new JSONArray(data);
        listSubject.setAdapter(new SubjectExpandableListAdapter(newSubjects));

        // Example: open group 2, then group 5; the listener collapses 2 and records 5. If 5 is
        // later collapsed by hand and reopened, it equals the stored position, so nothing is
        // collapsed.
        listSubject.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                /* close the previously expanded group */
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    listSubject.collapseGroup(lastExpandedPosition);
                }

                lastExpandedPosition = groupPosition;
            }
        });
    }

    /**
     * Adapter over a JSON array of subject objects: each object is one group labelled by its
     * "name", with exactly one child showing its "content".
     */
    public class SubjectExpandableListAdapter extends BaseExpandableListAdapter {

        JSONArray courses = null;

        public SubjectExpandableListAdapter(JSONArray courses) {
            this.courses = courses;
        }

        @Override
        public int getGroupCount() {
            return this.courses.length();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every subject has a single child row, the description.
            return 1;
        }

        /**
         * Returns null when the entry at groupPosition is not a JSON object.
         */
        @Override
        public JSONObject getGroup(int groupPosition) {
            JSONObject subject = null;
            try {
                subject = this.courses.getJSONObject(groupPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return subject;
        }

        /**
         * The child is identified by its group position alone, since each group has only one
         * child; getChildId does the same.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Rows are inflated afresh on each call, ignoring convertView; a subject without
            // "name" leaves the title as inflated.
            View rowView = getLayoutInflater().inflate(R.layout.course_title, null);

            try {
                String title = this.courses.getJSONObject(groupPosition).getString("name");
                TextView tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
                tvTitle.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return rowView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // A missing "content" key leaves the description as inflated.
            View rowView = getLayoutInflater().inflate(R.layout.course_description, null);


            try {
                String description = this.courses.getJSONObject(groupPosition).getString("content");
                TextView tvDescription = (TextView) rowView.findViewById(R.id.tvDescription);
                tvDescription.setText(description);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return rowView;

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


}
