package app.recording.settings;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;

import kf.x_2;

import mi.y_2;

import of.e_2;

import qf.i_2;

import i9.b_2;

import wf.c_2;

/**
 * Coroutine body that clears the override, alternate and fallback mode flags in the view model.
 */
public final class CaptureResetUpdater extends i_2 implements c_2 {
    public final RecordingSettingsDialog dialog;

    public CaptureResetUpdater(RecordingSettingsDialog recordingSettingsDialog, e_2 continuation) {
        super(2, continuation);
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final e_2 i(Object obj, e_2 continuation) {
        return new CaptureResetUpdater(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CaptureResetUpdater updater = (CaptureResetUpdater) i((y_2) obj, (e_2) obj2);
        x_2 unit = x_2.a;
        updater.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        b_2.v(obj);
        final RecordingSettingsDialog dialog = this.dialog;
        // The override flag is set and then cleared straight away, so it ends as false. Anything
        // observing the flag can still see the brief true value.
        dialog.getViewModel().setOverrideMode(true);

        dialog.getViewModel().setOverrideMode(false);
        dialog.getViewModel().setAlternateMode(false);
        dialog.getViewModel().setFallbackMode(false);
        return x_2.a;
    }
}
