package dialogs;

import android.app.Dialog;

/** The loading dialog shown while a full-screen ad is about to appear; one at a time. */
public final class DialogUtils {
    public static Dialog loadingDialog;

    private DialogUtils() {
    }
}
