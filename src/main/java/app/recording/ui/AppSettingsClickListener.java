/*
 * Acts only when tapped, with the dialog and activity given at construction. The settings intent
 * is built by hand from action and category strings plus three integer flags, and it targets this
 * app through its own package name.
 */
package app.recording.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;

/**
 * The "Settings" button of the consent screen's permission-denied dialog (case 1 of the merged
 * app.intro.ClickRouter): opens this app's system settings page and closes the recording task.
 */
public final class AppSettingsClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ProjectionActivity activity;

    public AppSettingsClickListener(Dialog dialog, ProjectionActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before leaving so it is not left attached to an activity that is
        // about to finish.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The package: URI built from the running activity's package name tells the details screen
        // which app to show, whatever package the app is installed under.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS:
        // settings opens in its own task and is kept out of history and recents.
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        activity.startActivity(intent);
        // The current task is closed after launching settings, so returning from settings does
        // not land back on this screen.
        activity.finishAndRemoveTask();
    }
}
