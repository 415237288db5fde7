package com.bumptech.glide;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * The app's shared state, held in statics (R8 moved them into this Glide package), and its view
 * helpers: a and b are the screen-capture consent's result code and data, c is the microphone,
 * d the internal (playback) audio, e the resolution ("360", "480", "720") and f the frame rate
 * ("30", "60", "90") that the consent screen writes and the recorder reads; i the dialog shown on
 * back.
 */
public final class d_2 {
    public static int a;
    public static Intent b;
    public static boolean c;
    public static boolean d;
    // The values that the default resolution and frame rate settings map to.
    public static String e = "360";
    public static String f = "30";
    public static Dialog i;

    private d_2() {
    }

    /** Hides the view (GONE). */
    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides the view but keeps its place (INVISIBLE). */
    public static void O(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Shows the view. */
    public static void q0(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
