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

import callbacks.RenameCallback;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import common.DialogUtils;

import e1.d_2;
import e1.i_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import layouts.RenameDialogBinding;

import lf.k_2;

/**
 * Builds and shows the rename dialog for a file, reporting results through the callback as ("Yes",
 * newName) or ("No", "").
 */
public final class RenameDialogHelper {
    public final void show(Context context, String filePath, RenameCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No parent is passed to inflate, so root layout parameters from the XML are not applied
        // until the dialog sets the content.
        RenameDialogBinding binding = RenameDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.rename_dialog_layout, null, false));
        Dialog dialog = new Dialog(context);
        dialog.setContentView((RelativeLayout) binding.root);
        Window window = dialog.getWindow();
        if (window != null) {
            Object lock = i_2.a;
            window.setBackgroundDrawable(d_2.b(context, R.drawable.bg_round_corner_dialog));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((EditText) binding.nameInput).setText(k_2.i0(new File(filePath)));
        ((EditText) binding.nameInput).requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            // Flags 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY, opening the keyboard at once
            // for the focused input.
            inputMethodManager.toggleSoftInput(2, 1);
        }
        ((ImageView) binding.clearButton).setOnClickListener(new ClearTextListener(binding, 2));
        ((TextView) binding.cancelButton).setOnClickListener(new RenameDialogClickListener(inputMethodManager, binding, dialog, callback));
        ((TextView) binding.renameButton).setOnClickListener(new RenameDialogClickListener(callback, binding, inputMethodManager, dialog));
        dialog.setOnDismissListener(new RenameDialogDismissListener(this, binding, callback, inputMethodManager));
        dialog.show();
        DialogUtils.adjustWindow(dialog);
    }
}
