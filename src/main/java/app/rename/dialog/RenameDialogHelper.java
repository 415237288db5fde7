/*
 * Builds and shows the rename dialog for one file. It inflates and binds the layout and pre-fills
 * the field with the file's name minus its extension. It then requests the soft keyboard, wires
 * the clear, cancel and rename buttons and a dismiss listener, and only then shows the dialog and
 * adjusts its window. The callback receives ("Yes", new name) on confirm and ("No", "") on cancel
 * and on every dismissal.
 */
package app.rename.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.screenshots.ClearTextListener;

import app.recordings.ui.RenameCallback;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import support.DialogUtils;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;

import kotlin.io.FilesKt;

public final class RenameDialogHelper {
    /**
     * filePath must not be null, since new File(null) throws a NullPointerException.
     */
    public final void show(Context context, String filePath, RenameCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with a null parent means the root's layout params come from the dialog's
        // content view instead.
        RenameDialogBinding binding = RenameDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.rename_dialog_layout, null, false));
        Dialog dialog = new Dialog(context);
        dialog.setContentView((RelativeLayout) binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_round_corner_dialog));
        }
        dialog.setCancelable(true);
        // Back presses and outside touches dismiss the dialog, which reaches the callback only
        // through RenameDialogDismissListener.
        dialog.setCanceledOnTouchOutside(true);
        ((EditText) binding.editText).setText(FilesKt.getNameWithoutExtension(new File(filePath)));
        ((EditText) binding.editText).requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            // 2 is SHOW_FORCED and 1 is HIDE_IMPLICIT_ONLY, so the keyboard is forced open as the
            // dialog appears.
            inputMethodManager.toggleSoftInput(2, 1);
        }
        ((ImageView) binding.clearButton).setOnClickListener(new ClearTextListener(binding, 2));
        ((TextView) binding.cancelButton).setOnClickListener(new RenameDialogClickListener(inputMethodManager, binding, dialog, callback));
        ((TextView) binding.renameButton).setOnClickListener(new RenameDialogClickListener(callback, binding, inputMethodManager, dialog));
        dialog.setOnDismissListener(new RenameDialogDismissListener(this, binding, callback, inputMethodManager));
        // All listeners are attached before show(), so no click or dismissal can reach an unwired
        // dialog.
        dialog.show();
        DialogUtils.adjustWindow(dialog);
    }
}
