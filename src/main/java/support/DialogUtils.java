/*
 * A static helper that resizes a plain Dialog's window to the full screen width, with its height
 * set by its content.
 */
package support;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog window helpers.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Makes a shown dialog span the screen's width, its height following its content. */
    public static void adjustWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog that has no window is left unchanged.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
