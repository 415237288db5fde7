package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import continuation.ContinuationCallback;

import coroutine.SuspendLambdaBase;

import function.SuspendFunction2;

import unit.UnitResult;

/**
 * On audio refusal, turns every mode off.
 */
public final class ResetRecordingOptionsCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final ToolsDialogActivity activity;

    public ResetRecordingOptionsCoroutine(ToolsDialogActivity activity, ContinuationCallback continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final ContinuationCallback create(Object data, ContinuationCallback continuation) {
        return new ResetRecordingOptionsCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        ResetRecordingOptionsCoroutine coroutine = (ResetRecordingOptionsCoroutine) create(data, (ContinuationCallback) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        ToolsDialogActivity activity = this.activity;
        // Floating-control mode is set true and then false right away, so it ends false like the
        // others.
        activity.getViewModel().setFloatingControlMode(true);
        activity.getViewModel().setFloatingControlMode(false);
        activity.getViewModel().setBrushMode(false);
        activity.getViewModel().setDefaultMode(false);
        return UnitResult.INSTANCE;
    }
}
