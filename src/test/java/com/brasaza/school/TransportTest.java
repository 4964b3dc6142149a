/*
 * Checks the Transport screen: its route list from the server and from the cache, the map of a
 * chosen route, and a "Bus is near to you" notification that depends on the device's fix and the
 * slider's radius. Fixes are fed through the shadow LocationManager and slider moves through
 * slide. The main looper is idled after each so the work they post has run before the assertions.
 * The second test starts the screen offline, first without cached routes and then with a cached
 * route list.
 */
package com.brasaza.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Transport: routes, the map of a route, the device's fix and the slider's alert radius. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /** Moves the slider to the value, as a user's drag does. */
    static void slide(Transport transport, int value) {
        // setProgress alone does not reach the Slider's forwarding listener, which acts only on
        // changes with fromUser true. The listener is therefore called directly with true.
        transport.slider.setProgress(value);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(transport.slider).getOnSeekBarChangeListener();
        listener.onProgressChanged(transport.slider, value, true);
        // Runs what the change posted to the main looper, such as redrawing the circle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRouteShowsItsPointTheDeviceAndTheRadiusThenNotifiesWhenNear() throws Exception {
        // Only the server's side effect is needed here, so the returned instance is not kept.
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        // The device's notification sound, which the host has none of.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Without these grants the screen would get no location fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final Transport transport = ScreensTest.tile(ScreensTest.start(MainActivity.class, null), "Transport|Transport");
        Host.until(() -> transport.listRoutes.getAdapter() != null);
        assertEquals("Route 1", ScreensTest.row(transport.listRoutes.getAdapter(), 0));
        assertTrue(transport.getSharedPreferences("university", 0).getString("transport", "").contains("Route 2"));

        // The device reports a fix 3 km north of Route 1's point.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111.2 km, so adding 3/111.2 degrees moves the fix 3 km
        // north at the same longitude.
        fix.setLatitude(12.9716 + 3 / 111.2);
        fix.setLongitude(77.5946);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Both timestamps are set so the fix reads as current.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(transport.mCurrentLocation);

        transport.listRoutes.getAdapter().getView(0, null, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, transport.layout_transportDetails.getVisibility());
        assertEquals("Route 1", transport.tvRouteName.getText().toString());
        // The device marker is added first and the route's end point second. The end point sits at
        // the route's latitude 12.9716.
        assertEquals(2, transport.googleMap.markers.size());
        Marker device = transport.googleMap.markers.get(0);
        Marker end = transport.googleMap.markers.get(1);
        assertEquals("My Location", device.getTitle());
        assertEquals("End Position", end.getTitle());
        assertEquals(12.9716, end.getPosition().latitude, 1e-9);
        assertNotNull(transport.googleMap.camera);

        // The slider value is in hundreds of metres: 20 gives a 2000 m circle and "2.00 kms".
        // DISTANCE is then 3 - 2 = 1.0 km, which is not near enough to notify.
        slide(transport, 20);
        assertEquals(2000, transport.googleMap.circles.get(0).getRadius(), 0.01);
        assertEquals("2.00 kms", transport.kmTextView.getText().toString());
        assertEquals(1.0, transport.DISTANCE, 0.05);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(1));

        // At 26 the radius is 2.6 km and the gap is 3 - 2.6 = 0.4 km, so notification 1 is posted.
        slide(transport, 26);
        assertEquals(2600, transport.googleMap.circles.get(0).getRadius(), 0.01);
        Notification near = shadowOf(notifications).getNotification(1);
        assertNotNull(near);
        assertEquals("Bus is near to you", shadowOf(near).getContentText().toString());

        // A 1.5 km radius draws the circle again; the device then moves to 1.8 km from the point,
        // and its fix alone notifies.
        notifications.cancelAll();
        slide(transport, 15);
        // At 1.5 km the gap is 3 - 1.5 = 1.5 km, so the slide alone does not notify again.
        assertNull(shadowOf(notifications).getNotification(1));
        // Two minutes on, since fixes come at most once a minute.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 120000);
        // The copy constructor keeps the provider and accuracy. Only the position and times
        // change.
        fix = new Location(fix);
        fix.setLatitude(12.9716 + 1.8 / 111.2);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // From 1.8 km with a 1.5 km radius the gap is 1.8 - 1.5 = 0.3 km, so the new fix alone
        // posts the notification.
        assertEquals(0.3, transport.DISTANCE, 0.05);
        assertNotNull(shadowOf(notifications).getNotification(1));

        // Back first closes the route details and keeps the screen. A second back finishes it.
        transport.onBackPressed();
        assertEquals(View.GONE, transport.layout_transportDetails.getVisibility());
        assertFalse(transport.isFinishing());
        transport.onBackPressed();
        assertTrue(transport.isFinishing());
    }

    @Test
    public void offlineTheCachedRoutesAreShownElseTheNetworkAlert() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ScreensTest.start(Transport.class, null);
        // With no cached routes, an offline start shows the error alert.
        assertNotNull(Host.dialog(SweetAlertDialog.ERROR_TYPE));

        // commit writes at once, so the activity started next reads this cached route list.
        app.getSharedPreferences("university", 0).edit().putString("transport", "{\"status\":\"ok\",\"response\":"
                + "{\"name\":[\"East\"],\"routes\":{\"East\":{\"startLatLng\":{\"lat\":1.0,\"lng\":2.0}}}}}").commit();
        Transport transport = ScreensTest.start(Transport.class, null);
        // While still offline, the route comes from the cache.
        assertEquals("East", ScreensTest.row(transport.listRoutes.getAdapter(), 0));
    }
}
