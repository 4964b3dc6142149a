/*
 * Shows the school's about page, from the server when online and from a saved copy otherwise.
 * onCreate binds the views, reads the cached "about" body from the "university" preferences, sets
 * up the custom action bar, then calls initPage. Online, initPage fetches "about", saves the raw
 * body under the same key and renders it through showPageValues. Offline, it renders the saved
 * body, or shows an alert offering the phone's network settings or exit when nothing is saved.
 * showPageValues is the only place the JSON is read and the text views are filled.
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

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends AppCompatActivity {

    /**
     * Holds the last parsed body and is overwritten on each showPageValues call.
     */
    JSONObject response;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvChairman)
    TextView tvChairman;
    @BindView(R.id.tvDesignation)
    TextView tvDesignation;

    /**
     * After onCreate this holds the saved body, or "" when nothing is saved, because getString is
     * given "" as its default, so the isEmpty check in initPage always receives a string.
     */
    String offlineAbout = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        ButterKnife.bind(this);

        // The file name and the "about" key must match the ones written in onSuccess, or the
        // offline path never finds the saved copy.
        sharedPreferences = getSharedPreferences("university", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        offlineAbout = sharedPreferences.getString("about", "");
        Logger.d(offlineAbout);

        initMenu("ABOUT US");

        initPage();
    }

    /**
     * Replaces the action bar with a custom layout. Its back button starts MainActivity and
     * finishes this screen rather than only finishing it.
     */
    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle)).setText(title);
        ImageView backBtn = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userIntent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });
    }

    public void initPage(){
        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        // When a network is available the page is always fetched again, even if a saved copy
        // exists, so the cache is only read offline.
        if (Helpers.isNetworkAvailable(getApplicationContext())) {
            loader.show();
            HttpRequest.get("about", null, new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String responseString = new String(responseBody);
                    // The raw body is saved before it is checked, whatever its status, and commit
                    // writes it synchronously, so a later offline visit renders the same text.
                    editor.putString("about", responseString);
                    editor.commit();
                    loader.dismiss();
                    showPageValues(responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // errorResponse can be null, so an empty string is logged instead. A failure
                    // only logs and leaves the text views as the layout set them.
                    String responseString = errorResponse != null ? new String(errorResponse) : "";
                    loader.dismiss();
                    Logger.d(responseString);
                }
            });
        }else{
            // The offline path renders directly and never shows the loader.
            if(!offlineAbout.isEmpty()){
                showPageValues(offlineAbout);
            }else {
                SweetAlertDialog networkAlert = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                networkAlert.setTitle("No Network Enabled");
                networkAlert.setTitleText("Please enable Network to continue");
                networkAlert.setConfirmText("Enable Network");
                networkAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Targets the phone app's network settings activity by its explicit class
                        // name.
                        intent.setClassName("com.android.phone",
                                "com.android.phone.NetworkSetting");
                        startActivity(intent);
                    }
                });
                networkAlert.setCancelText("Exit");
                networkAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                });
                networkAlert.show();
            }
        }
    }

    /**
     * Expects {"status":"ok","response":{"intro":…,"director":{"name":…,"designation":…}}}. Any
     * other status is ignored without a message. A missing key throws a JSONException, which is
     * caught and printed, so views filled before that key keep their new text. For example,
     * without "director", the intro is shown but the two director fields are not.
     */
    public void showPageValues(String responseData){
        try {
            response = new JSONObject(responseData);
            if (response.has("status") && response.getString("status").equals("ok")) {
                JSONObject data = response.getJSONObject("response");
                tvAbout.setText(""+data.getString("intro"));
                tvChairman.setText("" + data.getJSONObject("director").getString("name"));
                tvDesignation.setText(""+data.getJSONObject("director").getString("designation"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
