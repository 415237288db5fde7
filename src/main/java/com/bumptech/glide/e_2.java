package com.bumptech.glide;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics helper (kept under the name the shrinker gave it): events and screen views
 * go to Firebase Analytics.
 */
public final class e_2 {
    /** The analytics instance, for callers that have no Context at hand. */
    public static FirebaseAnalytics d;

    private e_2() {
    }

    /** Logs the event name. */
    public static void r(Context context, String name) {
        d = FirebaseAnalytics.getInstance(context);
        d.logEvent(name, null);
    }

    /** Logs a screen view of the screen name. */
    public static void s(Context context, String screen) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        d = FirebaseAnalytics.getInstance(context);
        d.logEvent("screen_view", params);
    }
}
