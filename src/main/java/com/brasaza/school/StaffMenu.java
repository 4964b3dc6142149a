/*
 * Staff home screen: it parses the login payload passed in the "Data" extra, shows the staff
 * member's first name, and stores the payload's parts in the private "staff" preferences so later
 * screens can read them. A custom action bar carries the title and a logout icon that returns to
 * MainActivity. Menu views call openActivity from their click handler, which starts the activity
 * named in the view's tag and forwards the classes JSON.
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

public class StaffMenu extends AppCompatActivity {

    @BindView(R.id.tvFacultyName) TextView tvFacultyName;
    JSONObject Staff;
    JSONObject profile;
    /**
     * JSON text of the response's "classes" array and "timeTable" object; classes stays null when
     * no extras arrived or parsing failed, and openActivity then forwards null.
     */
    String classes,timeTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_menu);
        // tvFacultyName stays null until this bind, so it has to come before the parsing block
        // below.
        ButterKnife.bind(this);
        initMenu("STAFF");

        SharedPreferences staffData = getSharedPreferences("staff", MODE_PRIVATE);
        SharedPreferences.Editor editor = staffData.edit();

        Bundle intent = getIntent().getExtras();
        if(intent != null) {
            try {
                Logger.d(""+intent.getString("Data"));
                // Every lookup from here to the first-name read throws JSONException on a missing
                // key or wrong type, and since all the puts come after them, a bad payload saves
                // nothing.
                Staff = new JSONObject(intent.getString("Data")).getJSONObject("response");
                profile = Staff.getJSONObject("profile");
                classes = Staff.getJSONArray("classes").toString();
                timeTable = Staff.getJSONObject("timeTable").toString();
                tvFacultyName.setText(profile.getString("firstName"));

                editor.putString("staffDetails",Staff.toString());
                editor.putString("profile", profile.toString());
                editor.putString("classes",classes);
                editor.putString("timeTable",timeTable);

                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Back does nothing on this screen; the logout icon is the way out to MainActivity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * getSupportActionBar returns null when the theme has no action bar, so this relies on one
     * being present.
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
        // A view without a tag throws here. The split needs "\\|" because a bare "|" is regex
        // alternation; "SomeScreen|Title" yields name "SomeScreen" and title "Title", while
        // "SomeScreen" alone yields an empty title.
        String tag = v.getTag().toString().trim();
        String tags[] = tag.split("\\|");
        String activityName = tags[0] ;
        String activityTitle = "";
        Logger.d(activityName);

        if(tags.length > 1)
            activityTitle = tags[1] ;

        Class ActivityClass = Helpers.getClass(activityName,getApplicationContext());

        Intent clickedActivity = new Intent(getApplicationContext(), ActivityClass);
        clickedActivity.putExtra("title", activityTitle);
        clickedActivity.putExtra("classes",classes);
        startActivity(clickedActivity);
    }
}
