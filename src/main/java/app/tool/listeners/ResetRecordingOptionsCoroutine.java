/*
 * Coroutine body that clears recording modes on the activity's view model after the audio
 * permission is denied: floating control, brush and default modes all end false, while face cam
 * mode is not written. The body never suspends, so invoke builds an instance through create, runs
 * invokeSuspend straight through and returns Unit.
 */
package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResetRecordingOptionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolsDialogActivity activity;

    public ResetRecordingOptionsCoroutine(ToolsDialogActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        return new ResetRecordingOptionsCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        ResetRecordingOptionsCoroutine coroutine = (ResetRecordingOptionsCoroutine) create(data, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        ToolsDialogActivity activity = this.activity;
        activity.getViewModel().setFloatingControlMode(true);
        activity.getViewModel().setFloatingControlMode(false);
        activity.getViewModel().setBrushMode(false);
        activity.getViewModel().setDefaultMode(false);
        return Unit.INSTANCE;
    }
}
