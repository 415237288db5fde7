/*
 * Receives the results of three activity-result requests made by HomeActivity, chosen by kind: an
 * audio permission request, a delete request and a rename request. The permission result stores
 * the recAudio preference for each entry. It then launches the activity's
 * storagePermissionLauncher whether audio was granted or not. The delete and rename results check
 * for RESULT_OK, notify the static MainFragment.sharedData holder if it is set, show a toast and
 * may show an interstitial ad. The rename branch reads sourceFile and targetFile from the
 * activity, so both must be set before that request is launched.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import com.bumptech.glide.e_2;
import prefs.SharedPreferencesExtensionsKt;
import config.AppConfig;
import holder.MainFragmentHolder;
import prefs.PreferenceAccess;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Map;

public final class HomeResultCallback implements ActivityResultCallback<Object> {
    // 0: audio permission result, 1: delete request result, otherwise: rename request result
    public final int kind;
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        HomeActivity this$0 = this.activity;
        switch (i) {
            case 0:
                // The result maps each permission name to whether it was granted. The loop saves
                // recAudio and launches the storage request once per entry, so an empty map
                // launches nothing.
                Map<String, Boolean> it = (Map) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                for (Map.Entry<String, Boolean> entry : it.entrySet()) {
                    boolean booleanValue = entry.getValue().booleanValue();
                    Log.i("HomeActivity", "Audio permission: " + booleanValue);
                    ActivityResultLauncher launcher = this$0.storagePermissionLauncher;
                    // The two branches differ only in the recAudio value they save. The storage
                    // request that follows is the same in both.
                    if (booleanValue) {
                        SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(this$0).preferences;
                        if (sharedPreferences != null) {
                            SharedPreferencesExtensionsKt.saveBoolean(sharedPreferences, "recAudio", true);
                        }
                        // API level 33 and up asks for the separate READ_MEDIA_VIDEO and
                        // READ_MEDIA_IMAGES permissions. Older levels ask for read and write
                        // access to external storage instead.
                        if (android.os.Build.VERSION.SDK_INT >= 33) {
                            launcher.launch(new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"});
                        } else {
                            launcher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                        }
                    } else {
                        SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceAccess.getInstance(this$0).preferences;
                        if (sharedPreferences2 != null) {
                            SharedPreferencesExtensionsKt.saveBoolean(sharedPreferences2, "recAudio", false);
                        }
                        if (android.os.Build.VERSION.SDK_INT >= 33) {
                            launcher.launch(new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"});
                        } else {
                            launcher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                        }
                    }
                }
                return;
            case 1:
                ActivityResult result = (ActivityResult) obj;
                HomeActivity.Companion companion = HomeActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // -1 is Activity.RESULT_OK. Any other code, including a cancel, takes the denied
                // path below.
                if (result.getResultCode() == -1) {
                    e_2.r(this$0, "delete_done_del_dialogue");
                    MainFragmentHolder mainFragmentHolder = MainFragment.sharedData;
                    // sharedData is a static that may be null. In that case the notification is
                    // skipped, but the toast and the ad check still run.
                    if (mainFragmentHolder != null) {
                        mainFragmentHolder.onFilesDeleted();
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this$0, this$0.getString(R.string.delete_successfully), 0).show();
                    // The interstitial shows only when the AppConfig flag is on and e_2.p returns
                    // true for this activity. Every path after this point just ends the callback.
                    if (AppConfig.appInterstitialAds) {
                        if (e_2.p(this$0)) {
                            this$0.showInterstitialAd("");
                            return;
                        }
                        return;
                    }
                    return;
                }
                e_2.r(this$0, "delete_cancel_del_dialogue");
                Toast.makeText(this$0, this$0.getString(R.string.action_denied), 0).show();
                return;
            default:
                ActivityResult it2 = (ActivityResult) obj;
                HomeActivity.Companion companion2 = HomeActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (it2.getResultCode() == -1) {
                    // File.renameTo signals failure by returning false rather than throwing. A
                    // failed rename therefore skips the holder call and the toast, but the
                    // interstitial check below still runs because it sits outside that if.
                    File file = this$0.sourceFile;
                    File file2 = this$0.targetFile;
                    // The success toast shows only when the rename went through.
                    if (file.renameTo(file2)) {
                        MainFragmentHolder mainFragmentHolder2 = MainFragment.sharedData;
                        if (mainFragmentHolder2 != null) {
                            mainFragmentHolder2.onFileRenamed();
                        }
                        Toast.makeText(this$0, this$0.getString(R.string.successful), 0).show();
                    }
                    if (AppConfig.appInterstitialAds) {
                        if (e_2.p(this$0)) {
                            this$0.showInterstitialAd("");
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A non-OK result shows the denied string. Unlike the delete branch, no event name
                // goes to e_2.r here.
                Toast.makeText(this$0, this$0.getString(R.string.denied), 0).show();
                return;
        }
    }
}
