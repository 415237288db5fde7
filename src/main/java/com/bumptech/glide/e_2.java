package com.bumptech.glide;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics helper (R8 moved it into this Glide package).
 */
public final class e_2 {
    public static FirebaseAnalytics d;

    private e_2() {
    }

    /** Logs one analytics event by name. */
    public static void r(Context context, String event) {
        if (d == null) {
            d = FirebaseAnalytics.getInstance(context);
        }
        d.logEvent(event, null);
    }
}
