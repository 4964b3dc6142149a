/*
 * Shows today's date above a list of time table rows read from saved preferences. onCreate builds
 * the action bar, writes the date, then asks readTimetable for the rows and wraps them in an
 * ArrayAdapter. readTimetable can be overridden, and StaffTimetable replaces it to read a
 * different shape while keeping this layout and menu.
 */
package com.brasaza.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the "timeTable" array saved in the "student" preferences, one row per entry, under
 * today's date.
 */
public class StudentTimetable extends AppCompatActivity {

    @BindView(R.id.listTimetable)
    ListView listTimetable;
    @BindView(R.id.calenderText)
    TextView calenderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        ButterKnife.bind(this);
        initMenu("TIME TABLE");

        // Formats today as day-month-year with zero padding; 5 February 2030 becomes "05-02-2030".
        calenderText.setText(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
        try {
            // A missing or malformed value leaves the list empty.
            listTimetable.setAdapter(new ArrayAdapter<String>(this, R.layout.course_title, R.id.tvTitle, readTimetable()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows of "day  time  subject".
     */
    List<String> readTimetable() throws JSONException {
        // The empty default is not valid JSON, so with nothing saved this throws and onCreate
        // never sets an adapter, leaving getAdapter() null.
        JSONArray timeTable = new JSONArray(getSharedPreferences("student", MODE_PRIVATE).getString("timeTable", ""));
        List<String> rows = new ArrayList<String>();
        // Each entry needs day, time and subject. One missing key throws, and the whole list is
        // dropped rather than shown in part. For day Monday, time 09:00 and subject Maths the row
        // is "Monday  09:00  Maths", with two spaces between parts.
        for (int i = 0; i < timeTable.length(); i++) {
            JSONObject period = timeTable.getJSONObject(i);
            rows.add(period.getString("day") + "  " + period.getString("time") + "  " + period.getString("subject"));
        }
        return rows;
    }

    /**
     * Same custom action bar as Staff's: back finishes, and logout starts MainActivity then
     * finishes.
     */
    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.logout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        TextView tvTitle = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle);
        tvTitle.setText(title);

        View v = getSupportActionBar().getCustomView();
        ImageView backImg = (ImageView)v.findViewById(R.id.backBtn);
        backImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ImageView official_logout = (ImageView) v.findViewById(R.id.official_logout);
        official_logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent userIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });
    }
}
