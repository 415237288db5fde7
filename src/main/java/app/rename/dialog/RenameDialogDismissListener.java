/*
 * Runs on every dismissal of the rename dialog, whether it comes from the cancel or rename button,
 * the back key or a touch outside. It logs "renameCancelled" through AdLogger, clears focus from
 * the text field, reports ("No", "") to the callback and then hides the soft keyboard.
 */
package app.rename.dialog;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.recordings.ui.RenameCallback;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;

import logging.AdLogger;

public final class RenameDialogDismissListener implements DialogInterface.OnDismissListener {
    public final InputMethodManager inputMethodManager;
    /**
     * Only used as the first argument to AdLogger.log.
     */
    public final RenameDialogHelper owner;
    public final RenameDialogBinding binding;
    public final Function2 callback;

    public RenameDialogDismissListener(RenameDialogHelper renameDialogHelper, RenameDialogBinding renameDialogBinding, RenameCallback renameCallback, InputMethodManager inputMethodManager) {
        this.owner = renameDialogHelper;
        this.binding = renameDialogBinding;
        this.callback = renameCallback;
        this.inputMethodManager = inputMethodManager;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RenameDialogHelper renameDialogHelper = this.owner;
        Intrinsics.checkNotNullParameter(renameDialogHelper, "this$0");
        RenameDialogBinding renameDialogBinding = this.binding;
        Intrinsics.checkNotNullParameter(renameDialogBinding, "$binding");
        Function2 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$eventCallback");
        AdLogger.log(renameDialogHelper, "renameCancelled");
        ((EditText) renameDialogBinding.editText).clearFocus();
        // Called even after a confirmed rename, so callers see this ("No", "") after the ("Yes",
        // text) from RenameDialogClickListener.
        callback.invoke("No", "");
        InputMethodManager inputMethodManager = this.inputMethodManager;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(((EditText) renameDialogBinding.editText).getWindowToken(), 0);
        }
    }
}
