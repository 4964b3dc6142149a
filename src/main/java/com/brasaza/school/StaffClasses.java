/*
 * Lists the staff member's classes, and each row opens StaffAttendance in one of two modes. The
 * list comes from the "classes" preference, falling back to a "classes" launch extra and then to
 * an empty array. The class and student extras set flags that the row adapter reads. A row's
 * button opens the recorded attendance for that class, and tapping the class name opens its
 * student list.
 */
package com.brasaza.school;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffClasses extends AppCompatActivity {

    @BindView(R.id.listClass)
    ListView listClass;

    SharedPreferences staffData;
    JSONArray classes;
    /**
     * These are set after the adapter is attached, but rows are drawn later, so getView sees them.
     */
    Boolean isClass=false,isStudent=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_classes);
        ButterKnife.bind(this);
        staffData=getSharedPreferences("staff", MODE_PRIVATE);
        String classesString;
        Logger.d(staffData.getString("classes",""));
        // A stored non-empty value always wins over the extra. An empty or missing preference
        // falls back to the extra and then to "[]".
        if(staffData.getString("classes","").isEmpty()){
            Bundle intent=getIntent().getExtras();
            if(intent!=null){
                classesString=intent.getString("classes","[]");
            }
            else{
                classesString="[]";
            }
        }
        else {
            classesString = staffData.getString("classes", "");
        }
        try {
            // A malformed string leaves classes null and sets no adapter.
            classes=new JSONArray(classesString);
            listClass.setAdapter(new ClassListAdapter());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle intent=getIntent().getExtras();
        if(intent!=null) {
            if(intent.get("class")!=null){
                isClass=true;
            }
            if(intent.get("student")!=null){
                isStudent=true;

            }

        }
        initMenu("CLASSES");
    }

    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.logout_actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        TextView txt = ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle));
        txt.setText(title);
        View v=getSupportActionBar().getCustomView();
        ImageView backBtn=(ImageView) v.findViewById(R.id.backBtn);
        backBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView official_logout=(ImageView) v.findViewById(R.id.official_logout);
        official_logout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent userIntent = new Intent (getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });
    }

    /**
     * One row per class object, inflated fresh on each call; getItem and getItemId return fixed
     * placeholder values.
     */
    public class ClassListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return classes.length();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View v=getLayoutInflater().inflate(R.layout.class_list,null);

                try {
                    final JSONObject classObj=classes.getJSONObject(position);
                    final TextView tvName=(TextView)v.findViewById(R.id.tvTitle) ;
                    tvName.setText(classObj.getString("name"));
                    Button btnViewAttendance=(Button)v.findViewById(R.id.btnViewAttendance);

                    // In class mode the button is hidden, though its listener is still attached
                    // below.
                    if(isClass){

                        btnViewAttendance.setVisibility(View.GONE);
                    }

                    // Opens read-only attendance: the attendance extra switches off marking in
                    // StaffAttendance, which matches classId against its own class list and
                    // fetches that class. The id is passed as a string so it compares equal to the
                    // id strings StaffAttendance builds.
                    btnViewAttendance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(StaffClasses.this,StaffAttendance.class);
                            try {
                                intent.putExtra("classId",""+classObj.getString("id"));
                                intent.putExtra("classes",classes.toString());
                                intent.putExtra("attendance",true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);

                        }
                    });

                    // Tapping the name opens the student list. With view and student both set,
                    // StaffAttendance hides the mark buttons and spinner and shows the class name
                    // in place of the count.
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(StaffClasses.this,StaffAttendance.class);
                            try {
                                intent.putExtra("classId",""+classObj.getString("id"));
                                intent.putExtra("classes",classes.toString());
                                intent.putExtra("view",true);
                                intent.putExtra("student",true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            return v;
        }
    }
}
