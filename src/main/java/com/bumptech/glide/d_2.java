package com.bumptech.glide;

import android.content.Intent;
import android.view.View;

/**
 * The app's recording configuration, held in statics (R8 moved them into this Glide package): the
 * consent screen writes them and the recorder reads them when it starts. a and b are the
 * screen-capture consent's result code and data, c is the microphone, d the internal (playback)
 * audio, e the resolution ("360", "480", "720") and f the frame rate ("30", "60", "90").
 */
public final class d_2 {
    public static int a;
    public static Intent b;
    public static boolean c;
    public static boolean d;
    // The values that the default resolution and frame rate settings map to.
    public static String e = "360";
    public static String f = "30";

    private d_2() {
    }

    /** Hides a view (GONE). */
    public static void I(View view) {
        view.setVisibility(View.GONE);
    }
}
