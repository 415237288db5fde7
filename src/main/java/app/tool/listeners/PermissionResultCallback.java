/*
 * Handles activity results for the tools dialog, with kind picking the handler: 0 the camera
 * permission, 1 and 2 overlay settings, 3 audio settings, and any other value the audio permission
 * request. Kinds 0 and the default expect a Boolean result, and kinds 1 to 3 expect an
 * ActivityResult; a launcher of the other type fails the cast. The overlay handlers ignore the
 * returned ActivityResult and ask Settings.canDrawOverlays again. The audio handlers read the
 * floatingControlEnabled and fenvoDorEnabled flags that ChipGroupSelectionListener stored before
 * launching.
 */
package app.tool.listeners;

import android.Manifest;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityToolsDialogBinding;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PermissionResultCallback<O> implements ActivityResultCallback<O> {
    public final ToolsDialogActivity activity;
    public final int kind;
    public PermissionResultCallback(ToolsDialogActivity activity,  int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(O result) {
        switch (this.kind) {
            case 0:
                onCameraPermissionResult(this.activity, (Boolean) result);
                return;
            case 1:
                onFenvoDorOverlayResult(this.activity, (ActivityResult) result);
                return;
            case 2:
                onOverlaySettingsResult(this.activity, (ActivityResult) result);
                return;
            case 3:
                onAudioSettingsResult(this.activity, (ActivityResult) result);
                return;
            default:
                onAudioPermissionResult(this.activity, (Boolean) result);
        }

    }

    /**
     * A camera grant alone is not enough: startFenvoDor runs only when overlays are also allowed,
     * otherwise the overlay request follows. A denial calls stopFenvoDor.
     */
    private static void onCameraPermissionResult(ToolsDialogActivity activity, Boolean granted) {
        if (granted) {
            if (Settings.canDrawOverlays(activity)) {
                activity.startFenvoDor();
            } else {
                activity.requestOverlayPermission();
            }
        } else {
            activity.stopFenvoDor();
        }

    }

    private static void onFenvoDorOverlayResult(ToolsDialogActivity activity, ActivityResult result) {
        // The ActivityResult is not read; the overlay grant is queried again because that is the
        // state that matters after the settings page closes.
        boolean granted = Settings.canDrawOverlays(activity);
        if (granted) {
            activity.startFenvoDor();
        } else {
            activity.stopFenvoDor();
        }

    }

    private static void onOverlaySettingsResult(ToolsDialogActivity activity, ActivityResult result) {
        boolean granted = Settings.canDrawOverlays(activity);
        if (granted) {
            // The view model receives the current overlay grant whatever result code the settings
            // page returned.
            activity.getViewModel().setOverlayEnabled(true);
        } else {
            activity.getViewModel().setOverlayEnabled(false);
            // The store may hold false already, which its collector does not repeat to the switch.
            activity.binding.switchFloatingControl.setChecked(false);
        }

    }

    /**
     * If the permission is still missing, nothing changes. Otherwise the chip that asked is
     * checked again from the flags, with floatingControlEnabled tested first. Example:
     * fenvoDorEnabled true and floatingControlEnabled false re-checks chipInternal.
     */
    private static void onAudioSettingsResult(ToolsDialogActivity activity, ActivityResult result) {
        boolean granted = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0;
        if (granted) {
            ActivityToolsDialogBinding binding = activity.binding;
            if (activity.floatingControlEnabled) {
                binding.chipMic.setChecked(true);
            } else if (activity.fenvoDorEnabled) {
                binding.chipInternal.setChecked(true);
            } else {
                binding.chipMicInternal.setChecked(true);
            }
        }

    }

    private static void onAudioPermissionResult(ToolsDialogActivity activity, Boolean granted) {
        if (granted) {
            // Both outcomes launch on the activity's lifecycleScope, so the view-model writes run
            // on the main thread and are cancelled if the activity is destroyed. The builder calls
            // create to obtain an instance bound to its own continuation.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncRecordingOptionsCoroutine(activity, null));
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetRecordingOptionsCoroutine(activity, null));
            ActivityToolsDialogBinding binding = activity.binding;
            // After a denial the group is moved to mute, the one audio choice that needs no
            // permission.
            binding.chipMute.setChecked(true);
        }

    }
}
