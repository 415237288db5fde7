/*
 * Handles the cancel and rename buttons of the rename dialog built in RenameDialogHelper. The
 * constructor used decides the action: the one taking the InputMethodManager first sets 0
 * (cancel), the one taking the callback first sets 1 (confirm). Both paths hide the soft keyboard,
 * dismiss the dialog and call the callback, with ("No", "") for cancel or ("Yes", typed text) for
 * confirm. Dismissing also fires the dialog's RenameDialogDismissListener.
 */
package app.rename.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.callbacks2.AnalyticsBaseActivity;

import app.recordings.ui.RenameCallback;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;

public final class RenameDialogClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor: 0 for cancel, 1 for confirm; onClick treats any non-zero value as
     * confirm.
     */
    public final int action;
    public final InputMethodManager inputMethodManager;
    public final RenameDialogBinding binding;
    public final Dialog renameDialog;
    public final Function2 callback;

    /**
     * Cancel-button constructor; only the parameter order distinguishes it from the confirm
     * constructor below.
     */
    public RenameDialogClickListener(InputMethodManager inputMethodManager, RenameDialogBinding renameDialogBinding, Dialog dialog, RenameCallback renameCallback) {
        this.action = 0;
        this.inputMethodManager = inputMethodManager;
        this.binding = renameDialogBinding;
        this.renameDialog = dialog;
        this.callback = renameCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        RenameDialogBinding renameDialogBinding = this.binding;
        Dialog dialog = this.renameDialog;
        Function2 callback = this.callback;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(renameDialogBinding, "$binding");
                Intrinsics.checkNotNullParameter(dialog, "$renameDialog");
                Intrinsics.checkNotNullParameter(callback, "$eventCallback");
                if (inputMethodManager != null) {
                    // The keyboard is hidden before dismiss while the EditText still has a window
                    // token to pass.
                    inputMethodManager.hideSoftInputFromWindow(((EditText) renameDialogBinding.editText).getWindowToken(), 0);
                }
                // dismiss() triggers the RenameDialogDismissListener set in RenameDialogHelper,
                // which calls the callback again with ("No", "").
                dialog.dismiss();
                new AnalyticsBaseActivity(1).logEvent("cancel_rename_dialogue_rename_dialogue");
                callback.invoke("No", "");
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$eventCallback");
                Intrinsics.checkNotNullParameter(renameDialogBinding, "$binding");
                Intrinsics.checkNotNullParameter(dialog, "$renameDialog");
                // The callback gets the raw text with no trimming and no extension added, and it
                // is called before the dialog is dismissed. The dismiss listener's ("No", "") call
                // comes after it.
                callback.invoke("Yes", ((EditText) renameDialogBinding.editText).getText().toString());
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((EditText) renameDialogBinding.editText).getWindowToken(), 0);
                }
                dialog.dismiss();
                return;
        }
    }

    /**
     * Confirm-button constructor; it sets action 1.
     */
    public RenameDialogClickListener(RenameCallback renameCallback, RenameDialogBinding renameDialogBinding, InputMethodManager inputMethodManager, Dialog dialog) {
        this.action = 1;
        this.callback = renameCallback;
        this.binding = renameDialogBinding;
        this.inputMethodManager = inputMethodManager;
        this.renameDialog = dialog;
    }
}
