/*
 * Drives the screens under Robolectric the way a user reaches them. A menu is built with a JSON
 * "Data" extra, a tagged tile is clicked, and Host.next builds whichever screen the click asked
 * for. The menus save sections into preferences that later screens read, so tests that need saved
 * data start from a menu rather than from the target screen. Assertions read views through the
 * bound fields and through Host.texts, which joins visible text with newlines.
 */
package com.brasaza.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens that need no server, started from their menus as a user starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Sign-in body for a student: profile, attendance info, a one-entry timeTable array and two
     * subjects, in the shapes the student screens read.
     */
    static final String STUDENT = "{\"status\":\"ok\",\"type\":\"student\",\"response\":{"
            + "\"profile\":{\"firstName\":\"Asha\",\"class\":\"4\",\"rollNo\":\"12\",\"section\":\"B\"},"
            + "\"attendance\":{\"info\":{\"absent\":\"1\",\"totalDays\":\"20\"},\"dates\":[]},\"grades\":{},"
            + "\"timeTable\":[{\"day\":\"Monday\",\"time\":\"09:00\",\"subject\":\"Maths\"}],"
            + "\"subjects\":[{\"name\":\"Maths\",\"content\":\"Numbers\"},{\"name\":\"Science\",\"content\":\"Plants\"}],"
            + "\"homeWork\":{}}}";
    /**
     * Sign-in body for a staff member, with two classes whose ids are "5" and "6". Its timeTable
     * is an object keyed by weekday, with two Monday periods and one Friday period, which
     * StaffTimetable flattens to three rows.
     */
    static final String STAFF = "{\"status\":\"ok\",\"type\":\"staff\",\"response\":{\"profile\":{\"firstName\":\"Meera\"},"
            + "\"classes\":[{\"id\":\"5\",\"name\":\"4-B\"},{\"id\":\"6\",\"name\":\"5-A\"}],"
            + "\"timeTable\":{\"Monday\":[{\"time\":\"09:00\",\"className\":\"4-B\",\"subject\":\"Maths\"},"
            + "{\"time\":\"11:00\",\"className\":\"5-A\",\"subject\":\"Maths\"}],"
            + "\"Friday\":[{\"time\":\"10:00\",\"className\":\"4-B\",\"subject\":\"Geometry\"}]}}}";

    /**
     * setup() takes the screen through creation to resume, so onCreate has run and the views are
     * bound on return.
     */
    static <T extends Activity> T start(Class<T> screen, String data) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("Data", data)).setup().get();
    }

    /** Clicks the menu tile with that tag and starts the screen it asks for. */
    static <T extends Activity> T tile(Activity menu, String tag) throws Exception {
        // The tag must match exactly, such as "StudentGrades|Grades", since findViewWithTag
        // compares tags with equals.
        menu.getWindow().getDecorView().findViewWithTag(tag).performClick();
        return Host.next(menu);
    }

    static View actionBar(Activity screen, int id) {
        return ((AppCompatActivity) screen).getSupportActionBar().getCustomView().findViewById(id);
    }

    /**
     * Passing null for convertView forces a new row; the trailing newline from Host.texts is
     * trimmed.
     */
    static String row(ListAdapter adapter, int position) {
        return Host.texts(adapter.getView(position, null, null)).trim();
    }

    @Test
    public void studentHomeShowsTheProfileSavesTheSectionsAndIgnoresBack() throws Exception {
        StudentMenu menu = start(StudentMenu.class, STUDENT);
        // The class, roll number and section labels carry a line break between caption and value.
        assertEquals("Asha", menu.tvStudentName.getText().toString());
        assertEquals("Class\n4", menu.tvStudentClass.getText().toString());
        assertEquals("Roll No\n12", menu.tvStudentRollNo.getText().toString());
        assertEquals("Section\nB", menu.tvStudentSection.getText().toString());
        assertTrue(menu.getSharedPreferences("student", 0).getString("attendance", "").contains("totalDays"));
        // Back on the student home does not finish it.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());

        StudentAttendance attendance = tile(menu, "StudentAttendance|Attendance");
        assertEquals("1", attendance.tvAbsents.getText().toString());
        assertEquals("20", attendance.tvTotalClass.getText().toString());
    }

    @Test
    public void studentTimetableListsTheSavedRowsUnderTodaysDate() throws Exception {
        StudentTimetable timetable = tile(start(StudentMenu.class, STUDENT), "StudentTimetable|Time Table");
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), timetable.calenderText.getText().toString());
        assertEquals(1, timetable.listTimetable.getAdapter().getCount());
        assertEquals("Monday  09:00  Maths", row(timetable.listTimetable.getAdapter(), 0));
    }

    @Test
    public void staffTimetableListsEachPeriodUnderItsWeekday() throws Exception {
        StaffTimetable timetable = tile(start(StaffMenu.class, STAFF), "StaffTimetable|Time Table");
        ListAdapter rows = timetable.listTimetable.getAdapter();
        // Three rows: two Monday periods, then one Friday period. The test relies on the weekdays
        // coming back in the order the body lists them.
        assertEquals(3, rows.getCount());
        assertEquals("Monday  11:00  5-A  Maths", row(rows, 1));
        assertEquals("Friday  10:00  4-B  Geometry", row(rows, 2));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), timetable.calenderText.getText().toString());
    }

    @Test
    public void timetableWithNothingSavedIsEmpty() {
        // Started with no intent data and nothing saved, so readTimetable throws and no adapter is
        // set.
        StudentTimetable timetable = Robolectric.buildActivity(StudentTimetable.class).setup().get();
        assertNull(timetable.listTimetable.getAdapter());
    }

    @Test
    public void subjectsOpenOneGroupAtATime() throws Exception {
        StudentSubjects subjects = tile(start(StudentMenu.class, STUDENT), "StudentSubjects|Subjects");
        ExpandableListView list = subjects.listSubject;
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Expanding the second group collapses the first, so only one group stays open.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
        // Child 0 of group 1 is Science's content.
        assertEquals("Plants", Host.texts(list.getExpandableListAdapter().getChildView(1, 0, true, null, list)).trim());
    }

    @Test
    public void staffHomeShowsTheNameAndPassesTheClasses() throws Exception {
        StaffMenu menu = start(StaffMenu.class, STAFF);
        assertEquals("Meera", menu.tvFacultyName.getText().toString());
        // The classes are both saved under "staff" and handed to Students as the "classes" extra.
        assertTrue(menu.getSharedPreferences("staff", 0).getString("classes", "").contains("4-B"));
        menu.getWindow().getDecorView().findViewWithTag("Students|Students").performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Students.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("classes").contains("5-A"));
    }

    @Test
    public void classesOpenTheStudentListOrTheRecord() throws Exception {
        StaffClasses classes = tile(start(StaffMenu.class, STAFF), "StaffClasses|Classes");
        ListAdapter rows = classes.listClass.getAdapter();
        assertEquals(2, rows.getCount());
        // Row 1 is the class with id "6". Its title opens the names list with "view" and "student"
        // extras, while its attendance button opens StaffAttendance with "attendance" instead.
        View row = rows.getView(1, null, null);
        row.findViewById(R.id.tvTitle).performClick();
        Intent names = shadowOf(classes).getNextStartedActivity();
        assertEquals("6", names.getStringExtra("classId"));
        assertTrue(names.hasExtra("view") && names.hasExtra("student") && !names.hasExtra("attendance"));
        row.findViewById(R.id.btnViewAttendance).performClick();
        Intent record = shadowOf(classes).getNextStartedActivity();
        assertEquals(StaffAttendance.class.getName(), record.getComponent().getClassName());
        assertTrue(record.hasExtra("attendance") && !record.hasExtra("view"));
    }

    @Test
    public void studentDetailsShowTheNameAndOpenGrades() throws Exception {
        StudentDetails details = Robolectric.buildActivity(StudentDetails.class,
                new Intent().putExtra("name", "Asha Rao")).setup().get();
        // The passed name is the first visible text on the screen.
        assertTrue(Host.texts(details.getWindow().getDecorView()).startsWith("Asha Rao\n"));
        assertTrue(tile(details, "StudentGrades|Grades") instanceof StudentGrades);
    }

    @Test
    public void gradesBackFinishesAndLogoutOpensTheSignIn() throws Exception {
        StudentGrades grades = tile(start(StudentMenu.class, STUDENT), "StudentGrades|Grades");
        assertTrue(Host.texts(grades.getWindow().getDecorView()).contains("GRADES\n"));
        // Back finishes without starting another screen; logout on the menu finishes it and starts
        // the sign-in screen.
        actionBar(grades, R.id.backBtn).performClick();
        assertTrue(grades.isFinishing());
        assertNull(shadowOf(grades).getNextStartedActivity());

        StudentMenu menu = start(StudentMenu.class, STUDENT);
        actionBar(menu, R.id.official_logout).performClick();
        assertTrue(menu.isFinishing());
        assertTrue(Host.next(menu) instanceof MainActivity);
    }

    @Test
    public void webPageOpensTheUrlOrTheDefaultPage() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://example.com/a")).setup().get();
        assertEquals("https://example.com/a", shadowOf(page.mWebview).getLastLoadedUrl());
        // An empty url falls back to the default page.
        page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "")).setup().get();
        assertEquals("https://news.google.co.in", shadowOf(page.mWebview).getLastLoadedUrl());
    }

    @Test
    public void leaveFormToastsTheFirstEmptyFieldAndPostsNothing() throws Exception {
        ApplyLeave leave = tile(start(StudentMenu.class, STUDENT), "ApplyLeave|Apply Leave");
        String[] toasts = {"type Field is Empty", "from Field is Empty", "to Field is Empty", "Message Field is Empty"};
        TextView[] fields = {leave.etType, leave.etFrom, leave.etTo, leave.etDetails};
        // Each pass submits, checks the toast for the first still-empty field, then fills that
        // field, in the order type, from, to, details. The form is never submitted with all four
        // fields filled, and no dialog may appear on the way.
        for (int i = 0; i < fields.length; i++) {
            leave.SubmitForm(null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fields[i].setText("x");
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leaveDatesCannotPrecedeTodayOrTheFromDate() {
        ApplyLeave leave = Robolectric.buildActivity(ApplyLeave.class).setup().get();
        leave.etFrom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ApplyLeave.DatePickerFragment picker = (ApplyLeave.DatePickerFragment)
                leave.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // The From picker's minimum is now, allowing a minute of drift.
        assertTrue(Math.abs(dialog.getDatePicker().getMinDate() - System.currentTimeMillis()) < 60000);
        // Months are zero-based, so month 1 is February and the field reads "05-02-2030".
        picker.onDateSet(null, 2030, 1, 5);
        assertEquals("05-02-2030", leave.etFrom.getText().toString());

        leave.etTo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (ApplyLeave.DatePickerFragment) leave.getSupportFragmentManager().findFragmentByTag("datePicker");
        dialog = (DatePickerDialog) picker.getDialog();
        // The To picker's minimum is the chosen From date, and picking a To date leaves From
        // unchanged.
        assertEquals(new GregorianCalendar(2030, 1, 5).getTimeInMillis(), dialog.getDatePicker().getMinDate());
        picker.onDateSet(null, 2030, 1, 9);
        assertEquals("09-02-2030", leave.etTo.getText().toString());
        assertEquals("05-02-2030", leave.etFrom.getText().toString());

        leave.etFrom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (ApplyLeave.DatePickerFragment) leave.getSupportFragmentManager().findFragmentByTag("datePicker");
        // Reopening From caps it at the To date, 9 February 2030.
        assertEquals(new GregorianCalendar(2030, 1, 9).getTimeInMillis(),
                ((DatePickerDialog) picker.getDialog()).getDatePicker().getMaxDate());
    }

    @Test
    public void classScreensWithNoClassesSavedOrPassedListNone() {
        // Nothing is saved under classes, so the list has no rows even with a "class" extra, and
        // the attendance spinner still holds one entry.
        StaffClasses classes = Robolectric.buildActivity(StaffClasses.class, new Intent().putExtra("class", "1")).setup().get();
        assertEquals(0, classes.listClass.getAdapter().getCount());
        StaffAttendance take = Robolectric.buildActivity(StaffAttendance.class).setup().get();
        assertEquals(1, take.spinnerClass.getAdapter().getCount());
    }

    @Test
    public void aboutUsOfflineShowsTheCacheElseAsksForNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network and nothing cached yet, the screen shows the error dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AboutUs.class).setup();
        SweetAlertDialog alert = Host.dialog(SweetAlertDialog.ERROR_TYPE);
        assertNotNull(alert);
        assertTrue(Host.texts(alert.getWindow().getDecorView()).contains("Please enable Network to continue"));

        // The network is still off here; the cached "about" body under "university" fills the text
        // views instead.
        app.getSharedPreferences("university", 0).edit().putString("about", "{\"status\":\"ok\",\"response\":"
                + "{\"intro\":\"Our school\",\"director\":{\"name\":\"Dr. Rao\",\"designation\":\"Director\"}}}").commit();
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("Our school", about.tvAbout.getText().toString());
        assertEquals("Dr. Rao", about.tvChairman.getText().toString());
        assertEquals("Director", about.tvDesignation.getText().toString());
    }

    @Test
    public void unbindClearsTheViewsOnceAndThenThrows() {
        // Binding a second time gives a fresh Unbinder. The first unbind clears listClass, and the
        // second finds its target already cleared and throws.
        StaffClasses classes = Robolectric.buildActivity(StaffClasses.class).setup().get();
        Unbinder unbinder = ButterKnife.bind(classes);
        assertNotNull(classes.listClass);
        unbinder.unbind();
        assertNull(classes.listClass);
        try {
            unbinder.unbind();
            fail("a second unbind passed");
        } catch (IllegalStateException expected) {
        }
    }
}
