/*
 * Click handler that dismisses a dialog, with buttonKind picking the variant: kinds 0 and 1
 * require a non-null dialog and only dismiss it, while any other kind dismisses it if present and
 * then passes "theme_cancel_setting_fragment" with the view's context to e_2.r.
 */
package app.recording.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int buttonKind;

    public ButtonClickListener(Dialog dialog, int buttonKind) {
        this.buttonKind = buttonKind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonKind) {
            case 1: {
                // checkNotNullParameter throws on a null dialog, so kinds 0 and 1 fail at once,
                // where the default kind allows null.
                Intrinsics.checkNotNullParameter(dialog, "$this_with");
                dialog.dismiss();
                return;
            }
            default: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                com.bumptech.glide.e_2.r(context, "theme_cancel_setting_fragment");
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                dialog.dismiss();
                return;
            }
        }
    }
}
