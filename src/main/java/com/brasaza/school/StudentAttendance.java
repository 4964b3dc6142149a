/*
 * Attendance screen for a student: it shows absent and total-day counts from the "attendance" JSON
 * stored in the "student" preferences, then reloads them from the server each time the calendar
 * scrolls to a month not later than the current one. getAttendance requests the month, rebuilds
 * futureDates for it and hands the reply, or an empty object on failure, to displayStatus. The
 * calendar listener and the request callbacks share the activity's fields.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendance extends AppCompatActivity {

    @BindView(R.id.tvAbsents) TextView tvAbsents;
    @BindView(R.id.tvTotalClass) TextView tvTotalClass;

    @BindView(R.id.calenderView) CompactCalendarView calenderView;
    @BindView(R.id.calenderText) TextView calenderText;

    SharedPreferences studentData;
    JSONObject attendance;
    /**
     * Created once with the current time and then changed on each month scroll; only the fields
     * cleared there are reset, the others keep their values from creation.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Day strings of the month last requested, built by getDaysInMonth.
     */
    List<String> futureDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance);

        initMenu("ATTENDANCE");
        ButterKnife.bind(this);

        studentData = getSharedPreferences("student", MODE_PRIVATE);
        try {
            // Missing stored attendance gives "", which fails to parse; the catch then skips
            // displayStatus, futureDates and the listener, so scrolling loads nothing.
            attendance = new JSONObject(studentData.getString("attendance", ""));
            displayStatus(attendance);

            // futureDates starts with a fixed month's day list and is replaced by the scrolled
            // month's list in getAttendance.
            futureDates = getDaysInMonth(6,2017);

            calenderView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    long time = firstDayOfNewMonth.getTime();

                    // Clearing these fields of the shared calendar before getTime gives the
                    // cut-off that the scrolled month's first-day time is compared against.
                    calendar.clear(Calendar.MINUTE);
                    calendar.clear(Calendar.SECOND);
                    calendar.clear(Calendar.MILLISECOND);
                    calendar.clear(Calendar.DAY_OF_MONTH);
                    Date today = calendar.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
                    String headerDate = sdf.format(firstDayOfNewMonth);
                    Logger.d(headerDate);

                    // The header updates even for months that will not be loaded.
                    calenderText.setText(headerDate);

                    // Months after the current one are not loaded
                    if (time > today.getTime()) {

                        new SweetAlertDialog(StudentAttendance.this).setContentText("Sorry, Future details can't be displayed!").show();

                    } else
                        getAttendance(firstDayOfNewMonth);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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

    /**
     * Takes any date in the month and puts its dd-MM-yyyy form in the request path; e.g. the first
     * of March formats as "01-03-<year>", "03" parses to 3, futureDates becomes the 31 days of
     * March, and the path is "student/attendance/1/01-03-<year>". The call returns before the
     * reply arrives; the handler updates the counts later.
     */
    public void getAttendance(final Date _date){
        SimpleDateFormat whole_Format = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat month_Format = new SimpleDateFormat("MM");
        SimpleDateFormat year_Format = new SimpleDateFormat("yyyy");
        String date = "", month = "", year = "";

        date = whole_Format.format(_date);
        year = year_Format.format(_date);
        month =  month_Format.format(_date);

        int year_ = Integer.parseInt(year);
        int month_ = Integer.parseInt(month);
        futureDates = getDaysInMonth((month_),year_);

        HttpRequest.get("student/attendance/1/" + date, null, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset; a reply that is not a
                // JSON object falls to the catch, which clears the counts.
                String response = new String(responseBody);

                try {
                    JSONObject status = new JSONObject(response);
                    Logger.json(response);
                    displayStatus(status);

                } catch (JSONException e) {
                    displayStatus(new JSONObject());
                    e.printStackTrace();
                }
            }
            // On a failure the counts are emptied, so the previous month's do not stay on screen.
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                displayStatus(new JSONObject());
            }
        });

        Logger.d(date);
    }

    /**
     * Shows the absent and total day counts; accepts either a raw status or one wrapped in "data".
     */
    public void displayStatus(JSONObject status){
        Logger.json(attendance.toString());
        // A count not read before an exception stays empty, so an empty object, as sent after a
        // failed request, blanks both views.
        String absent = "", totalDays = "";
        JSONArray dates;

        try {
            if(status.has("data")) {
                absent = status.getJSONObject("data").getJSONObject("info").getString("absent");
                totalDays = status.getJSONObject("data").getJSONObject("info").getString("totalDays");
                dates = status.getJSONObject("data").getJSONArray("dates");
                showEventsOnCalender(dates);
            } else {
                absent = status.getJSONObject("info").getString("absent");
                totalDays = status.getJSONObject("info").getString("totalDays");
                dates = status.getJSONArray("dates");
                showEventsOnCalender(dates);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvAbsents.setText(absent);
        tvTotalClass.setText(totalDays);
    }

    /**
     * Lists every day of the given month (1 to 12) as "dd-month-year".
     */
    public static List getDaysInMonth(int monthNumber, int year) {

        List<String> daysInMonth = new ArrayList<String>();

        int daysInMonthNum = 0;
        // Months outside 1 to 12 leave the count at 0 and give an empty list. Calendar months are
        // zero-based, hence monthNumber - 1, and getActualMaximum follows leap years, so month 2
        // of a leap year gives 29 entries.
        if (monthNumber >= 1 && monthNumber <= 12) {

            try {

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthNumber - 1, 1);
                daysInMonthNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String date = "";
        for (int i = 0; i < daysInMonthNum; i++) {
            // Only the day is zero-padded: day 5 of month 3 becomes "05-3-<year>".
            String dayNumStr = (i + 1 < 10) ? "0" + (i + 1) : "" + (i + 1);
            date = dayNumStr + "-" +  monthNumber + "-" + year;
            daysInMonth.add(date);
        }

        Logger.d(daysInMonth);
        return daysInMonth;
    }

    public void showEventsOnCalender(JSONArray dates) throws JSONException {
        if(futureDates != null)
            for(int i = 0; i < futureDates.size(); i++){
                String date = futureDates.get(i);

        }

    }

}
