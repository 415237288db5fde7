/*
 * Handles a dialog button click by doing nothing, whichever dialog or button sent it.
 */
package app.tool.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally left empty.
    }
}
