/*
 * Runs as a two-argument suspend lambda that copies the dialog's mode choice into its view model,
 * so that exactly one of the four mode flags ends up true. invoke builds a fresh copy bound to the
 * same dialog through create and runs its body once, returning Unit. The scope argument is only
 * cast and never read. The dialog's preferredModeSelected flag wins over alternateModeSelected,
 * and when neither is set fallback mode is chosen.
 */
package app.recording.settings;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CaptureModeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingSettingsDialog dialog;

    public CaptureModeUpdater(RecordingSettingsDialog recordingSettingsDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CaptureModeUpdater(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails with ClassCastException if the first argument is not a CoroutineScope,
        // before any flag is written.
        CaptureModeUpdater updater = (CaptureModeUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming result carries a failure; invoke passes Unit, so this only
        // bites when the coroutine machinery resumes the lambda.
        ResultKt.throwOnFailure(obj);
        final RecordingSettingsDialog dialog = this.dialog;
        // Order sets priority: with both flags true, preferred mode wins and alternate is written
        // false.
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
        return Unit.INSTANCE;
    }
}
