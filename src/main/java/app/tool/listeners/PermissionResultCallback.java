package app.tool.listeners;

import android.Manifest;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import databinding.ToolsDialogBinding;

import scope.ViewBinder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Activity-result callback by kind: 0 camera, 1 face cam overlay, 2 overlay settings, 3 audio
 * settings, any other value audio permission.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final ToolsDialogActivity activity;
    public final int kind;
    public PermissionResultCallback(ToolsDialogActivity activity,  int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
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
     * After camera is granted, the overlay is the remaining need; a refusal stops the face cam.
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

    /**
     * The returned result is ignored; the overlay permission is read again directly.
     */
    private static void onFenvoDorOverlayResult(ToolsDialogActivity activity, ActivityResult result) {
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
            activity.getViewModel().setOverlayEnabled(true);
        } else {
            activity.getViewModel().setOverlayEnabled(false);
        }

    }

    /**
     * Re-checks the chip chosen before the settings trip, using the flags set in
     * handleAudioSelection; nothing happens if it is still denied.
     */
    private static void onAudioSettingsResult(ToolsDialogActivity activity, ActivityResult result) {
        boolean granted = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0;
        if (granted) {
            ToolsDialogBinding binding = activity.binding;
            if (activity.floatingControlEnabled) {
                binding.micAudioChip.setChecked(true);
            } else if (activity.fenvoDorEnabled) {
                binding.internalAudioChip.setChecked(true);
            } else {
                binding.internalAndMicAudioChip.setChecked(true);
            }
        }

    }

    private static void onAudioPermissionResult(ToolsDialogActivity activity, Boolean granted) {
        if (granted) {
            BuildersKt.launch(ViewBinder.scopeOf(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncRecordingOptionsCoroutine(activity, null));
        } else {
            // On a refusal the modes are reset and selection falls back to "no audio", which needs
            // no permission.
            BuildersKt.launch(ViewBinder.scopeOf(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetRecordingOptionsCoroutine(activity, null));
            ToolsDialogBinding binding = activity.binding;
            binding.noAudioChip.setChecked(true);
        }

    }
}
