package com.brasaza.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/**
 * The host's part that tests and the start command share: the stand-in server, waiting for
 * answers on the main looper, and starting the screen a screen asked for.
 */
class Host {
    static SchoolServer server;

    /** The stand-in server on a free port of this machine, with the app pointed at it. */
    static SchoolServer server() throws Exception {
        if (server == null) {
            server = new SchoolServer(0);
            System.setProperty("school.server.url", "http://127.0.0.1:" + server.getPort() + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of the visible text views under the view, in screen order. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The dialog on screen if it is a SweetAlertDialog of that type, else null. */
    static SweetAlertDialog dialog(int type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof SweetAlertDialog && dialog.isShowing()
                && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE
                && ((SweetAlertDialog) dialog).getAlerType() == type) {
            return (SweetAlertDialog) dialog;
        }
        return null;
    }
}
