/*
 * Shows the staff names fetched from the server's "staff" path, with a details panel for the
 * tapped member. onCreate binds the views, builds the action bar, then starts the request. The
 * success callback stores the body's "response" array in the staff field and only then installs
 * the StaffList adapter, which reads that same array for its count and rows. Tapping a row calls
 * showStaffDetails, which fills the panel and points the contact button at that member's phone.
 */
package com.brasaza.school;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Staff directory: the names from the server's "staff" list; a name opens its details, from
 * which the contact button dials the member's phone.
 */
public class Staff extends AppCompatActivity {

    @BindView(R.id.listStaff)
    ListView listStaff;
    @BindView(R.id.layout_staffDetails)
    LinearLayout layout_staffDetails;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvQualification)
    TextView tvQualification;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.btnContact)
    Button btnContact;

    JSONArray staff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        // Binding must come before initPage, whose callback sets the adapter on listStaff.
        ButterKnife.bind(this);
        initMenu("STAFF");
        initPage();
    }

    /**
     * Replaces the action bar with the logout_actionbar layout: its back image finishes this
     * screen, and its logout image starts MainActivity and then finishes this screen.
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

    public void initPage(){
        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();
        // No query parameters are sent. The success body must be an object whose "response" is an
        // array of members.
        HttpRequest.get("staff", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                loader.dismiss();
                try {
                    staff = new JSONObject(responseString).getJSONArray("response");
                    // The adapter is created only after staff is assigned, since getCount reads
                    // staff.length(); a body without that array is logged and leaves the list
                    // without an adapter.
                    listStaff.setAdapter(new StaffList());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A failure is only logged: the loader closes and the list stays empty, with
                // nothing shown to the user.
                String responseString = errorResponse != null ? new String(errorResponse) : "";
                loader.dismiss();
                Logger.d(responseString);
            }
        });
    }

    /**
     * pos indexes staff directly, matching the adapter's positions. Any missing key throws before
     * a hidden panel is made visible, because the visibility change is the last step.
     */
    public void showStaffDetails(int pos) throws JSONException {
        JSONObject member = staff.getJSONObject(pos);
        tvName.setText(member.getString("firstName") + " " + member.getString("lastName"));
        tvFirstName.setText(member.getString("firstName"));
        tvLastName.setText(member.getString("lastName"));
        tvDepartment.setText(member.getString("department"));
        tvQualification.setText(member.getString("qualification"));
        tvAddress.setText(member.getString("address"));
        // Captured as final for the listener. Each call replaces the button's listener, so it
        // dials the member shown last. ACTION_DIAL opens the dialer with the number filled in
        // rather than placing the call.
        final String phone = member.getString("phone");
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        layout_staffDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Back first closes the details panel, and only then leaves the screen.
     */
    @Override
    public void onBackPressed(){
        if(layout_staffDetails.getVisibility()==View.VISIBLE){
            layout_staffDetails.setVisibility(View.GONE);
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * Adapter over the staff array; it must only be attached once staff is non-null.
     */
    public class StaffList extends BaseAdapter {
        @Override
        public int getCount() {
            return staff.length();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the member object.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call; convertView is not reused.
            View rowView = getLayoutInflater().inflate(R.layout.course_title, null);
            TextView title = (TextView) rowView.findViewById(R.id.tvTitle);
            try {
                JSONObject member = staff.getJSONObject(position);
                // A member without firstName or lastName keeps the layout's default title, and the
                // error is logged.
                title.setText(member.getString("firstName") + " " + member.getString("lastName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // position is final, so this listener opens the row it was built for.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showStaffDetails(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return rowView;
        }
    }
}
