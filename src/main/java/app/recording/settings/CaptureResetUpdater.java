/*
 * Runs as a suspend lambda whose body writes mode flags on the dialog's view model. When it
 * finishes, override, alternate and fallback are all false, and preferred mode keeps whatever
 * value it had. invoke creates a copy bound to the same dialog, runs the body once and returns
 * Unit.
 */
package app.recording.settings;

import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CaptureResetUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingSettingsDialog dialog;

    public CaptureResetUpdater(RecordingSettingsDialog recordingSettingsDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = recordingSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CaptureResetUpdater(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast to check its type; the body reads nothing from it.
        CaptureResetUpdater updater = (CaptureResetUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure.
        ResultKt.throwOnFailure(obj);
        final RecordingSettingsDialog dialog = this.dialog;
        dialog.getViewModel().setOverrideMode(true);

        // This write comes after the true write above, so the view model's override flag is left
        // false.
        dialog.getViewModel().setOverrideMode(false);
        dialog.getViewModel().setAlternateMode(false);
        dialog.getViewModel().setFallbackMode(false);
        return Unit.INSTANCE;
    }
}
