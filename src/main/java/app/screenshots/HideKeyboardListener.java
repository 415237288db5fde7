/*
 * Click handler for the rename dialog's cancel button. It hides the soft keyboard using the edit
 * field's window token, then dismisses the dialog. Both switch branches do the same work; the mode
 * only picks which one runs.
 */
package app.screenshots;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;

    // ═══════════════════════════════════════════════════════════
    //  HIDE KEYBOARD LISTENER (used by cancelButton)
    // ═══════════════════════════════════════════════════════════
    public final class HideKeyboardListener implements View.OnClickListener {
        public final int mode;
        /**
         * Can be null when the system service lookup returned nothing. The keyboard step is then
         * skipped and only the dialog closes.
         */
        public final InputMethodManager inputMethodManager;
        public final RenameDialogBinding binding;
        /**
         * The dialog is dismissed by this listener, so it must be the one holding the binding's
         * views.
         */
        public final AlertDialog dialog;

        public HideKeyboardListener(InputMethodManager imm, RenameDialogBinding binding, AlertDialog dialog, int param) {
            this.mode = param;
            this.inputMethodManager = imm;
            this.binding = binding;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            switch (this.mode) {
                case 0: {
                    RenameDialogBinding bindingRef = this.binding;
                    AlertDialog dialogRef = this.dialog;
                    // A null binding or dialog throws here, before anything is hidden or
                    // dismissed.
                    Intrinsics.checkNotNullParameter(bindingRef, "$binding");
                    Intrinsics.checkNotNullParameter(dialogRef, "$okyDialog");

                    InputMethodManager imm = this.inputMethodManager;
                    if (imm != null) {
                        // The token comes from the edit field, so the keyboard attached to that
                        // field's window is the one asked to hide.
                        imm.hideSoftInputFromWindow(((EditText) bindingRef.editText).getWindowToken(), 0);
                    }
                    // Hiding comes first, while the dialog window that owns the field's token
                    // still exists.
                    dialogRef.dismiss();
                    break;
                }
                // Any mode other than 0 lands here and behaves identically.
                default: {
                    RenameDialogBinding bindingRef = this.binding;
                    AlertDialog dialogRef = this.dialog;
                    int mode = CardItemHolder.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(bindingRef, "$binding");
                    Intrinsics.checkNotNullParameter(dialogRef, "$okyDialog");

                    InputMethodManager imm = this.inputMethodManager;
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(((EditText) bindingRef.editText).getWindowToken(), 0);
                    }
                    dialogRef.dismiss();
                    break;
                }
            }
        }
    }
