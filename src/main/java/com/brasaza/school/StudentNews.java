/*
 * Shows a list of news items fetched from the server's news endpoint. onCreate finds the list and
 * the empty-state layout before initPage starts the request, because the response callback later
 * writes into both through update. A successful body is parsed as an object, and each entry of its
 * "response" array is kept as one JSON string. NewsListAdapter parses each string again when its
 * row is drawn, fills in the title, date, content and image, and opens the item's original page in
 * WebActivity when the row is tapped. A failed request only dismisses the progress dialog and logs
 * the body.
 */
package com.brasaza.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentNews extends AppCompatActivity {

    ListView listView;
    LinearLayout no_news_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_news);
        listView = (ListView) findViewById(R.id.newsListView);
        no_news_layout = (LinearLayout) findViewById(R.id.no_news_layout);
        initPage();
        initMenu("NEWS");
    }

    /* Init top menu with back button */
    public void initMenu(String title) {
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        TextView topbarTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.topbarTitle);
        topbarTitle.setText(title);

        ImageView backBtn = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /* Get news data from server */
    public void initPage() {

        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        loader.show();

        // The handler runs after the request completes, so the loader stays visible until one of
        // its two callbacks dismisses it.
        HttpRequest.get("news", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                // The loader is dismissed before parsing, so it goes even when the body turns
                // out not to be valid JSON.
                loader.dismiss();
                try {
                    JSONObject myResponse = new JSONObject(response);
                    Logger.json(response);
                    update(myResponse.getJSONArray("response"));
                } catch (JSONException e) {
                    // A body that is not JSON, or has no "response" array, is shown as an empty
                    // list, which switches the screen to the no-news layout.
                    update(new JSONArray());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The failure body may be null, so it falls back to an empty string before
                // logging; the list is left untouched.
                String response = responseBody != null ? new String(responseBody) : "";
                loader.dismiss();
                Logger.d(response);
            }
        });

    }

    /* Update UI with data */
    public void update(JSONArray data) {

        List<String> news = new ArrayList<String>();

        // Each item is stored as its JSON text, and an entry that cannot be read is skipped, so
        // the list may be shorter than data.
        for (int i = 0; i < data.length(); i++) {
            try {
                news.add(data.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("New Data:", news.toString());

        // With no items the list is hidden and the empty-state layout shown; an adapter is still
        // set, with zero rows.
        if (news.size() == 0) {
            listView.setVisibility(View.GONE);
            no_news_layout.setVisibility(View.VISIBLE);
        }

        if (listView != null) {
            listView.setAdapter(new NewsListAdapter(this, (ArrayList<String>) news));
        }

    }


    /**
     * Adapter over the list of JSON strings built by update; getItemId is simply the position.
     */
    public class NewsListAdapter extends BaseAdapter {

        ArrayList listData = null;
        Context context;
        ImageLoader imageLoader;

        public NewsListAdapter(Context context, ArrayList listData) {
            this.context = context;
            this.listData = listData;
            imageLoader = new ImageLoader(getApplicationContext());
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String finalUrl = null;
            // A new row is inflated on every call; convertView is not reused.
            View rowView = getLayoutInflater().inflate(R.layout.newslist, null);
            LinearLayout row = (LinearLayout) rowView.findViewById(R.id.rowList);
            ImageView imageNews = (ImageView) rowView.findViewById(R.id.imageNews);
            TextView titleText = (TextView) rowView.findViewById(R.id.titleText);
            TextView dateText = (TextView) rowView.findViewById(R.id.dateText);
            TextView descriptionText = (TextView) rowView.findViewById(R.id.descriptionText);


            try {

                // Each row parses its item again, so a missing "title", "publishedDate", "content"
                // or "image" key throws here. The remaining fields then stay as inflated and the
                // row gets no click handler.
                JSONObject singleNews = new JSONObject((String) listData.get(position));
                titleText.setText(singleNews.getString("title"));
                dateText.setText(singleNews.getString("publishedDate"));
                descriptionText.setText(singleNews.getString("content"));

                if (singleNews.getJSONObject("image") != null) {
                    // The "url" field is loaded into the thumbnail, while "originalContextUrl"
                    // becomes the page opened on tap.
                    String imageUrl = singleNews.getJSONObject("image").getString("url");
                    finalUrl = singleNews.getJSONObject("image").getString("originalContextUrl");

                    /* Display image using Picasso */
                    Picasso.with(StudentNews.this).load(imageUrl).into(imageNews);
                }


                // The click listener needs an effectively final copy of the page address.
                final String url = finalUrl;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open news in a web view
                        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return rowView;
        }


    }
}
