/*
 * Handles results from the settings dialog's permission requests and settings-screen launches,
 * with caseIndex choosing both the branch and the expected result type. Case 0 and the default
 * case receive a Boolean grant result, while cases 1 to 3 receive an ActivityResult. Overlay
 * branches re-check Settings.canDrawOverlays, and audio branches restore the requested chip or
 * fall back to mute. Every branch passes an allowed or denied event name to e_2.r, using the
 * dialog's context when that context is not null.
 */
package app.recording.settings;

import android.content.Context;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;

import app.coroutines.Scopes;
import app.databinding.RecordingSettingsBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecordingSettingsResultHandler implements ActivityResultCallback {
    /**
     * This index must match the launcher's result type, because each branch casts obj directly and
     * a wrong type throws ClassCastException.
     */
    public final int caseIndex;
    public final RecordingSettingsDialog dialog;

    public RecordingSettingsResultHandler(RecordingSettingsDialog recordingSettingsDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int caseIndex = this.caseIndex;
        RecordingSettingsDialog recordingSettingsDialog = this.dialog;
        switch (caseIndex) {
            case 0:
                Boolean bool = (Boolean) obj;
                int dialogCode = RecordingSettingsDialog.DIALOG_CODE;
                FragmentActivity activity = recordingSettingsDialog.getActivity();
                // If the dialog is no longer attached to an activity, cases 0 to 3 drop the result
                // without logging any event.
                if (activity != null) {
                    if (bool.booleanValue()) {
                        Context context = recordingSettingsDialog.getContext();
                        if (context != null) {
                            com.bumptech.glide.e_2.r(context, "camera_allowed");
                        }
                        // A granted result here is not enough on its own, because the overlay also
                        // needs draw-over-apps permission, so that permission is requested when
                        // missing instead of enabling the overlay.
                        if (Settings.canDrawOverlays(activity)) {
                            recordingSettingsDialog.enableCameraOverlay();
                        } else {
                            recordingSettingsDialog.requestOverlayPermission();
                        }
                    } else {
                        Context context2 = recordingSettingsDialog.getContext();
                        if (context2 != null) {
                            com.bumptech.glide.e_2.r(context2, "camera_denied");
                        }
                        recordingSettingsDialog.onCameraOverlayDenied();
                    }
                }
                break;
            case 1:
                // The ActivityResult is not read. The outcome of the settings screen is found by
                // querying canDrawOverlays directly.
                ActivityResult activityResult = (ActivityResult) obj;
                int dialogCode2 = RecordingSettingsDialog.DIALOG_CODE;
                FragmentActivity activity2 = recordingSettingsDialog.getActivity();
                if (activity2 != null) {
                    if (Settings.canDrawOverlays(activity2)) {
                        Context context3 = recordingSettingsDialog.getContext();
                        if (context3 != null) {
                            com.bumptech.glide.e_2.r(context3, "screen_overlay_allowed");
                        }
                        recordingSettingsDialog.enableCameraOverlay();
                    } else {
                        Context context4 = recordingSettingsDialog.getContext();
                        if (context4 != null) {
                            com.bumptech.glide.e_2.r(context4, "screen_overlay_denied");
                        }
                        recordingSettingsDialog.onCameraOverlayDenied();
                    }
                }
                break;
            case 2:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int dialogCode3 = RecordingSettingsDialog.DIALOG_CODE;
                FragmentActivity activity3 = recordingSettingsDialog.getActivity();
                if (activity3 != null) {
                    // Both the stored setting and the overlay toggle are set to the same value,
                    // true when allowed and false when denied, so the switch always shows the
                    // stored state.
                    if (Settings.canDrawOverlays(activity3)) {
                        recordingSettingsDialog.getSettings().setOverlayEnabled(true);
                        RecordingSettingsBinding recordingSettingsBinding = recordingSettingsDialog.binding;
                        recordingSettingsBinding.overlayToggle.setChecked(true);
                        Context context5 = recordingSettingsDialog.getContext();
                        if (context5 != null) {
                            com.bumptech.glide.e_2.r(context5, "screen_overlay_allowed");
                        }
                    } else {
                        RecordingSettingsBinding recordingSettingsBinding2 = recordingSettingsDialog.binding;
                        recordingSettingsBinding2.overlayToggle.setChecked(false);
                        recordingSettingsDialog.getSettings().setOverlayEnabled(false);
                        Context context6 = recordingSettingsDialog.getContext();
                        if (context6 != null) {
                            com.bumptech.glide.e_2.r(context6, "screen_overlay_denied");
                        }
                    }
                }
                break;
            case 3:
                ActivityResult activityResult3 = (ActivityResult) obj;
                int dialogCode4 = RecordingSettingsDialog.DIALOG_CODE;
                Context activity4 = recordingSettingsDialog.getActivity();
                if (activity4 != null) {
                    // As in cases 1 and 2, the permission state is queried directly rather than
                    // taken from the result.
                    if (activity4.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                        Context context7 = recordingSettingsDialog.getContext();
                        if (context7 != null) {
                            com.bumptech.glide.e_2.r(context7, "record_audio_allowed");
                        }
                        RecordingSettingsBinding recordingSettingsBinding3 = recordingSettingsDialog.binding;
                        // requestedMicAudio takes priority over requestedInternalAudio, and both
                        // false selects bothAudioChip. For example, after ChipGroupCheckListener
                        // launched the request for internal audio, the flags are false and true,
                        // so internalAudioChip is checked. On denial the chips are left unchanged.
                        if (recordingSettingsDialog.requestedMicAudio) {
                            recordingSettingsBinding3.micChip.setChecked(true);
                        } else if (recordingSettingsDialog.requestedInternalAudio) {
                            recordingSettingsBinding3.internalAudioChip.setChecked(true);
                        } else {
                            recordingSettingsBinding3.bothAudioChip.setChecked(true);
                        }
                    } else {
                        Context context8 = recordingSettingsDialog.getContext();
                        if (context8 != null) {
                            com.bumptech.glide.e_2.r(context8, "record_audio_denied");
                        }
                    }
                }
                break;
            default:
                // Unlike cases 0 to 3, this branch has no activity check, so it runs even when the
                // dialog is detached.
                Boolean bool2 = (Boolean) obj;
                int dialogCode5 = RecordingSettingsDialog.DIALOG_CODE;
                if (bool2.booleanValue()) {
                    Context context9 = recordingSettingsDialog.getContext();
                    if (context9 != null) {
                        com.bumptech.glide.e_2.r(context9, "record_audio_allowed");
                    }
                    // The follow-up work runs as a coroutine in the dialog's scope, started right
                    // away with no extra context, and this handler returns without waiting for it.
                    BuildersKt.launch(Scopes.scopeOf(recordingSettingsDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioGrantedTask(recordingSettingsDialog, null));
                } else {
                    Context context10 = recordingSettingsDialog.getContext();
                    if (context10 != null) {
                        com.bumptech.glide.e_2.r(context10, "record_audio_denied");
                    }
                    BuildersKt.launch(Scopes.scopeOf(recordingSettingsDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioDeniedTask(recordingSettingsDialog, null));
                    // On denial the mute chip is checked, so the audio selection falls back to the
                    // one choice that needs no audio permission.
                    RecordingSettingsBinding recordingSettingsBinding4 = recordingSettingsDialog.binding;
                    recordingSettingsBinding4.muteChip.setChecked(true);
                }
                break;
        }
    }
}
