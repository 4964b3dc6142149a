/*
 * Grades screen that inflates its layout and installs the custom action bar titled "GRADES", with
 * a back icon that finishes the screen and a logout icon that opens MainActivity.
 */
package com.brasaza.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class StudentGrades extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_grades);
        initMenu("GRADES");
    }

    /**
     * Uses logout_actionbar, which must contain topbarTitle, backBtn and official_logout; a
     * missing id leaves a null view and the setText or listener call throws.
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
