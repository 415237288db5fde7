/*
 * Pushes a SettingsState onto the dialog's bound views. The state arrives in the state field,
 * which create fills, and invokeSuspend reads it. For each of three chip groups (audio source,
 * resolution and frame rate) it first unchecks and enables every chip. It then hands the single
 * matching chip, together with the group's list, to RecordingSettingsDialog.selectChip. Afterwards
 * it may turn on the camera and overlay switches. The dialog's binding must be non-null when the
 * body runs, or the first null check throws.
 */
package app.recording.settings;

import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.settings2.SettingsState;
import app.settings2.RecordingConfig;
import app.settings2.AudioSelection;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;
import com.google.android.material.chip.Chip;

import databinding.RecordingSettingsBinding;

import e0.f_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ChipSelectionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingSettingsDialog dialog;
    /**
     * Holds the first argument passed to create; invokeSuspend casts it to SettingsState, so
     * create must receive that type.
     */
    public Object state;

    public ChipSelectionUpdater(RecordingSettingsDialog recordingSettingsDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChipSelectionUpdater updater = new ChipSelectionUpdater(this.dialog, continuation);
        updater.state = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument other than a SettingsState fails here with ClassCastException before
        // the body runs.
        ChipSelectionUpdater updater = (ChipSelectionUpdater) create((SettingsState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final SettingsState settingsState = (SettingsState) this.state;
        final RecordingSettingsDialog dialog = this.dialog;
        RecordingSettingsBinding settingsBinding = dialog.binding;
        // Throws NullPointerException when the dialog has no binding, so no view below is touched
        // in that case.
        Intrinsics.checkNotNull(settingsBinding);

        RecordingConfig config = settingsState.config;
        AudioSelection captureMode = config.audio;
        RecordingSettingsBinding audioBinding = dialog.binding;
        Intrinsics.checkNotNull(audioBinding);
        List audioChips = f_2.D(new Chip[]{audioBinding.chipMic, audioBinding.chipInternal, audioBinding.chipMute, audioBinding.chipMicInternal});
        // Resetting all four chips first means that a config matching none of the branches below
        // leaves the group with nothing checked and every chip enabled.
        Iterator it = audioChips.iterator();
        while (it.hasNext()) {
            Chip chip = (Chip) it.next();
            chip.setChecked(false);
            chip.setEnabled(true);
        }
        // Branch order sets priority: if mic and internal are both true, only the mic chip is
        // selected.
        if (captureMode.mic) {
            Chip chipMic = audioBinding.chipMic;
            Intrinsics.checkNotNullExpressionValue(chipMic, "chipMic");
            RecordingSettingsDialog.selectChip(chipMic, audioChips);
        } else if (captureMode.internal) {
            Chip chipInternal = audioBinding.chipInternal;
            Intrinsics.checkNotNullExpressionValue(chipInternal, "chipInternal");
            RecordingSettingsDialog.selectChip(chipInternal, audioChips);
        } else if (captureMode.mute) {
            Chip chipMute = audioBinding.chipMute;
            Intrinsics.checkNotNullExpressionValue(chipMute, "chipMute");
            RecordingSettingsDialog.selectChip(chipMute, audioChips);
        } else if (captureMode.micInternal) {
            Chip chipMicInternal = audioBinding.chipMicInternal;
            Intrinsics.checkNotNullExpressionValue(chipMicInternal, "chipMicInternal");
            RecordingSettingsDialog.selectChip(chipMicInternal, audioChips);
        }

        RecordingSettingsBinding resolutionBinding = dialog.binding;
        Intrinsics.checkNotNull(resolutionBinding);
        List resolutionChips = f_2.D(new Chip[]{resolutionBinding.chipDefault, resolutionBinding.chip360, resolutionBinding.chip480, resolutionBinding.chip720});
        Iterator it2 = resolutionChips.iterator();
        while (it2.hasNext()) {
            Chip chip2 = (Chip) it2.next();
            chip2.setChecked(false);
            chip2.setEnabled(true);
        }

        String size = config.resolution;
        // Resolution is matched by exact string. areEqual is null-safe, so a null resolution, like
        // any unknown string, selects no chip.
        if (Intrinsics.areEqual(size, "DEFAULT_RES")) {
            Chip chipDefault = resolutionBinding.chipDefault;
            Intrinsics.checkNotNullExpressionValue(chipDefault, "chipDefault");
            RecordingSettingsDialog.selectChip(chipDefault, resolutionChips);
        } else if (Intrinsics.areEqual(size, "THREE_SIXTY")) {
            Chip chip360 = resolutionBinding.chip360;
            Intrinsics.checkNotNullExpressionValue(chip360, "chip360");
            RecordingSettingsDialog.selectChip(chip360, resolutionChips);
        } else if (Intrinsics.areEqual(size, "FOUR_EIGHTY")) {
            Chip chip480 = resolutionBinding.chip480;
            Intrinsics.checkNotNullExpressionValue(chip480, "chip480");
            RecordingSettingsDialog.selectChip(chip480, resolutionChips);
        } else if (Intrinsics.areEqual(size, "SEVEN_TWENTY")) {
            Chip chip720 = resolutionBinding.chip720;
            Intrinsics.checkNotNullExpressionValue(chip720, "chip720");
            RecordingSettingsDialog.selectChip(chip720, resolutionChips);
        }

        RecordingSettingsBinding fpsBinding = dialog.binding;
        Intrinsics.checkNotNull(fpsBinding);
        List fpsChips = f_2.D(new Chip[]{fpsBinding.chipDefaultFps, fpsBinding.chip30Fps, fpsBinding.chip60Fps, fpsBinding.chip90Fps});
        Iterator it3 = fpsChips.iterator();
        while (it3.hasNext()) {
            Chip chip3 = (Chip) it3.next();
            chip3.setChecked(false);
            chip3.setEnabled(true);
        }
        // Frame rate follows the same rule as resolution: first exact match wins, and no match
        // leaves all four chips unchecked.
        String frameRate = config.frameRate;
        if (Intrinsics.areEqual(frameRate, "DEFAULT_FPS")) {
            Chip chipDefaultFps = fpsBinding.chipDefaultFps;
            Intrinsics.checkNotNullExpressionValue(chipDefaultFps, "chipDefaultFps");
            RecordingSettingsDialog.selectChip(chipDefaultFps, fpsChips);
        } else if (Intrinsics.areEqual(frameRate, "THIRTY")) {
            Chip chip30Fps = fpsBinding.chip30Fps;
            Intrinsics.checkNotNullExpressionValue(chip30Fps, "chip30Fps");
            RecordingSettingsDialog.selectChip(chip30Fps, fpsChips);
        } else if (Intrinsics.areEqual(frameRate, "SIXTY")) {
            Chip chip60Fps = fpsBinding.chip60Fps;
            Intrinsics.checkNotNullExpressionValue(chip60Fps, "chip60Fps");
            RecordingSettingsDialog.selectChip(chip60Fps, fpsChips);
        } else if (Intrinsics.areEqual(frameRate, "NINETY")) {
            Chip chip90Fps = fpsBinding.chip90Fps;
            Intrinsics.checkNotNullExpressionValue(chip90Fps, "chip90Fps");
            RecordingSettingsDialog.selectChip(chip90Fps, fpsChips);
        }
        // The camera switch is only ever turned on here; a false cameraEnabled leaves the switch
        // as it was.
        if (settingsState.cameraEnabled) {
            settingsBinding.switchCamera.setChecked(true);
        }
        if (settingsState.overlayEnabled) {
            // The overlay switch is checked only when the setting is on and the activity currently
            // holds draw-over-apps permission. With no activity attached, the switch is left
            // unchanged.
            FragmentActivity activity = dialog.getActivity();
            if (activity != null && Settings.canDrawOverlays(activity)) {
                settingsBinding.switchOverlay.setChecked(true);
            }
        }
        return Unit.INSTANCE;
    }
}
