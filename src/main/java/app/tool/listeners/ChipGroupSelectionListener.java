/*
 * Turns a chip-group selection in the tools dialog into a settings change, with kind choosing
 * which group this instance serves: 0 audio source, 1 resolution, and any other value frame rate.
 * Each handler reads the first checked id and compares it with the binding's chips. It then either
 * writes a string key to the activity's view model or, for audio, passes a RecordingModeFlags to
 * applyRecordingState. Audio chips that use the microphone check RECORD_AUDIO first. When the
 * permission is missing they either show the activity's rationale dialog or store which chip asked
 * in two activity flags before launching the request. PermissionResultCallback and
 * SyncRecordingOptionsCoroutine read those flags later, so they are written before the launch.
 */
package app.tool.listeners;

import app.settings2.RecordingModeFlags;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;
import com.google.android.material.chip.ChipGroup;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityToolsDialogBinding;

import java.util.List;

public final class ChipGroupSelectionListener implements ChipGroup.OnCheckedStateChangeListener {
    public final ActivityToolsDialogBinding binding;
    public final ToolsDialogActivity activity;
    /**
     * Fixed at construction and not range-checked; any value other than 0 or 1 falls to the
     * frame-rate handler.
     */
    public final int kind;
    public ChipGroupSelectionListener(ActivityToolsDialogBinding binding,  ToolsDialogActivity activity, int kind) {
        this.binding = binding;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Routes every group change to a single handler; the binding and activity stored at
     * construction are passed on unchanged.
     */
    @Override
    public final void onCheckedChanged(ChipGroup group, List checkedIds) {
        switch (this.kind) {
            case 0:
                handleAudioSelection(this.binding, this.activity, group, checkedIds);
                return;
            case 1:
                handleResolutionSelection(this.binding, this.activity, group, checkedIds);
                return;
            default:
                handleFpsSelection(this.binding, this.activity, group, checkedIds);
        }

    }

    /**
     * Only the first checked id is read and any further ids are ignored. With an empty list
     * selectedId stays -1, so unless a chip's id is -1 no branch runs and the stored mode is left
     * as it was.
     */
    private static void handleAudioSelection(
            ActivityToolsDialogBinding binding,
            ToolsDialogActivity activity,
            ChipGroup group,
            List checkedIds
    ) {
        Integer selectedId = -1;
        try {
            // The cast assumes the list holds Integer ids; any other element type throws
            // ClassCastException, which this catch does not cover.
            selectedId = (Integer) checkedIds.get(0);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is checked; keep -1.
        }

        boolean hasAudioPermission;
        // selectedId is unboxed for the comparison with the chip id, hence the null guard repeated
        // on every branch.
        if (selectedId != null && selectedId == binding.chipMic.getId()) {
            hasAudioPermission = activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0;
            if (hasAudioPermission) {
                // Each of the four audio chips passes a flag set with exactly one true value, in a
                // different position for each chip.
                activity.applyRecordingState(new RecordingModeFlags(true, false, false, false));
            } else if (activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                // When the system reports that a rationale should be shown, no request is launched
                // from here; what happens next is up to the dialog.
                activity.showAudioPermissionDialog(activity);
            } else {
                // These two flags record which chip asked, so onAudioSettingsResult can re-check
                // the same chip: floatingControlEnabled means mic, fenvoDorEnabled means internal,
                // neither means both.
                activity.floatingControlEnabled = true;
                activity.fenvoDorEnabled = false;
                // Example: tapping chipMic without permission leaves floatingControlEnabled true
                // and fenvoDorEnabled false. If the request is then granted,
                // SyncRecordingOptionsCoroutine reads these two flags and turns brush mode on.
                activity.recordAudioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
            }
        } else if (selectedId != null && selectedId == binding.chipInternal.getId()) {
            hasAudioPermission = activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0;
            if (hasAudioPermission) {
                activity.applyRecordingState(new RecordingModeFlags(false, true, false, false));
            } else if (activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                activity.showAudioPermissionDialog(activity);
            } else {
                activity.floatingControlEnabled = false;
                activity.fenvoDorEnabled = true;
                activity.recordAudioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
            }
        } else if (selectedId != null && selectedId == binding.chipMute.getId()) {
            // Mute is the only audio choice applied without any permission check.
            activity.applyRecordingState(new RecordingModeFlags(false, false, true, false));
        } else if (selectedId != null && selectedId == binding.chipMicInternal.getId()) {
            hasAudioPermission = activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0;
            if (hasAudioPermission) {
                activity.applyRecordingState(new RecordingModeFlags(false, false, false, true));
            } else if (activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                activity.showAudioPermissionDialog(activity);
            } else {
                // Internal-plus-mic clears both flags, so a settings return re-checks this chip.
                activity.floatingControlEnabled = false;
                activity.fenvoDorEnabled = false;
                activity.recordAudioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
            }
        }

    }

    /**
     * Uses the same first-id rule as the audio handler, so an empty selection or an unmatched id
     * writes nothing. The four keys must stay identical to the strings
     * RestoreCheckedStateCoroutine compares when it re-checks these chips.
     */
    private static void handleResolutionSelection(
            ActivityToolsDialogBinding binding,
            ToolsDialogActivity activity,
            ChipGroup group,
            List checkedIds
    ) {
        Integer selectedId = -1;
        try {
            selectedId = (Integer) checkedIds.get(0);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is checked; keep -1.
        }

        if (selectedId != null && selectedId == binding.chipDefault.getId()) {
            activity.getViewModel().setResolution("DEFAULT_RES");
        } else if (selectedId != null && selectedId == binding.chip360.getId()) {
            activity.getViewModel().setResolution("THREE_SIXTY");
        } else if (selectedId != null && selectedId == binding.chip480.getId()) {
            activity.getViewModel().setResolution("FOUR_EIGHTY");
        } else if (selectedId != null && selectedId == binding.chip720.getId()) {
            activity.getViewModel().setResolution("SEVEN_TWENTY");
        }

    }

    /**
     * Same pattern as resolution. The frame-rate keys written here are the ones
     * RestoreCheckedStateCoroutine matches to pick the chip to check.
     */
    private static void handleFpsSelection(
            ActivityToolsDialogBinding binding,
            ToolsDialogActivity activity,
            ChipGroup group,
            List checkedIds
    ) {
        Integer selectedId = -1;
        try {
            selectedId = (Integer) checkedIds.get(0);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is checked; keep -1.
        }

        if (selectedId != null && selectedId == binding.chipDefaultFps.getId()) {
            activity.getViewModel().setFrameRate("DEFAULT_FPS");
        } else if (selectedId != null && selectedId == binding.chip30Fps.getId()) {
            activity.getViewModel().setFrameRate("THIRTY");
        } else if (selectedId != null && selectedId == binding.chip60Fps.getId()) {
            activity.getViewModel().setFrameRate("SIXTY");
        } else if (selectedId != null && selectedId == binding.chip90Fps.getId()) {
            activity.getViewModel().setFrameRate("NINETY");
        }

    }
}
