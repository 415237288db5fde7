/*
 * Click handler for the rename dialog's clear button. It empties the text of the binding's edit
 * field in place, whatever mode it was built with. The mode only picks a switch branch, and all
 * three branches run the same clear.
 */
package app.screenshots;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;

    // ═══════════════════════════════════════════════════════════
    //  CLEAR TEXT LISTENER
    // ═══════════════════════════════════════════════════════════
    public final class ClearTextListener implements View.OnClickListener {
        /**
         * Branch selector passed in by the creator (0 or 1 at the call sites in
         * PopupMenuItemClickListener). It changes which branch runs but not what happens.
         */
        public final int mode;
        public final RenameDialogBinding binding;

        public ClearTextListener(RenameDialogBinding binding, int param) {
            this.mode = param;
            this.binding = binding;
        }

        @Override
        public final void onClick(View v) {
            switch (this.mode) {
                case 0: {
                    RenameDialogBinding bindingRef = this.binding;
                    // Kotlin parameter check that throws at once if the listener was built with a
                    // null binding, before the text is touched.
                    Intrinsics.checkNotNullParameter(bindingRef, "$binding");
                    ((EditText) bindingRef.editText).getText().clear();
                    break;
                }
                case 1: {
                    RenameDialogBinding bindingRef = this.binding;
                    int mode = CardItemHolder.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(bindingRef, "$binding");
                    ((EditText) bindingRef.editText).getText().clear();
                    break;
                }
                // Any mode other than 0 or 1 also lands here and clears the same field.
                default: {
                    RenameDialogBinding bindingRef = this.binding;
                    Intrinsics.checkNotNullParameter(bindingRef, "$binding");
                    ((EditText) bindingRef.editText).getText().clear();
                    break;
                }
            }
        }
    }
