package com.brasaza.school;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The staff member's time table: the "timeTable" object of the "staff" preferences, one row per
 * period under its weekday. Screen and menu are StudentTimetable's.
 */
public class StaffTimetable extends StudentTimetable {

    /**
     * Rows of "weekday  time  class  subject".
     */
    @Override
    List<String> readTimetable() throws JSONException {
        JSONObject timeTable = new JSONObject(getSharedPreferences("staff", MODE_PRIVATE).getString("timeTable", ""));
        List<String> rows = new ArrayList<String>();
        Iterator<String> weekdays = timeTable.keys();
        while (weekdays.hasNext()) {
            String weekday = weekdays.next();
            JSONArray periods = timeTable.getJSONArray(weekday);
            for (int i = 0; i < periods.length(); i++) {
                JSONObject period = periods.getJSONObject(i);
                rows.add(weekday + "  " + period.getString("time") + "  " + period.getString("className") + "  " + period.getString("subject"));
            }
        }
        return rows;
    }
}
