/*
 * Shows a web page in a full-screen WebView with JavaScript enabled. The address comes from the
 * intent extra "url", and the default is used when the extra is absent, null or empty. Load errors
 * appear as a toast of the error description. The custom action bar is titled NEWS, and its back
 * button opens MainActivity and closes this screen.
 */
package com.brasaza.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class WebActivity extends AppCompatActivity{

    WebView mWebview ;
    String url = "https://news.google.co.in";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shown only until setContentView(mWebview) below replaces it.
        setContentView(R.layout.content_web_view);
        mWebview  = new WebView(this);
        mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript
        Bundle resultBundle = getIntent().getExtras();
        // A null or empty "url" extra falls back to the same default as the field's initial value.
        if (resultBundle != null) {
            url = resultBundle.getString("url");
            if(url == null||url.isEmpty()){
               url  = "https://news.google.co.in";
            }

        }
        final Activity activity = this;
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's error description briefly for each failed load.
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });
        mWebview.loadUrl(url);
        setContentView(mWebview );
        initMenu("NEWS");
    }


    /**
     * Needs an action bar from the theme. It puts the custom layout in place, sets the title, and
     * wires the back button to return to MainActivity.
     */
    public void initMenu(String title){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        TextView topbarTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle);
        topbarTitle.setText(title);

        ImageView backBtn = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent userIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(userIntent);
                finish();
            }
        });

    }

}
