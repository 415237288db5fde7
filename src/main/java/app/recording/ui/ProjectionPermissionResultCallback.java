/*
 * Activity-result callback for ProjectionActivity that handles two kinds of result, picked by
 * resultKind. Kind 0 receives a permission map: if both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO map
 * to true, it passes "storage_allowed" to e_2.r and moves on to recording; otherwise it shows a
 * permission-denied dialog. Any other kind receives an ActivityResult: on RESULT_OK it saves the
 * code and data in d_2 and goes to the overlay countdown, the Recorder service or
 * proceedToRecording; on any other code it finishes the activity.
 */
package app.recording.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.obbetor.screen_recorder.Recorder;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import prefs.PreferenceAccess;

import app.recorder.RecorderState;

import kotlin.jvm.internal.Intrinsics;

import support.DialogUtils;

import java.util.Map;

public final class ProjectionPermissionResultCallback implements ActivityResultCallback {
    public final ProjectionActivity activity;
    public final int resultKind;

    public ProjectionPermissionResultCallback(ProjectionActivity activity, int kind) {
        this.resultKind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = resultKind;
        ProjectionActivity activity = this.activity;

        switch (kind) {
            case 0:
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                Object img = map.get("android.permission.READ_MEDIA_IMAGES");
                Boolean trueVal = Boolean.TRUE;

                // areEqual against Boolean.TRUE treats a missing key or a null value as denied, so
                // both entries must be present and true.
                if (Intrinsics.areEqual(img, trueVal) && Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_VIDEO"), trueVal)) {
                    com.bumptech.glide.e_2.r(activity, "storage_allowed");

                    // On API 34 and above the Recorder service is started at once with the START
                    // action and the activity closes; below 34 the activity's proceedToRecording
                    // takes over.
                    if (Build.VERSION.SDK_INT >= 34) {
                        Intent intent = new Intent(activity, Recorder.class);
                        intent.setAction("START");

                        // RecorderState.sdkVersion, not Build.VERSION, picks the call: 26 or
                        // higher uses startForegroundService, anything lower uses a plain
                        // startService.
                        if (RecorderState.sdkVersion >= 26) {
                            ContextCompat.startForegroundService(activity, intent);
                        } else {
                            activity.startService(intent);
                        }

                        activity.finishAndRemoveTask();
                        PreferenceAccess prefs1 = PreferenceAccess.getInstance(activity);
                        PreferenceAccess prefs2 = PreferenceAccess.getInstance(activity);
                        // The counter is read from prefs2, raised by one and written to both
                        // instances, so a stored 4 becomes 5.
                        prefs2.setCounter(prefs2.getCounter() + 1);
                        prefs1.setCounter(prefs2.getCounter());
                        activity.finish();
                    } else {
                        activity.proceedToRecording();
                    }
                } else {
                    com.bumptech.glide.e_2.r(activity, "storage_denied");

                    View view = LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_permission_denied_layout, null);

                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    Dialog dialog = new Dialog(activity);
                    // Dismissing the dialog in any way ends the activity's task, including the
                    // cancel button, whose kind-0 ButtonClickListener only dismisses it.
                    dialog.setOnDismissListener(d -> activity.finishAndRemoveTask());
                    dialog.setContentView(view);

                    Button btnSettings = view.findViewById(R.id.btnSettings);
                    AppCompatButton btnCancel = view.findViewById(R.id.btCancel);

                    btnSettings.setOnClickListener(new AppSettingsClickListener(dialog, activity));
                    btnCancel.setOnClickListener(new ButtonClickListener(dialog, 0));
                    dialog.show();

                    // window is null-checked before the rounded background is set;
                    // DialogUtils.adjustWindow then runs on the dialog after it is shown.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
                    }
                    DialogUtils.adjustWindow(dialog);
                }
                break;

            default:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // A null result is ignored: no event is recorded and the activity stays open.
                if (result != null) {
                    int resultCode = result.getResultCode();
                    // -1 is Activity.RESULT_OK; only in that case are the result code and data
                    // Intent saved in d_2.a and d_2.b.
                    if (resultCode == -1) {
                        com.bumptech.glide.e_2.r(activity, "recording_allowed");
                        com.bumptech.glide.d_2.a = resultCode;
                        com.bumptech.glide.d_2.b = result.getData();

                        // With overlay permission the overlay is set up and the countdown starts;
                        // without it, the flow matches the storage branch and starts the service
                        // at once on API 34 and above.
                        if (Settings.canDrawOverlays(activity)) {
                            activity.setupOverlay();
                            activity.startCountdown();
                        } else if (Build.VERSION.SDK_INT >= 34) {
                            Intent intent = new Intent(activity, Recorder.class);
                            intent.setAction("START");

                            if (RecorderState.sdkVersion >= 26) {
                                ContextCompat.startForegroundService(activity, intent);
                            } else {
                                activity.startService(intent);
                            }

                            activity.finishAndRemoveTask();
                            PreferenceAccess prefs1 = PreferenceAccess.getInstance(activity);
                            PreferenceAccess prefs2 = PreferenceAccess.getInstance(activity);
                            prefs2.setCounter(prefs2.getCounter() + 1);
                            prefs1.setCounter(prefs2.getCounter());
                            activity.finish();
                        } else {
                            activity.proceedToRecording();
                        }
                    } else {
                        // Any other code, such as RESULT_CANCELED (0), passes "recording_denied"
                        // to e_2.r and finishes the activity.
                        com.bumptech.glide.e_2.r(activity, "recording_denied");
                        activity.finish();
                    }
                }
                break;
        }
    }
}
