/*
 * Reacts to checked-state changes in the recording settings dialog's chip groups, and caseIndex
 * picks which group it serves: 0 for the audio source, 1 for resolution, anything else for frame
 * rate. Each branch takes the first checked id from the list, matches it against the binding's
 * chip ids, and writes the choice to the dialog or to its settings. Audio choices other than mute
 * need RECORD_AUDIO. Without it, the listener either shows the dialog's rationale, or it records
 * the requested chip on the dialog and launches the audio permission launcher.
 */
package app.recording.settings;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.chips.ChipGroupStateListener;
import app.databinding.RecordingSettingsBinding;
import app.settings2.RecordingModeFlags;

public final class ChipGroupCheckListener implements ChipGroupStateListener {
    /**
     * Fixed for each instance, this value selects the switch branch, so one class can serve all
     * three chip groups.
     */
    public final int caseIndex;
    public final RecordingSettingsBinding binding;
    public final RecordingSettingsDialog dialog;

    public ChipGroupCheckListener(RecordingSettingsBinding recordingSettingsBinding, RecordingSettingsDialog recordingSettingsDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.binding = recordingSettingsBinding;
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final void onCheckedStateChanged(ChipGroup chipGroup, ArrayList arrayList) {
        // If the list is empty, get(0) throws and the catch leaves this at -1. A null element in
        // the list makes it null instead, and the null checks then skip every branch.
        Integer numValueOf = -1;
        int caseIndex = this.caseIndex;
        RecordingSettingsDialog recordingSettingsDialog = this.dialog;
        RecordingSettingsBinding recordingSettingsBinding = this.binding;
        switch (caseIndex) {
            case 0:
                int dialogCode = RecordingSettingsDialog.DIALOG_CODE;
                try {
                    numValueOf = (Integer) arrayList.get(0);
                } catch (IndexOutOfBoundsException unused) {
                }
                // Ids are compared in the order mic, internal audio, mute, both. The first match
                // breaks out of the switch, and if nothing matches, control reaches the break
                // after the chain with nothing changed.
                int id3 = recordingSettingsBinding.micChip.getId();
                ActivityResultLauncher<String> permissionLauncher = recordingSettingsDialog.audioPermissionLauncher;
                if (numValueOf != null && numValueOf.intValue() == id3) {
                    Context activity = recordingSettingsDialog.getActivity();
                    // The value 0 is PackageManager.PERMISSION_GRANTED. A null activity fails both
                    // this check and the rationale check below, so it ends in the launch branch.
                    if (activity != null && activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                        // The four flags are one-hot, and the position of the true flag follows
                        // the chip: first for mic, second for internal audio, third for mute,
                        // fourth for both.
                        recordingSettingsDialog.setAudioMode(new RecordingModeFlags(true, false, false, false));
                    } else {
                        Activity activity2 = recordingSettingsDialog.getActivity();
                        // When Android reports that a rationale should be shown, the dialog shows
                        // its rationale UI and no permission request is launched from here.
                        if (activity2 != null && activity2.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                            FragmentActivity activity3 = recordingSettingsDialog.getActivity();
                            if (activity3 != null) {
                                recordingSettingsDialog.showAudioPermissionRationale(activity3);
                            }
                        } else {
                            // The requested chip is recorded before launching so that
                            // RecordingSettingsResultHandler case 3 can re-check the right chip
                            // once permission is granted.
                            recordingSettingsDialog.requestedMicAudio = true;
                            recordingSettingsDialog.requestedInternalAudio = false;
                            permissionLauncher.launch("android.permission.RECORD_AUDIO");
                        }
                    }
                    break;
                } else {
                    int id4 = recordingSettingsBinding.internalAudioChip.getId();
                    if (numValueOf != null && numValueOf.intValue() == id4) {
                        Context activity4 = recordingSettingsDialog.getActivity();
                        if (activity4 != null && activity4.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                            recordingSettingsDialog.setAudioMode(new RecordingModeFlags(false, true, false, false));
                        } else {
                            Activity activity5 = recordingSettingsDialog.getActivity();
                            if (activity5 != null && activity5.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                                FragmentActivity activity6 = recordingSettingsDialog.getActivity();
                                if (activity6 != null) {
                                    recordingSettingsDialog.showAudioPermissionRationale(activity6);
                                }
                            } else {
                                recordingSettingsDialog.requestedMicAudio = false;
                                recordingSettingsDialog.requestedInternalAudio = true;
                                permissionLauncher.launch("android.permission.RECORD_AUDIO");
                            }
                        }
                        break;
                    } else {
                        int id5 = recordingSettingsBinding.muteChip.getId();
                        if (numValueOf != null && numValueOf.intValue() == id5) {
                            // Mute needs no audio permission, so it is applied directly.
                            recordingSettingsDialog.setAudioMode(new RecordingModeFlags(false, false, true, false));
                            break;
                        } else {
                            int id6 = recordingSettingsBinding.bothAudioChip.getId();
                            if (numValueOf != null && numValueOf.intValue() == id6) {
                                Context activity7 = recordingSettingsDialog.getActivity();
                                if (activity7 != null && activity7.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                                    recordingSettingsDialog.setAudioMode(new RecordingModeFlags(false, false, false, true));
                                } else {
                                    Activity activity8 = recordingSettingsDialog.getActivity();
                                    if (activity8 != null && activity8.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                                        FragmentActivity activity9 = recordingSettingsDialog.getActivity();
                                        if (activity9 != null) {
                                            recordingSettingsDialog.showAudioPermissionRationale(activity9);
                                        }
                                    } else {
                                        // Setting both flags to false is how a request for both
                                        // audio sources is encoded, and
                                        // RecordingSettingsResultHandler maps that case to
                                        // bothAudioChip.
                                        recordingSettingsDialog.requestedMicAudio = false;
                                        recordingSettingsDialog.requestedInternalAudio = false;
                                        permissionLauncher.launch("android.permission.RECORD_AUDIO");
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            case 1:
                int dialogCode2 = RecordingSettingsDialog.DIALOG_CODE;
                try {
                    numValueOf = (Integer) arrayList.get(0);
                } catch (IndexOutOfBoundsException unused2) {
                }
                // Resolution chips map to fixed keys for default, 360, 480 and 720, and the setter
                // receives the key string rather than a number. An id that matches none of them
                // leaves the resolution unchanged.
                if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.resolutionDefaultChip.getId()) {
                    recordingSettingsDialog.getSettings().setResolution("DEFAULT_RES");
                    break;
                } else {
                    if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.resolution360Chip.getId()) {
                        recordingSettingsDialog.getSettings().setResolution("THREE_SIXTY");
                    } else {
                        if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.resolution480Chip.getId()) {
                            recordingSettingsDialog.getSettings().setResolution("FOUR_EIGHTY");
                        } else {
                            if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.resolution720Chip.getId()) {
                                recordingSettingsDialog.getSettings().setResolution("SEVEN_TWENTY");
                            }
                        }
                    }
                }
                break;
            // Any caseIndex other than 0 or 1 lands here and handles the frame-rate group, mapping
            // the default, 30, 60 and 90 chips to their keys in the same way.
            default:
                int dialogCode3 = RecordingSettingsDialog.DIALOG_CODE;
                try {
                    numValueOf = (Integer) arrayList.get(0);
                } catch (IndexOutOfBoundsException unused3) {
                }
                // The early break for the default chip and the break after the chain have the same
                // effect, so every match sets exactly one frame rate.
                if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.fpsDefaultChip.getId()) {
                    recordingSettingsDialog.getSettings().setFrameRate("DEFAULT_FPS");
                    break;
                } else {
                    if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.fps30Chip.getId()) {
                        recordingSettingsDialog.getSettings().setFrameRate("THIRTY");
                    } else {
                        if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.fps60Chip.getId()) {
                            recordingSettingsDialog.getSettings().setFrameRate("SIXTY");
                        } else {
                            if (numValueOf != null && numValueOf.intValue() == recordingSettingsBinding.fps90Chip.getId()) {
                                recordingSettingsDialog.getSettings().setFrameRate("NINETY");
                            }
                        }
                    }
                }
                break;
        }
    }
}
