/*
 * A static helper that a DialogFragment calls to size its dialog's window to the full width, with
 * its height set by its content.
 */
package utils;

import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/** Window settings shared by the app's dialog fragments. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** The dialog spans the screen's width and wraps its content's height. */
    public static void configure(DialogFragment fragment) {
        // getDialog is null before the fragment has created its dialog, or when the fragment shows
        // none; in that case nothing changes.
        Window window = fragment.getDialog() != null ? fragment.getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
