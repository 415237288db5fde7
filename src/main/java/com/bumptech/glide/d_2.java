package com.bumptech.glide;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import ads.nativead.AdConfigurations;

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
        if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.setMargins(margin >= 0 ? margin : left >= 0 ? left : params.leftMargin,
                    margin >= 0 ? margin : top >= 0 ? top : params.topMargin,
                    margin >= 0 ? margin : right >= 0 ? right : params.rightMargin,
                    margin >= 0 ? margin : bottom >= 0 ? bottom : params.bottomMargin);
            container.setLayoutParams(params);
        }
    }

    /** Shows the view. */
    public static void q0(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
