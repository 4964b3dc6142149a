/*
 * Drives the app's screens under Robolectric against the server that Host.server() returns before
 * each test. It checks what each screen shows after its request, and what the leave form and the
 * attendance screen post back. signIn and open build the starting activity, and ScreensTest.tile
 * reaches a screen from a menu. The server field is shared by the tests. One test points the
 * school.server.url property at a closed port, and its finally block restores that address so
 * later tests reach the server again.
 */
package com.brasaza.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** The jobs that talk to the school server, against the stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Set before each test. The leave test reads its posted forms, and the unreachable-server test
     * takes its port to restore the address.
     */
    SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.server();
    }

    /**
     * Day-month-year with zero padding, e.g. 5 March 2027 gives 05-03-2027. Screens that stamp
     * today's date are compared with this string.
     */
    static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    /** Signs in from MainActivity and returns the menu it opens. */
    static <T extends Activity> T signIn(String username, String password) throws Exception {
        // The menu opens only after the server answers, so the test waits for a started activity
        // before Host.next turns it into the menu type the caller asked for.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.etUsername.setText(username);
        main.etPassword.setText(password);
        // The click handler is called with a null View because the test runs it directly rather
        // than through a button press.
        main.signIn(null);
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Host.next(main);
    }

    /**
     * Creates, starts and resumes the screen with a plain intent, without signing in first.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void signInOpensTheMenuOfTheUserOrShowsTheRefusal() throws Exception {
        // Each role lands on its own menu type, filled from the server's record: the student's
        // name and section, then the teacher's name.
        StudentMenu student = signIn("student", "student123");
        assertEquals("Asha", student.tvStudentName.getText().toString());
        // The section label puts the word and the letter on separate lines.
        assertEquals("Section\nB", student.tvStudentSection.getText().toString());
        StaffMenu staff = signIn("teacher", "teacher123");
        assertEquals("Meera", staff.tvFacultyName.getText().toString());

        // A refused sign-in must show the error alert, start no activity and leave the sign-in
        // screen open.
        final MainActivity main = open(MainActivity.class);
        main.etUsername.setText("student");
        main.etPassword.setText("wrong");
        main.signIn(null);
        Host.until(() -> Host.dialog(SweetAlertDialog.ERROR_TYPE) != null);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Wrong username or password"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void attendanceOfAPastMonthComesFromTheServerAndAFutureMonthIsRefused() throws Exception {
        // The screen opens on the current month, so it is scrolled back to November 2026, whose
        // records the server holds.
        final StudentAttendance attendance = ScreensTest.tile(signIn("student", "student123"), "StudentAttendance|Attendance");
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and NOVEMBER is 10. In March 2027 this gives (2027-2026)*12
        // + 2 - 10 = 4, and four left scrolls reach November 2026.
        int monthsBack = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.NOVEMBER;
        for (int i = 0; i < monthsBack; i++) {
            attendance.calenderView.scrollLeft();
        }
        // The total changes only when that month's response has been applied, so waiting on it
        // also covers the absents count below.
        Host.until(() -> attendance.tvTotalClass.getText().toString().equals("21"));
        assertEquals("November 2026", attendance.calenderText.getText().toString());
        assertEquals("2", attendance.tvAbsents.getText().toString());

        // The loop uses <= and so makes one scroll more than it took to go back, landing on the
        // month after the current one. The screen refuses that month with an alert instead of
        // loading it.
        for (int i = 0; i <= monthsBack; i++) {
            attendance.calenderView.scrollRight();
        }
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Sorry, Future details can't be displayed!"));
    }

    @Test
    public void newsListsTheItemsAndARowOpensItsLink() throws Exception {
        // News needs no session, so it is opened from the sign-in screen's tile.
        final StudentNews news = ScreensTest.tile(open(MainActivity.class), "StudentNews|News");
        Host.until(() -> news.listView.getAdapter() != null);
        assertEquals(2, news.listView.getAdapter().getCount());
        // A null convertView makes the adapter build the row from scratch, so the texts come from
        // the item data.
        View row = news.listView.getAdapter().getView(0, null, news.listView);
        assertTrue(Host.texts(row).startsWith("Sports day on Friday\n10-12-2026\n"));
        // Clicking the row opens WebActivity on the item's link.
        row.findViewById(R.id.rowList).performClick();
        WebActivity page = Host.next(news);
        assertEquals("https://example.com/news/sports-day", shadowOf(page.mWebview).getLastLoadedUrl());

        // An empty list must swap the list for the no-news layout.
        news.update(new JSONArray());
        assertEquals(View.VISIBLE, news.no_news_layout.getVisibility());
        assertEquals(View.GONE, news.listView.getVisibility());
    }

    @Test
    public void aFilledLeaveFormIsPostedAndCleared() throws Exception {
        final ApplyLeave leave = ScreensTest.tile(signIn("student", "student123"), "ApplyLeave|Apply Leave");
        // The posted form is read at the index the list had before, so leaves that other tests
        // posted to the shared server do not shift it.
        int before = server.leaves.size();
        leave.etType.setText("Sick");
        leave.etFrom.setText("05-02-2030");
        leave.etTo.setText("06-02-2030");
        leave.etDetails.setText("Fever");
        leave.SubmitForm(null);
        // The form clears only after the post succeeds, so an empty type field marks the end of
        // the request.
        Host.until(() -> leave.etType.getText().length() == 0);
        JSONObject posted = server.leaves.get(before);
        assertEquals("Sick", posted.getString("type"));
        assertEquals("05-02-2030", posted.getString("from"));
        assertEquals("06-02-2030", posted.getString("to"));
        assertEquals("Fever", posted.getString("details"));
        // The three fields are joined into one string, so "" holds only if every one of them was
        // cleared.
        assertEquals("", leave.etFrom.getText().toString() + leave.etTo.getText() + leave.etDetails.getText());
    }

    @Test
    public void aboutUsOnlineShowsAndCachesTheServersPage() throws Exception {
        final AboutUs about = ScreensTest.tile(open(MainActivity.class), "AboutUs|About Us");
        Host.until(() -> about.tvChairman.getText().length() > 0);
        assertEquals("Dr. Kavita Menon", about.tvChairman.getText().toString());
        assertEquals("Director", about.tvDesignation.getText().toString());
        assertTrue(about.getSharedPreferences("university", 0).getString("about", "").contains("Dr. Kavita Menon"));
    }

    @Test
    public void attendanceTakenIsSavedAndShownInTheRecordAndTheStudentsMonth() throws Exception {
        StaffMenu menu = signIn("teacher", "teacher123");
        final StaffAttendance take = ScreensTest.tile(menu, "StaffAttendance|Attendance");
        // Position 1 of the class spinner is class 4-B, as the date line below confirms.
        take.spinnerClass.setSelection(1);
        Host.until(() -> take.listStudents.getAdapter() != null && take.tvDate.getText().length() > 0);
        assertEquals("Showing result of 4-B as on " + today(), take.tvDate.getText().toString());
        assertEquals(3, take.listStudents.getAdapter().getCount());
        View asha = take.listStudents.getAdapter().getView(0, null, take.listStudents);
        // After Absent is clicked, the row is built again from scratch. It must still show the
        // active absent drawable, which shows the mark is kept in the adapter's data and not only
        // in the clicked view.
        asha.findViewById(R.id.tvAbsent).performClick();
        View scrolledBack = take.listStudents.getAdapter().getView(0, null, take.listStudents);
        assertEquals(R.drawable.student_absent_active,
                shadowOf(scrolledBack.findViewById(R.id.tvAbsent).getBackground()).getCreatedFromResId());
        // Saving posts the marks. The success alert confirms the server accepted them before the
        // record is read back.
        take.btnSaveAttendance.performClick();
        Host.until(() -> Host.dialog(SweetAlertDialog.SUCCESS_TYPE) != null);

        StaffClasses classes = ScreensTest.tile(menu, "StaffClasses|Classes");
        // The first class's View Attendance button opens StaffAttendance read-only: Asha shows
        // only as absent, and the save button is hidden.
        classes.listClass.getAdapter().getView(0, null, null).findViewById(R.id.btnViewAttendance).performClick();
        final StaffAttendance read = Host.next(classes);
        Host.until(() -> read.listStudents.getAdapter() != null);
        View row = read.listStudents.getAdapter().getView(0, null, read.listStudents);
        assertEquals(View.GONE, row.findViewById(R.id.tvPresent).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvAbsent).getVisibility());
        assertEquals(View.GONE, read.btnSaveAttendance.getVisibility());

        // A student signing in afterwards caches attendance that includes today, so the saved mark
        // reaches the student's month.
        StudentMenu student = signIn("student", "student123");
        assertTrue(student.getSharedPreferences("student", 0).getString("attendance", "").contains(today()));
    }

    @Test
    public void theRecordLoadsItsClassOnceAndAnotherDayWhenPicked() throws Exception {
        StaffClasses classes = ScreensTest.tile(signIn("teacher", "teacher123"), "StaffClasses|Classes");
        // Counts the dialogs shown so far. Opening the record must add exactly one more, the
        // progress dialog of a single class load.
        int loaders = ShadowDialog.getShownDialogs().size();
        classes.listClass.getAdapter().getView(0, null, null).findViewById(R.id.btnViewAttendance).performClick();
        final StaffAttendance read = Host.next(classes);
        Host.until(() -> read.listStudents.getAdapter() != null);
        assertEquals(loaders + 1, ShadowDialog.getShownDialogs().size());

        read.calenderText.performClick();
        // Idling the main looper commits the date picker fragment so that findFragmentByTag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        ((StaffAttendance.DatePickerFragment) read.getSupportFragmentManager().findFragmentByTag("datePicker"))
                .onDateSet(null, 2026, Calendar.NOVEMBER, 17);
        // onDateSet gets a month that counts from 0. NOVEMBER (10) and day 17 show as 17-11-2026,
        // and that day's record marks Asha absent.
        Host.until(() -> read.tvDate.getText().toString().equals("Showing result of 4-B as on 17-11-2026"));
        View asha = read.listStudents.getAdapter().getView(0, null, read.listStudents);
        assertEquals(View.VISIBLE, asha.findViewById(R.id.tvAbsent).getVisibility());
        assertEquals(View.GONE, asha.findViewById(R.id.tvPresent).getVisibility());
    }

    @Test
    public void anUnreachableServerEndsEachLoadWithoutCrashOrStaleCounts() throws Exception {
        // Binding port 0 gets a free port from the system, and try-with-resources closes it.
        // Connections to it are then most likely refused, which acts as an unreachable server.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ScreensTest.start(StudentMenu.class, ScreensTest.STUDENT);
        // Screens opened after this line read the address from the property. The finally block
        // restores it even when an assertion fails.
        System.setProperty("school.server.url", "http://127.0.0.1:" + closed + "/");
        try {
            open(Students.class);
            // Each screen must dismiss its progress dialog when the request fails, instead of
            // leaving it open.
            Host.until(() -> Host.dialog(SweetAlertDialog.PROGRESS_TYPE) == null);
            open(StudentNews.class);
            Host.until(() -> Host.dialog(SweetAlertDialog.PROGRESS_TYPE) == null);
            final StudentAttendance attendance = open(StudentAttendance.class);
            // This count is shown before any request completes, so it comes from the data
            // ScreensTest.start set up for the student.
            assertEquals("1", attendance.tvAbsents.getText().toString());
            attendance.calenderView.scrollLeft();
            // Loading the previous month fails here, and both counts must then be blank rather
            // than keep the earlier month's numbers.
            Host.until(() -> attendance.tvAbsents.getText().length() == 0 && attendance.tvTotalClass.getText().length() == 0);
        } finally {
            System.setProperty("school.server.url", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    @Test
    public void theStudentListOfAClassOpensAStudentsDetails() throws Exception {
        StaffClasses classes = ScreensTest.tile(signIn("teacher", "teacher123"), "StaffClasses|Classes");
        // Clicking the second class's title, rather than its View Attendance button, opens the
        // class's plain student list.
        classes.listClass.getAdapter().getView(1, null, null).findViewById(R.id.tvTitle).performClick();
        final StaffAttendance names = Host.next(classes);
        Host.until(() -> names.listStudents.getAdapter() != null);
        // In this mode tvTotalStudents holds the class name, 5-A. The rows hide the present
        // marker.
        assertEquals("5-A", names.tvTotalStudents.getText().toString());
        View row = names.listStudents.getAdapter().getView(1, null, names.listStudents);
        assertEquals(View.GONE, row.findViewById(R.id.tvPresent).getVisibility());
        // Clicking a student's title starts StudentDetails with the name in the "name" extra.
        row.findViewById(R.id.tvTitle).performClick();
        Intent details = shadowOf(names).getNextStartedActivity();
        assertEquals(StudentDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Esha Iyer", details.getStringExtra("name"));
    }

    @Test
    public void studentsOfClassFourBAreListedWithDateAndTotal() throws Exception {
        final Students students = ScreensTest.tile(signIn("teacher", "teacher123"), "Students|Students");
        Host.until(() -> students.listStudents.getAdapter() != null);
        // Staff sign-in lists class 4-B with today's date, and the total reads "Total :  3
        // Students" with two spaces after the colon.
        assertEquals("Showing result of class 4-B as on " + today(), students.tvDate.getText().toString());
        assertEquals("Total :  3 Students", students.tvTotalStudents.getText().toString());
        View row = students.listStudents.getAdapter().getView(0, null, null);
        assertEquals("Asha Rao", Host.texts(row).trim());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgBtnArrow).getVisibility());
    }

    @Test
    public void staffDirectoryShowsAMembersDetailsAndDialsThem() throws Exception {
        final Staff staff = ScreensTest.tile(signIn("teacher", "teacher123"), "Staff|Staff");
        Host.until(() -> staff.listStaff.getAdapter() != null);
        ListAdapter rows = staff.listStaff.getAdapter();
        assertEquals("Arjun Das", ScreensTest.row(rows, 1));
        // Clicking a row fills the details panel from that member's record and shows it over the
        // list.
        rows.getView(1, null, null).performClick();
        assertEquals(View.VISIBLE, staff.layout_staffDetails.getVisibility());
        assertEquals("Arjun Das", staff.tvName.getText().toString());
        assertEquals("Science", staff.tvDepartment.getText().toString());
        assertEquals("4 Hill Street", staff.tvAddress.getText().toString());
        // The contact button opens the dialler with the member's number and does not place the
        // call.
        staff.btnContact.performClick();
        Intent dial = shadowOf(staff).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550102", dial.getDataString());
        // Back first closes the details panel and keeps the screen. Only a second back finishes
        // the activity.
        staff.onBackPressed();
        assertEquals(View.GONE, staff.layout_staffDetails.getVisibility());
        assertFalse(staff.isFinishing());
        staff.onBackPressed();
        assertTrue(staff.isFinishing());
    }
}
