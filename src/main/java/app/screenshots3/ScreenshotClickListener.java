/*
 * Handles the buttons of the screenshot preview activity, with the action code given at
 * construction choosing what a click does. Code 0 forwards to the close view, 1 stops the
 * screenshot service, 2 shares the screenshot, 3 deletes it, and any other code opens the home
 * screen at the screenshot's position. Cases 1 to 3 share the static ScreenShotService.outputDir:
 * case 1 sets it to null, and later share or delete clicks read it. Once they act, cases 2, 3 and
 * the default set actionPerformed and finish the activity.
 */
package app.screenshots3;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity;
import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity;
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.text.StringsKt;

import app.recordings.ui.ShareDeleteScanListener;

public final class ScreenshotClickListener implements View.OnClickListener {
    public final InvisibleScreenshotActivity activity;
    public final int action;

    public ScreenshotClickListener(InvisibleScreenshotActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        InvisibleScreenshotActivity activity = this.activity;
        switch (i) {
            case 0:
                View view2 = activity.closeScreenShotPreview;
                // performClick runs whatever listener the close view has, so the closing steps are
                // defined there.
                view2.performClick();
                return;
            case 1:
                // actionPerformed is set by the share, delete and home actions.
                if (!activity.actionPerformed) {
                    activity.finish();
                }
                Intent intent = new Intent(activity, ScreenShotService.class);
                // Sends the STOP action to ScreenShotService; clearing outputDir afterwards means
                // later share or delete clicks find no screenshot file.
                intent.setAction("STOP");
                activity.startService(intent);
                ScreenShotService.outputDir = null;
                activity.finish();
                return;
            case 2:
                String string = activity.getString(R.string.check_cool_app);
                // trimIndent drops the blank first and last lines and the common indent. A
                // single-line resource therefore leaves its text plus one line break, and the
                // store link follows on the next line.
                StringBuilder sb = new StringBuilder(StringsKt.trimIndent("\n                    " + string
                        + "\n                    \n                    "));
                sb.append("https://play.google.com/store/apps/details?id=");
                String packageName = activity.getPackageName();
                String shareText = sb.append(packageName.trim()).toString();
                String[] paths = new String[1];
                File screenshotFile = ScreenShotService.outputDir;
                // With no screenshot file, the array holds a single null path.
                paths[0] = screenshotFile != null ? screenshotFile.getAbsolutePath() : null;
                // Sharing starts once the scan of the screenshot has finished
                MediaScannerConnection.scanFile(activity, paths, null, new ShareDeleteScanListener(2, activity, shareText));
                activity.actionPerformed = true;
                View view3 = activity.deleteScreenShot;
                // The delete button stops taking clicks while the activity finishes.
                view3.setClickable(false);
                activity.finish();
                return;
            case 3:
                File file = ScreenShotService.outputDir;
                // When no screenshot file is recorded, nothing happens and the activity stays
                // open.
                if (file != null) {
                    String absolutePath = file.getAbsolutePath();
                    if (absolutePath != null) {
                        File file2 = new File(absolutePath);
                        ArrayList videoList = new ArrayList();
                        videoList.add(Uri.fromFile(file2));
                        if (file2.exists()) {
                            // Only after a successful delete is the adapter told that its first
                            // position is gone.
                            if (file2.delete()) {
                                RecyclerView.Adapter adapter = activity.adapter;
                                adapter.notifyItemRemoved(0);
                                Log.d("AppLogs_SS", "File deleted successfully");
                            } else {
                                Log.d("AppLogs_SS", "Failed to delete file");
                            }
                        } else {
                            Log.d("AppLogs_SS", "File does not exist");
                        }
                        // The screenshot list, when one is open, shows the change.
                        ScreenshotFragment fragmentHolder = CoreSsActivity.currentFragment;
                        if (fragmentHolder != null) {
                            fragmentHolder.reloadIfAdded();
                        }
                        // The toast, the flag and the closing run whatever the delete outcome; a
                        // duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, "Deleted Successfully", 0).show();
                        activity.actionPerformed = true;
                        View view4 = activity.shareScreenShot;
                        view4.setClickable(false);
                        // finishAndRemoveTask also removes the task from recents, unlike the plain
                        // finish used in the other cases.
                        activity.finishAndRemoveTask();
                    }
                }
                return;
            default:
                Intent intent2 = new Intent(activity, HomeActivity.class);
                File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + "MyScreenShots").listFiles();
                // Points at the screenshot the preview shows, in the folder as listed (the viewer's
                // pages when opened from here). Integer.MIN_VALUE marks an unreadable folder, and a
                // screenshot no longer in it gives -1.
                intent2.putExtra("image_position", listFiles != null ? Arrays.asList(listFiles).indexOf(new File(activity.getIntent().getStringExtra("ssFilePath"))) : Integer.MIN_VALUE);
                activity.startActivity(intent2);
                activity.actionPerformed = true;
                activity.finish();
                return;
        }
    }
}
