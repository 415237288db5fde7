/*
 * Handles the dialog button by opening this app's system details page. The page is launched
 * through the tools activity's result launcher, so that activity is called back when the user
 * returns.
 */
package grantactions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

/**
 * "Grant Permission" of the tools dialog's microphone explanation (kind 2): opens the app's settings
 * page, where the permission can be allowed; the dialog re-checks the audio chip when it returns.
 */
public final class GrantPermissionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object activity;

    public GrantPermissionListener(int kind, Object target, Object activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored activity must be a ToolsDialogActivity, or this cast throws
        // ClassCastException.
        ToolsDialogActivity activity = (ToolsDialogActivity) this.activity;
        // The package URI picks this app's own details page rather than the general list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.audioSettingsResultLauncher.launch(intent);
    }
}
