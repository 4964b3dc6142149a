/*
 * Single-student screen: it shows the "name" extra in tvStudentName and sets up a back-and-logout
 * action bar titled "STUDENT". Tapped views call openActivity, which starts the activity named in
 * their tag and passes only its title; nothing here reads or writes preferences.
 */
package com.brasaza.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

public class StudentDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        Bundle intent = getIntent().getExtras();
        // With no extras the name label keeps its layout text; a missing "name" key yields null,
        // which setText shows as empty.
        if(intent != null) {
            String title = intent.getString("name") ;
            TextView tvStudentName = (TextView)findViewById(R.id.tvStudentName);
            tvStudentName.setText(title);
        }
        initMenu("STUDENT");
    }

    /**
     * The back icon only finishes this screen, while the logout icon starts MainActivity and
     * finishes this one; both rely on the theme providing an action bar.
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

    /**
     * Opens the activity named in the view's tag ("ActivityName|Title").
     */
    public void openActivity(View v){
        // "Name|Title" yields title "Title", a tag with no bar yields an empty title, and a view
        // without a tag throws.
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
