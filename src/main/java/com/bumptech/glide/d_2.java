package com.bumptech.glide;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.view.View;

/**
 * The app's shared state (the screen-capture grant, the recording's sound and resolution choices,
 * the dialog shown on back) and its view helpers.
 */
public final class d_2 {
    /** The screen-capture consent: its result code and data. */
    public static int a;
    public static Intent b;
    /** The sound choice applied to a recording (microphone, internal audio). */
    public static boolean c;
    public static boolean d;
    /** The resolution applied to a recording. */
    public static String e;
    public static Dialog i;
    /** The recorder's virtual display, lent to a screenshot taken while the recording is paused. */
    public static VirtualDisplay g;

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
