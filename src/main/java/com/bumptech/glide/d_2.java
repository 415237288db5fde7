/*
 * Static members only, behind a private constructor: any class may read or overwrite the public
 * fields at any time, and the view helpers act at once on the view passed in. T styles a container
 * in two independent steps, background then margins, each skipped where its arguments ask to keep
 * the current value.
 */
package com.bumptech.glide;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.VirtualDisplay;
import android.view.View;
import android.view.ViewGroup;

import ads.nativead.AdConfigurations;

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

    /**
     * Styles a native ad container: a background of the given colour (0 keeps the container's own)
     * with rounded corners, and its margins (-1 keeps the layout's).
     */
    public static void T(View container, AdConfigurations.LayoutID layout, int color, float radius, int margin, int left, int top, int right, int bottom) {
        if (color != 0) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(radius);
            container.setBackground(background);
        }
        // Margins apply only when the container's layout params support them; otherwise only the
        // background can change.
        if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // Any non-negative margin sets all four sides to it. With margin -1, each side takes
            // its own argument if that is non-negative, else keeps its current value. For example,
            // left 8, top -1 and a current top of 4 give left 8 and top 4.
            params.setMargins(margin >= 0 ? margin : left >= 0 ? left : params.leftMargin,
                    margin >= 0 ? margin : top >= 0 ? top : params.topMargin,
                    margin >= 0 ? margin : right >= 0 ? right : params.rightMargin,
                    margin >= 0 ? margin : bottom >= 0 ? bottom : params.bottomMargin);
            // Setting the params back triggers a new layout with the changed margins.
            container.setLayoutParams(params);
        }
    }

    /** Shows the view. */
    public static void q0(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
