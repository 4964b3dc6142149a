package com.brasaza.school;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches MainActivity in Robolectric, its host, against the server
 * at school.server.url, signs in as school.user with school.password when given, and prints what
 * the screen it reaches shows. Surefire runs it only when asked for with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity screen = main;
        String user = System.getProperty("school.user");
        if (user != null) {
            main.etUsername.setText(user);
            main.etPassword.setText(System.getProperty("school.password", ""));
            main.signIn(null);
            Host.until(() -> shadowOf(main).peekNextStartedActivity() != null
                    || Host.dialog(SweetAlertDialog.ERROR_TYPE) != null);
            if (shadowOf(main).peekNextStartedActivity() != null) {
                screen = Host.next(main);
            }
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(Host.texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(Host.texts(dialog.getWindow().getDecorView()));
        }
    }
}
