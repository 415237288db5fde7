/*
 * Replaces the window's background drawable with one flat colour. The int is ARGB, so any value
 * with zero alpha, such as 0, draws nothing.
 */
package helpers;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Window helpers for the app's dialogs. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Paints the window's background one colour (0 makes it transparent). */
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
