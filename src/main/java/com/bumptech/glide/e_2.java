/*
 * Static wrappers with no state of their own. The logging helpers fetch the analytics instance
 * from the context on every call instead of using the field d, and the other two delegate to
 * PreferenceAccess and InterstitialAdManager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.os.Bundle;
import ads.InterstitialAdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import prefs.PreferenceAccess;

/** The app's analytics helpers and the analytics instance that the application sets at start. */
public final class e_2 {
    public static FirebaseAnalytics d;
    public static int e;

    private e_2() {
    }

    /** Logs an analytics event. */
    public static void r(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    /** Logs a screen view. */
    public static void s(Context context, String screen) {
        Bundle bundle = new Bundle();
        // The screen name travels as the screen_name parameter of a screen_view event.
        bundle.putString("screen_name", screen);
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }

    /** The app's preferences, as the language screens hold them in a lazy. */
    public static PreferenceAccess j(Context context) {
        return PreferenceAccess.getInstance(context);
    }

    /** Whether the device is online. */
    public static boolean p(Context context) {
        return InterstitialAdManager.INSTANCE.isNetworkAvailable(context);
    }
}
