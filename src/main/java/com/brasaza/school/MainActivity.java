/*
 * Signs a user in and routes them to a menu screen, and opens public pages from tagged views.
 * signIn posts the two field values through HttpRequest. On an answer it reads the body's "type"
 * to pick StaffMenu or StudentMenu and passes the raw body on as the "Data" extra. A failed
 * request shows an error dialog built from the body's "message". openActivity resolves a simple
 * class name from a view's tag through Helpers.getClass. Both are click handlers, and signIn needs
 * onCreate to have found the two fields first.
 */
package com.brasaza.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen: signs a student or a staff member in, and opens the public pages.
 */
public class MainActivity extends AppCompatActivity {

    EditText etUsername;
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);
    }

    /**
     * Posts the pair to "login". A student's answer opens StudentMenu, a staff member's StaffMenu,
     * each with the whole body as the "Data" extra; a refused pair shows the server's message.
     */
    public void signIn(View v) {
        // The loader is dismissed in both callbacks before any parsing, so a body that cannot be
        // parsed still clears it.
        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();

        RequestParams params = new RequestParams();
        params.put("username", etUsername.getText().toString());
        params.put("password", etPassword.getText().toString());

        HttpRequest.post("login", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                loader.dismiss();
                try {
                    // A body without a "type" string throws here and is only logged, so the user
                    // stays on this screen with no message.
                    String type = new JSONObject(responseString).getString("type");
                    // Only the exact text "staff" chooses StaffMenu; any other type, such as
                    // "student" or "teacher", goes to StudentMenu.
                    Class menu = type.equals("staff") ? StaffMenu.class : StudentMenu.class;
                    Intent userIntent = new Intent(getApplicationContext(), menu);
                    userIntent.putExtra("Data", responseString);
                    startActivity(userIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // With no body the text is empty, which makes the JSON parse below fail and keeps
                // the fallback message.
                String responseString = errorResponse != null ? new String(errorResponse) : "";
                loader.dismiss();
                Logger.d(responseString);
                // Concatenating with an empty string turns a null exception message into the text
                // "null" instead of failing.
                String message = "" + e.getMessage();
                try {
                    message = new JSONObject(responseString).getString("message");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Sign in failed")
                        .setContentText(message)
                        .show();
            }
        });
    }

    /**
     * Opens the activity named in the view's tag ("ActivityName|Title").
     */
    public void openActivity(View v){
        String tag = v.getTag().toString().trim();
        // The pipe is escaped because split takes a regex. "StudentAttendance|Attendance" gives
        // the name "StudentAttendance" and the title "Attendance", and a tag with no pipe gives an
        // empty title.
        String tags[] = tag.split("\\|");
        String activityName = tags[0] ;
        String activityTitle = "";
        Logger.d(activityName);

        if(tags.length > 1)
            activityTitle = tags[1] ;

        // The name is looked up in this app's package, so "StudentGrades" resolves to
        // com.brasaza.school.StudentGrades.
        Class ActivityClass = Helpers.getClass(activityName,getApplicationContext());

        Intent clickedActivity = new Intent(getApplicationContext(), ActivityClass);
        clickedActivity.putExtra("title", activityTitle);
        startActivity(clickedActivity);
    }
}
