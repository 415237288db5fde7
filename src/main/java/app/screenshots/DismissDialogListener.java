/*
 * Click listener that closes the dialog it was given. Both switch branches call dismiss, so the
 * type passed at construction does not change what a click does.
 */
package app.screenshots;

import android.view.View;

import android.app.Dialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final int type;

    public final Dialog dialog;

    public DismissDialogListener(Dialog alertDialog, int type) {
        this.type = type;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Dialog deleteDialog = this.dialog;
        switch (type) {
            case 0:
                deleteDialog.dismiss();
                return;
            default:
                deleteDialog.dismiss();
                return;
        }
    }
}
