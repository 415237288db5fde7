/*
 * Holds one app-wide loadingDialog reference and two setup steps for dialogs. setupDialog must run
 * before the dialog gets its content, because Android rejects window features requested after
 * that.
 */
package dialogs;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/** The loading dialog shown while a full-screen ad is about to appear; one at a time. */
public final class DialogUtils {
    public static Dialog loadingDialog;

    private DialogUtils() {
    }

    /** A dialog without a title bar. */
    public static void setupDialog(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's window spans 90% of the screen width. */
    public static void setDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Example: a screen 1080 px wide gives a 972 px window; a dialog without a window is
            // left unchanged.
            window.setLayout((int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
