/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. This SDK answers "no ad": initializing it starts no adapter and makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        Log.i("Ads", "Mobile Ads stand-in initialized: every ad load answers no fill.");
    }
}
