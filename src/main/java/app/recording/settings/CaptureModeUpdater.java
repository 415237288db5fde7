package app.recording.settings;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;

import kf.x_2;

import mi.y_2;

import of.e_2;

import qf.i_2;

import i9.b_2;

import wf.c_2;

/**
 * Coroutine body that writes exactly one capture mode flag into the view model, based on which
 * option is selected in the dialog.
 */
public final class CaptureModeUpdater extends i_2 implements c_2 {
    public final RecordingSettingsDialog dialog;

    public CaptureModeUpdater(RecordingSettingsDialog recordingSettingsDialog, e_2 continuation) {
        super(2, continuation);
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final e_2 i(Object obj, e_2 continuation) {
        return new CaptureModeUpdater(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // i makes a fresh copy bound to the continuation, and o then runs synchronously, so invoke
        // always completes with the unit value.
        CaptureModeUpdater updater = (CaptureModeUpdater) i((y_2) obj, (e_2) obj2);
        x_2 unit = x_2.a;
        updater.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        b_2.v(obj);
        final RecordingSettingsDialog dialog = this.dialog;
        // preferredModeSelected takes priority over alternateModeSelected, and when neither is set
        // the fallback mode is used. The override flag always ends up false.
        if (dialog.preferredModeSelected) {
            dialog.getViewModel().setPreferredMode(true);
            dialog.getViewModel().setOverrideMode(false);
            dialog.getViewModel().setAlternateMode(false);
            dialog.getViewModel().setFallbackMode(false);
        } else if (dialog.alternateModeSelected) {
            dialog.getViewModel().setPreferredMode(false);
            dialog.getViewModel().setOverrideMode(false);
            dialog.getViewModel().setAlternateMode(true);
            dialog.getViewModel().setFallbackMode(false);
        } else {
            dialog.getViewModel().setPreferredMode(false);
            dialog.getViewModel().setOverrideMode(false);
            dialog.getViewModel().setAlternateMode(false);
            dialog.getViewModel().setFallbackMode(true);
        }
        return x_2.a;
    }
}
