/*
 * Handles button clicks in the recording settings dialog according to a caseIndex fixed at
 * construction. Case 0 closes the settings dialog itself. Case 1 closes the overlay-permission
 * dialog and opens the system screen for granting this app draw-over-apps permission. Any other
 * value only closes the overlay-permission dialog.
 */
package app.recording.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;

public final class RecordingSettingsClickHandler implements View.OnClickListener {
    public final int caseIndex;
    public final RecordingSettingsDialog dialog;

    public RecordingSettingsClickHandler(RecordingSettingsDialog recordingSettingsDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        RecordingSettingsDialog recordingSettingsDialog = this.dialog;
        switch (caseIndex) {
            case 0:
                int dialogCode = RecordingSettingsDialog.DIALOG_CODE;
                recordingSettingsDialog.dismiss();
                break;
            case 1:
                int dialogCode2 = RecordingSettingsDialog.DIALOG_CODE;
                // The overlay-permission dialog may be null, so it is checked before dismissing,
                // and the settings screen is opened either way.
                Dialog dialog = recordingSettingsDialog.overlayPermissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The URI is package: followed by the app's package name, which points the
                // settings screen at this app's own entry. A null context leaves packageName null,
                // and append then writes the text null.
                StringBuilder sb2 = new StringBuilder("package:");
                Context context = recordingSettingsDialog.getContext();
                Context applicationContext;
                String packageName;
                if (context != null && (applicationContext = context.getApplicationContext()) != null) {
                    packageName = applicationContext.getPackageName();
                } else {
                    packageName = null;
                }
                sb2.append(packageName);
                intent.setData(Uri.parse(sb2.toString()));
                // The screen is opened through the dialog's registered launcher, so its outcome
                // comes back to that launcher's result callback rather than to this handler.
                recordingSettingsDialog.overlayPermissionLauncher.launch(intent);
                break;
            default:
                int dialogCode3 = RecordingSettingsDialog.DIALOG_CODE;
                Dialog dialog2 = recordingSettingsDialog.overlayPermissionDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                break;
        }
    }
}
