/*
 * Shows a staff member's classes in a spinner and loads the student list for a chosen class and
 * date from the server. Depending on the launch extras, staff can mark each student present or
 * absent and save, or see a read-only result. onCreate parses the class list from the "staff"
 * preferences and picks a mode from the extras, marking being the default. It then wires the
 * spinner and the date label, and each of them calls getStudent. getStudent fills the shared
 * students array and installs StudentsListAdapter, whose row buttons write a "present" value of 1
 * or 0 back into that same array, which saveAttendance then posts. The mode flags isAttendance,
 * isView and isStudent are set in onCreate and read by the adapter for every row it draws.
 */
package com.brasaza.school;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffAttendance extends AppCompatActivity {

    @BindView(R.id.listStudents)
    ListView listStudents;
    @BindView(R.id.layoutAttendance)
    LinearLayout layoutAttendance;
    @BindView(R.id.spinnerClass)
    Spinner spinnerClass;
    @BindView(R.id.btnSaveAttendance)
    Button btnSaveAttendance;
    @BindView(R.id.calenderText)
    TextView calenderText;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTotalStudents)
    TextView tvTotalStudents;


    /**
     * classes maps one-to-one onto spinner positions shifted by one. students is replaced by each
     * successful getStudent and edited in place by row clicks, so it is the payload saveAttendance
     * sends.
     */
    JSONArray classes,students;
    SharedPreferences staffData;
    String[] sectors;
    String[] classIds;
    /**
     * classId is the class last chosen in the spinner or matched in selectSpinnerItem, and it is
     * reused when the date changes. totalStudents, className and date are copied from the last
     * reply, and className is also sent when saving.
     */
    String classId,totalStudents,className,date;
    /**
     * isAttendance enables the present/absent buttons and is cleared by the student, attendance
     * and view extras. isView hides both buttons, and isStudent makes each name open
     * StudentDetails.
     */
    Boolean isAttendance=true,isView=false,isStudent=false;
    /**
     * The value "0" means no class id came in the extras, and selectSpinnerItem does no matching
     * while it stays so.
     */
    String selectId="0";
    /**
     * selectedId is the matched class id as an int, 0 when nothing matched, and selected is that
     * class's spinner index.
     */
    int selectedId=0,selected=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_attendance);
        staffData=getSharedPreferences("staff", MODE_PRIVATE);
        initMenu("ATTENDANCE");
        ButterKnife.bind(this);
        try {
            // The class list is a JSON array of objects with id and name fields, read from the
            // "classes" key. A missing key parses as an empty array, which leaves only the
            // placeholder in the spinner.
            classes=new JSONArray(staffData.getString("classes","[]"));
             // Both arrays are one longer than the class list so that index 0 can hold the "Select
             // Class" placeholder with an empty id. With 3 classes they have length 4.
             sectors=new String[classes.length()+1];
             classIds=new String[classes.length()+1];
            sectors[0]="Select Class";
            classIds[0]="";

            // Fills positions 1..n; selectId is still "0" here, so no class is matched yet.
            selectSpinnerItem();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle intent=getIntent().getExtras();
        if(intent!=null){
            // When a classId extra is present the arrays are filled again and the matching class
            // becomes the spinner selection, which also starts a fetch for it.
            if(intent.get("classId")!=null) {
                selectId = intent.getString("classId");
                selectSpinnerItem();
            }
            // In students mode only the list and the class name are shown, with no spinner, date
            // or save button. StaffClasses sends this extra together with view, so the view branch
            // below also runs.
            if (intent.get("student") != null) {
                isStudent = true;
                isAttendance=false;
                layoutAttendance.setVisibility(View.VISIBLE);
                btnSaveAttendance.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                spinnerClass.setVisibility(View.GONE);
                initMenu("Students");
                Logger.d("attendance");

            }
            // Read-only attendance keeps the date label visible so another day can be picked, and
            // each row shows only the recorded mark.
            if(intent.get("attendance")!=null) {
                isAttendance=false;
                layoutAttendance.setVisibility(View.VISIBLE);
                calenderText.setVisibility(View.VISIBLE);
                btnSaveAttendance.setVisibility(View.GONE);
                initMenu("ATTENDANCE");
                selectId = intent.getString("classId");
                Logger.d("attendance");

            }
            else if(intent.get("view")!=null){
                // Names-only mode: rows hide both mark buttons, and the spinner stays visible.
                isAttendance=false;
                isView=true;
                layoutAttendance.setVisibility(View.VISIBLE);
                btnSaveAttendance.setVisibility(View.GONE);



                selectId = intent.getString("classId");
                Logger.d("view");

            }
        }

        // sectors holds at least the placeholder, so this check passes whenever the class list
        // parsed.
        if (sectors.length>0) {
            Logger.d(sectors);
            ArrayAdapter yourAdapter =
                    new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, sectors);
            spinnerClass.setAdapter(yourAdapter);
            spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing the placeholder hides the list instead of fetching. Any other
                    // position i maps to classIds[i], so position 2 picks the second class in the
                    // stored list.
                    if(!(""+adapterView.getItemAtPosition(i)).equals("Select Class")) {


                        classId = classIds[i];
                        getStudent(classId);
                    }
                    else{
                        layoutAttendance.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });}

        // Runs last, so the label shows today's date before any later change can trigger a reload.
        setDateView();

    }

    /**
     * Puts today's date on the label as dd-MM-yyyy and makes a tap open DatePickerFragment. The
     * text is set before the watcher is added, so only later changes reload the list, that is
     * picks from the dialog. Each reload uses the current classId with the new date.
     */
    public void setDateView(){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(cal.getTime());
        calenderText.setText(currentDate);
        calenderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });


        calenderText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getStudent(classId);

            }
        });
    }

    /**
     * Fills the spinner labels and ids at positions 1..n and records the position and id of the
     * class whose id equals selectId. For classes with ids 4 and 7 and selectId "7", selected
     * becomes 2 and selectedId becomes 7. The spinner then moves to position 2 and getStudent("7")
     * runs. Integer.parseInt expects the matched id to be numeric.
     */
    public void selectSpinnerItem(){
        for(int i=0;i<classes.length();i++){
            try {
                String id=classes.getJSONObject(i).get("id").toString();
                sectors[i+1]=classes.getJSONObject(i).getString("name");
                classIds[i+1]=id;
                Log.e("ID",selectId+"------"+id);
                if(!selectId.equals("0")&&id.equals(selectId)){
                    selectedId=Integer.parseInt(id);
                    selected=i+1;
                    classId=id;

                }

                Logger.d(selectedId+"-------"+selected);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        spinnerClass.setSelection(selected, false);
        // Fetches only when a class matched; with no match, selected stays 0, which is the
        // placeholder.
        if(selectedId!=0)
            getStudent(""+selectedId);
    }

    /**
     * Replaces the action bar with the shared logout bar and sets its title. The back icon acts as
     * the system back, and the logout icon opens MainActivity and closes this screen. onCreate may
     * call it again to change the title, which inflates the bar anew.
     */
    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.logout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        TextView txt = ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle));
        txt.setText(title);
        View v=getSupportActionBar().getCustomView();
        ImageView backBtn=(ImageView) v.findViewById(R.id.backBtn);
        backBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView official_logout=(ImageView) v.findViewById(R.id.official_logout);
        official_logout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent userIntent = new Intent (getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });
    }

    /**
     * Posts classId and the date shown in calenderText (empty before setDateView runs) to
     * staff/attendance and replaces students with the reply. The expected shape
     * is {"response":{"students":[...],"totalStudents","className","date"}}. A progress dialog
     * covers the screen until the reply arrives.
     */
    public void getStudent(String classId){

        // Each call shows its own progress dialog and dismisses it in whichever callback runs.
        final SweetAlertDialog loader=new SweetAlertDialog(StaffAttendance.this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();
        RequestParams params=new RequestParams();
        params.put("classId",classId);
        params.put("date",calenderText.getText().toString());
        HttpRequest.post("staff/attendance", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String responseString=new String(bytes);
                loader.dismiss();
                Logger.d(responseString);
                try {
                    JSONObject response=new JSONObject(responseString);
                    // The keys are read in order, so a missing one throws and skips the later
                    // labels and the new adapter. By then students may already hold the new array.
                    students=response.getJSONObject("response").getJSONArray("students");
                    totalStudents= response.getJSONObject("response").getString("totalStudents");
                    className= response.getJSONObject("response").getString("className");
                    date= response.getJSONObject("response").getString("date");
                    tvDate.setText("Showing result of "+className+" as on "+date);

                    tvTotalStudents.setText("Total :  "+totalStudents+" Students");
                    // In students mode the count line is reused to show the class name.
                    if(isStudent){
                        tvTotalStudents.setText(className);
                    }

                    // A new adapter for each reply makes the list rebuild from the replaced
                    // students array.
                    listStudents.setAdapter(new StudentsListAdapter());
                    layoutAttendance.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // no body when the request did not reach the server
                String responseString=bytes!=null?new String(bytes):"";
                // On failure only the dialog is dismissed, and the previous list stays on screen.
                loader.dismiss();
                Logger.d(responseString);
            }
        });

    }

    /**
     * Sends className and the whole students array to staff/saveAttendance, with each row's
     * present value as the buttons left it. It needs students from a successful getStudent. After
     * success, the confirm button of the dialog relaunches this screen with the same intent, so
     * the new instance starts again from onCreate.
     */
    public void saveAttendance(View v){
        Logger.json(students.toString());
        final SweetAlertDialog loader=new SweetAlertDialog(StaffAttendance.this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();
        RequestParams params=new RequestParams();
        params.put("className",className);
        params.put("students",students.toString());
        HttpRequest.post("staff/saveAttendance", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String responseString=new String(bytes);
                loader.dismiss();
                Logger.d(responseString);
                // This success dialog shadows the progress loader, which was dismissed just above.
                SweetAlertDialog loader=new SweetAlertDialog(StaffAttendance.this, SweetAlertDialog.SUCCESS_TYPE);
                loader.setTitleText("Attendance Saved");
                loader.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Finishing first and restarting with the original intent keeps the same
                        // launch extras and so the same mode.
                        Intent intent=getIntent();
                        finish();
                        startActivity(intent);
                    }
                });
                loader.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // no body when the request did not reach the server
                String responseString=bytes!=null?new String(bytes):"";
                loader.dismiss();
                Logger.d(responseString);
            }
        });
    }

    /**
     * Builds one row per entry of students and reads the activity's mode flags each time a row is
     * drawn. getItem and getItemId return fixed placeholder values, so the list works only by
     * position.
     */
    public class StudentsListAdapter extends BaseAdapter{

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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Because the recycled view is ignored, no listener or background carries over from
            // another position.
            View v=getLayoutInflater().inflate(R.layout.attendance_student_list,null);
            try {
                final JSONObject student=students.getJSONObject(position);
                final TextView tvTitle=(TextView)v.findViewById(R.id.tvTitle);
                tvTitle.setText(student.getString("name"));
                final TextView tvPresent=(TextView)v.findViewById(R.id.tvPresent);
                final TextView tvAbsent=(TextView)v.findViewById(R.id.tvAbsent);

                // Tapping a name opens StudentDetails with the shown name as its only extra.
                if(isStudent){
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent=new Intent(getApplicationContext(),StudentDetails.class);
                            intent.putExtra("name",tvTitle.getText().toString());
                            startActivity(intent);
                        }
                    });


                }

                // In marking mode each button writes present 1 or 0 into the shared students array
                // at this position. It also swaps the two backgrounds so the tapped button looks
                // active.
                if(isAttendance){


                    tvPresent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.setBackground(getResources().getDrawable(R.drawable.student_present_active));
                            tvAbsent.setBackground(getResources().getDrawable(R.drawable.student_absent));
                            try {
                                students.getJSONObject(position).put("present",1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    tvAbsent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            view.setBackground(getResources().getDrawable(R.drawable.student_absent_active));
                            tvPresent.setBackground(getResources().getDrawable(R.drawable.student_present));
                            try {
                                students.getJSONObject(position).put("present",0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // A re-inflated row shows the mark it holds.
                    if(student.getInt("present")==1)
                        tvPresent.setBackground(getResources().getDrawable(R.drawable.student_present_active));
                    else
                        tvAbsent.setBackground(getResources().getDrawable(R.drawable.student_absent_active));
                }

                else if(isView){
                    tvAbsent.setVisibility(View.GONE);
                    tvPresent.setVisibility(View.GONE);

                }

                else{
                    // Read-only mode shows a single label: present when the stored value is 1,
                    // absent for any other value such as 0.
                    Boolean isPresent=student.getInt("present")==1;
                    if(isPresent){
                        tvAbsent.setVisibility(View.GONE);
                        tvPresent.setBackground(getResources().getDrawable(R.drawable.student_present_active));
                    }
                    else{
                        tvAbsent.setBackground(getResources().getDrawable(R.drawable.student_absent_active));
                        tvPresent.setVisibility(View.GONE);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Date picker for calenderText. It opens on today's date rather than the one shown and writes
     * the pick back as dd-MM-yyyy, and that text change is what reloads the list. It casts its
     * host activity to StaffAttendance, so it only works when shown from that screen.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        TextView view;
        protected DateFormat dateFormat;
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            view=((StaffAttendance)getActivity()).calenderText;
            dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is 0-based, as Calendar expects, so month 2 with day 5 formats with the
            // prefix 05-03-.
            Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String currentData = sdf.format(cal.getTime());
            view.setText(currentData);
        }

    }
}
