package com.brasaza.school;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers the screens share.
 */
public class Helpers {

    /**
     * The app's class of the given simple name, e.g. "StudentGrades"; null when there is none.
     */
    public static Class getClass(String name, Context context) {
        try {
            return Class.forName(Helpers.class.getPackage().getName() + "." + name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
