/*
 * Lists transport routes from the server and, for a picked route, shows the device and the route
 * point on a map with an adjustable ring around the device. initPage fetches the "transport" JSON,
 * saves it in the "university" preferences for offline use, and passes it to showTransport, which
 * fills the list. A row tap runs showTransportDetails and then showMapDetails, which draws
 * markers. Location fixes and slider moves both call radiusInit, which recomputes DISTANCE through
 * inRadius and redraws the ring or raises the nearby alert. The state they share is kms,
 * presentLatLng, endLatLng, DISTANCE, circle and isDistanceInit, and the map is usable only after
 * onMapReady has set googleMap.
 */
package com.brasaza.school;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.gc.materialdesign.views.Slider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.brasaza.school.Server.HttpRequest;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transport extends AppCompatActivity implements LocationListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Stays null until onMapReady delivers the map, so showMapDetails returns early before then.
     */
    GoogleMap googleMap;
   /**
    * Kilometres between the device and the route point minus the slider radius, written only by
    * inRadius. It is negative inside the ring and keeps its last value whenever inRadius returns
    * early.
    */
   double DISTANCE;

    @BindView(R.id.listRoutes)
    ListView listRoutes;

    @BindView(R.id.slider)
    Slider slider;

    @BindView(R.id.layout_transportDetails)
    LinearLayout layout_transportDetails;
    @BindView(R.id.tvRouteName)
    TextView tvRouteName;

    @BindView(R.id.kmTextView)
    TextView kmTextView;

    @BindView(R.id.kmsTextView)
    TextView kmsTextView;

    /**
     * The single ring drawn around the device. It is set back to null in showMapDetails, because
     * googleMap.clear() has already removed it from the map.
     */
    Circle circle;
    /**
     * Ring radius in metres, always kms times 1000.
     */
    double radius;
    int badgeCount = 1;
    /**
     * Device position. showMapDetails and each location fix write it, and it stays null until a
     * fix arrives.
     */
    LatLng presentLatLng;
    /**
     * Route point parsed from the selected route's JSON in showMapDetails.
     */
    LatLng endLatLng;

    /**
     * Matched against the request code in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;


    /**
     * Body of the last successful response, or "" when none was ever saved. It is read once in
     * onCreate, so a response saved later in the session does not change it.
     */
    String offlineTransport = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    /**
     * Asks for high-accuracy fixes once a minute. It must run before startLocationUpdates, which
     * passes mLocationRequest to the fused provider.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("university",MODE_PRIVATE);
        editor= sharedPreferences.edit();
        offlineTransport = sharedPreferences.getString("transport","");
        try{
            // The permission prompt is asynchronous. startLocationUpdates checks the permission
            // again itself, so updates start only once it is granted.
            if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Check google play services
        if (!isGooglePlayServicesAvailable()) {
            // finish() only schedules closing, so the setup below still runs.
            finish();
        }
        createLocationRequest();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it, and slider is used right after.
        setContentView(R.layout.activity_transport);
        ButterKnife.bind(this);
        fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later, in onMapReady.
        fm.getMapAsync(this);
        slider.setOnValueChangedListener(new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int newValue) {
                Logger.d("Slider Value is " + newValue);
                // The slider works in tenths of a kilometre: a value of 25 gives kms = 2.5, a 2500
                // m ring.
                kms = (float) newValue / 10;
                Logger.d("KMS "+kms);
                radiusInit(kms);
            }
        });

        initMenu("TRANSPORT");
        initPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code", "" + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }



 /**
  * Shows the chosen radius, refreshes DISTANCE through inRadius, then either draws the ring or
  * raises the nearby alert. The return value of inRadius is not used, only its effect on DISTANCE.
  */
 public void radiusInit(double value){
     kmTextView.setText(String.format("%.2f",value)+" kms");
   inRadius(presentLatLng,endLatLng);
     // Example: the device is 3000 m from the point and kms is 2.5, so DISTANCE is 0.5 and this
     // branch draws a 2500 m ring. At 2800 m DISTANCE is 0.3 and the else branch runs instead.
     if(googleMap!=null&&DISTANCE>=0.5){
         isDistanceInit = true;
        radius = value*1000;
        // An existing ring is resized in place. Otherwise a new one is added, centred on the
        // device.
        if(circle!=null&&presentLatLng!=null) {
            circle.setRadius(radius);
        }
        else{
            circle = googleMap.addCircle(new CircleOptions()
                    .center(presentLatLng)
                    .radius(radius)
                    .strokeColor(getResources().getColor(R.color.colorPrimaryDark))
                    .strokeWidth(2)
                    .fillColor(Color.argb(20,0,0,0)));
            }
        kmsTextView.setText(String.format("%.2f",DISTANCE)+" kms");
        }else{
         // isDistanceInit becomes true only after the branch above has run for the current route.
         // So the alert needs the device to have been seen at least 0.5 km outside the ring first.
         // The flag is not cleared here, so each later call that lands in this branch notifies
         // again.
         if(isDistanceInit) {
             showNotification("Bus nearby you");
             ShortcutBadger.applyCount(getApplicationContext(),1);
         }
         radius = value*1000;
        if(circle!=null&&presentLatLng!=null) {
            circle.setRadius(radius);
        }
    }
 }

    /**
     * Posts a fixed-text notification under id 1, so a newer one replaces the older one. Tapping
     * it opens this screen, and the default notification sound plays.
     */
    private void showNotification(String eventtext) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.cast_ic_notification_small_icon)
                        .setContentTitle("University")
                        .setContentText("Bus is near to you");
        Intent resultIntent = new Intent(this, Transport.class);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        int mNotificationId = 1;
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mBuilder.setNumber(1);
        mNotifyMgr.notify(mNotificationId, mBuilder.build());
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();

    }

   /**
    * Measures the straight-line distance in metres from the route point to the device with
    * Location.distanceBetween and stores the surplus over the radius in DISTANCE. It returns false
    * and leaves DISTANCE untouched when either point is missing or kms is 0.
    */
   public Boolean inRadius(LatLng presentLatLng,LatLng endLatLng){
       if(presentLatLng==null||endLatLng==null||kms==0){
            return false;
       }
       float[] results = new float[1];
       Location.distanceBetween(endLatLng.latitude,endLatLng.longitude,presentLatLng.latitude,presentLatLng.longitude, results);
        float distanceInMeters = results[0];
       Logger.d("distanceInMeters : "+distanceInMeters+" --  KMS "+(kms-0.5)*1000);
       // Example: 3200 m with kms 2.5 gives DISTANCE = 3.2 - 2.5 = 0.7 km.
       DISTANCE = distanceInMeters/1000-kms;
       double withinRadius = kms*1000;
       // True when the distance lies within 1000 m either side of the radius. For kms 2.5 that
       // means 1500 m to 3500 m.
       if(distanceInMeters>=(withinRadius-1000)&&distanceInMeters<=withinRadius+1000)
           return true;
        else
           return false;
    }

    SupportMapFragment fm;
    Location mCurrentLocation;
    String mLastUpdateTime;
    /**
     * 60,000 ms, one fix a minute. The fastest interval below is the same.
     */
    private static final long INTERVAL = 1000 * 60 * 1;

    private static final long FASTEST_INTERVAL = 1000 * 60 * 1;
    /**
     * Slider radius in kilometres. 0 means none is chosen yet, and showMapDetails resets it for
     * each route.
     */
    float kms = 0;
    Boolean isDistanceInit = false;

    /**
     * When online, shows a loader, fetches "transport" and both caches and shows the reply. When
     * offline, it shows the cached copy. With neither network nor cache, it offers network
     * settings or exit.
     */
    public void initPage(){
        final SweetAlertDialog loader = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Loading");
        if (Helpers.isNetworkAvailable(getApplicationContext())) {
            loader.show();
            HttpRequest.get("transport", null, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String responseString = new String(responseBody);
                    // Saved before showing, so the next offline start has this copy.
                    editor.putString("transport",responseString);
                    editor.commit();
                    loader.dismiss();
                    showTransport(responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On failure only the loader is dismissed. The route list stays as it was.
                    String responseString = responseBody != null ? new String(responseBody) : "";
                    loader.dismiss();
                    Logger.d(responseString);
                }
            });
        }
        else{

            if(!offlineTransport.isEmpty()){
                showTransport(offlineTransport);
            }
            else{
                final SweetAlertDialog networkAlert = new SweetAlertDialog(Transport.this, SweetAlertDialog.ERROR_TYPE);
                networkAlert.setTitle("No Network Enabled");
                networkAlert.setTitleText("Please enable Network to continue");
                networkAlert.setConfirmText("Enable Network");
                networkAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Opens the phone's network settings screen by explicit class name.
                        intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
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
     * Puts the custom action bar layout in place with the given title. Its back button opens
     * MainActivity and closes this screen.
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
    @Override
    public void onBackPressed(){
        // Back first closes an open details panel and leaves the screen only when the panel is
        // already hidden.
        if(layout_transportDetails.getVisibility()==View.VISIBLE){
            layout_transportDetails.setVisibility(View.GONE);
        }
        else{
            super.onBackPressed();
        }
    }
    /**
     * routeNames holds the route names in list order, and routes maps each name to its details.
     * RoutesList reads both, so its adapter is set only after showTransport has assigned them.
     */
    JSONArray routeNames = null;
    JSONObject routes = null;
    /**
     * Clears isDistanceInit so the new route has to see the device outside the ring before
     * alerting. It then looks up the route by the name at the tapped position.
     */
    public void showTransportDetails(int pos){
        Logger.d("ShowingDetails");
        isDistanceInit = false;
        try {
             String route_name = routeNames.getString(pos);
             JSONObject route = routes.getJSONObject(route_name);
            tvRouteName.setText(route_name);
            tvRouteName.setEnabled(false);
            layout_transportDetails.setVisibility(View.VISIBLE);
            showMapDetails(route);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"status":"ok","response":{"name":[...],"routes":{...}}}. Any other status, or a
     * missing "status", leaves the list as it was, and a parse error is only logged.
     */
    public void showTransport(String responseString){
        JSONObject res = null;
        JSONObject response = null;
        try {
            res = new JSONObject(responseString);
            Logger.json(responseString);
            if(res.has("status")){
                String status = res.getString("status");
                if(status.equals("ok")){
                    response = res.getJSONObject("response");
                    routeNames = response.getJSONArray("name");
                    routes = response.getJSONObject("routes");
                    listRoutes.setAdapter(new RoutesList());
                    layout_transportDetails.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Resets the slider, ring and kms, then redraws markers. The device marker is added only when
     * a fix exists; it stays hidden but still counts for the camera bounds. The route point comes
     * from the route's startLatLng object (lat, lng).
     */
    public void showMapDetails(JSONObject place) throws JSONException{
        slider.setValue(0);
        if(googleMap==null){
            return;
        }
        googleMap.clear();
        circle= null;
        kms = 0;
        List<Marker> markerList = new ArrayList<Marker>();
        Marker tempMarker;
        if(mCurrentLocation!=null){
            JSONObject _startLatLng = place.getJSONObject("startLatLng");
            LatLng startLatLng = new LatLng(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude());
            presentLatLng = startLatLng;
            tempMarker = addMarker(startLatLng,"My Location",false);
            markerList.add(tempMarker);
        }
        JSONObject _endLatLng = place.getJSONObject("startLatLng");
         endLatLng = new LatLng(_endLatLng.getDouble("lat"),_endLatLng.getDouble("lng"));
        tempMarker = addMarker(endLatLng,"End Position",false);
        markerList.add(tempMarker);
        // The route point's marker is always added, so the bounds are never empty when build()
        // runs.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markerList) {
            builder.include(marker.getPosition());
            Logger.d(marker.getPosition());
        }
        radiusInit(kms);
        final int padding = 30;
        final LatLngBounds bounds = builder.build();
        if (fm.getView() != null) {
            // The camera move is queued on the map view so it runs after the view has a size,
            // which newLatLngBounds needs. radiusInit then runs again with the reset kms.
            fm.getView().post(new Runnable() {
                @Override
                public void run() {
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    googleMap.animateCamera(cu);
                    radiusInit(kms);

                }
            });
        }

    }

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop. Its onConnected callback
     * starts the location updates.
     */
    GoogleApiClient mGoogleApiClient;

    LocationRequest mLocationRequest;
    private static final String TAG = "Transport";


    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }


    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }



    /**
     * When Play services are not usable, shows the platform's error dialog for that status and
     * returns false.
     */
    private boolean isGooglePlayServicesAvailable() {
        boolean isAvailable = false;
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS)
            isAvailable = true;
        else {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
        }
        return isAvailable;
    }

    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
            startLocationUpdates();


    }

    /**
     * Requires fine or coarse location permission. Without either, no fixes arrive and
     * presentLatLng stays as it was.
     */
    protected void startLocationUpdates() {
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
            Log.d(TAG, "Location update started ..............: ");
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Connection failed: " + connectionResult.toString());
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        // Each fix moves the device's point, so the distance and the alert follow it.
        presentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
        // kms is 0 until the slider moves, so until then inRadius returns early and DISTANCE keeps
        // its old value.
        radiusInit(kms);
    }
    /**
     * A title containing "end" in any case gets the end icon and stays visible; any other marker
     * is hidden. isCenter only controls a log line.
     */
    private Marker addMarker(LatLng latLng, String markerString, Boolean isCenter) {
        MarkerOptions markerOption = new MarkerOptions();
        if(markerString.toLowerCase().contains("end")){
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end));
        }
                markerOption.position(latLng);
        Marker mapMarker = googleMap.addMarker(markerOption);
        mapMarker.setTitle(markerString);
        if(!markerString.toLowerCase().contains("end")){
            mapMarker.setVisible(false);
        }
        if (isCenter)
            Log.d(TAG, "Zoom done.............................");
        return mapMarker;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Updates pause with the screen. onResume restarts them only if already connected;
        // otherwise onConnected does it. Before the client connects there is nothing to stop.
        if (mGoogleApiClient.isConnected())
            stopLocationUpdates();
    }

    /**
     * Must be called with the same listener that was passed when the updates were requested, which
     * is this activity.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient,this);
        Log.d(TAG, "Location update stopped .......................");
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed .....................");
        }
    }
    Double MILE_RADIUS = 1609.3;

    /**
     * Stores the map and turns on its my-location layer when either location permission is
     * granted.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Logger.d(googleMap);
        this.googleMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.setMyLocationEnabled(true);
        }
    }
    /**
     * One row per route name, and positions serve as both item and id. A row tap opens that
     * route's details.
     */
    public class RoutesList extends BaseAdapter{
        @Override
        public int getCount() {
            return routeNames.length();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = getLayoutInflater().inflate(R.layout.course_title, null);
            LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.layoutTitle);
            TextView title = (TextView) rowView.findViewById(R.id.tvTitle);
            title.setTextColor(getResources().getColor(R.color.white));

            try {
                String route_name = routeNames.getString(position);
                title.setText(route_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Rows alternate colours: even positions use the primary colour, odd ones the dark
            // variant.
            if(position%2==0){
                layout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            else{
                layout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTransportDetails(position);
                }
            });
            return rowView;
        }
    }

}
