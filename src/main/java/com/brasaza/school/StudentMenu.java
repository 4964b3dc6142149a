/*
 * Student home screen: it parses the "Data" extra's "response" object, stores its profile,
 * attendance, grades, timetable, subjects and homework as JSON strings in the private "student"
 * preferences, and fills the name, class, section and roll-number labels. StudentAttendance later
 * reads the stored "attendance" string from the same preferences. Menu views call openActivity to
 * start the screen named in their tag, and the back key is ignored.
 */
package com.brasaza.school;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentMenu extends AppCompatActivity {

    @BindView(R.id.tvStudentName) TextView tvStudentName;
    @BindView(R.id.tvStudentClass) TextView tvStudentClass;
    @BindView(R.id.tvStudentSection) TextView tvStudentSection;
    @BindView(R.id.tvStudentRollNo) TextView tvStudentRollNo;

    JSONObject Student;
    JSONObject studentProfile;
    /**
     * JSON text of the matching parts of the response, used here only to be written to
     * preferences.
     */
    String attendance, grades, timeTable, subjects, homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_menu);
        ButterKnife.bind(this);

        initMenu("STUDENT");

        SharedPreferences studentData = getSharedPreferences("student", MODE_PRIVATE);
        SharedPreferences.Editor editor = studentData.edit();

        Bundle intent = getIntent().getExtras();
        if(intent != null) {
            try {
                Logger.d(""+intent.getString("Data"));
                // attendance, grades and homeWork must be objects and timeTable and subjects
                // arrays; a missing key or wrong type throws before any put, so nothing is saved.
                Student = new JSONObject(intent.getString("Data")).getJSONObject("response");
                studentProfile = Student.getJSONObject("profile");
                attendance = Student.getJSONObject("attendance").toString();
                grades = Student.getJSONObject("grades").toString();
                timeTable = Student.getJSONArray("timeTable").toString();
                subjects = Student.getJSONArray("subjects").toString();
                homework = Student.getJSONObject("homeWork").toString();

                editor.putString("studentDetails",Student.toString());
                editor.putString("studentProfile", studentProfile.toString());
                editor.putString("attendance", attendance);
                editor.putString("grades",grades);
                editor.putString("timeTable",timeTable);
                editor.putString("subjects",subjects);
                editor.putString("homework",homework);

                // The commit comes before the labels read class, rollNo and section, so a profile
                // missing one of those still leaves the data saved while the labels after it stay
                // unset.
                editor.commit();
                tvStudentName.setText(studentProfile.getString("firstName"));
                // "\n" puts the label on one line and the value on the next.
                tvStudentClass.setText("Class\n" + studentProfile.getString("class"));
                tvStudentRollNo.setText("Roll No\n" + studentProfile.getString("rollNo"));
                tvStudentSection.setText("Section\n" + studentProfile.getString("section"));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Back does nothing here; logout is the exit to MainActivity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Uses layout_logout_actionbar, where only topbarTitle and official_logout are looked up, so
     * there is no back icon to wire.
     */
    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.layout_logout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        TextView tvTitle = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle);
        tvTitle.setText(title);

        ImageView official_logout = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.official_logout);
        official_logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent userIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });

    }

    /**
     * Opens the activity named in the view's tag ("ActivityName|Title").
     */
    public void openActivity(View v){
        // Same tag parsing as the staff menu, but no classes extra is forwarded; only "title" goes
        // with the intent.
        String tag = v.getTag().toString().trim();
        String tags[] = tag.split("\\|");
        String activityName = tags[0] ;
        String activityTitle = "";
        Logger.d(activityName);

        if(tags.length > 1)
            activityTitle = tags[1] ;

        Class ActivityClass = Helpers.getClass(activityName,getApplicationContext());

        Intent clickedActivity = new Intent(getApplicationContext(), ActivityClass);
        Logger.d("activityName");
        clickedActivity.putExtra("title", activityTitle);
        startActivity(clickedActivity);
    }
}
