package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import continuation.ContinuationCallback;

import coroutine.SuspendLambdaBase;

import function.SuspendFunction2;

import unit.UnitResult;

/**
 * On audio permission grant, sets exactly one mode from the activity flags: fenvoDorEnabled gives
 * face cam, floatingControlEnabled gives brush, neither gives default.
 */
public final class SyncRecordingOptionsCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final ToolsDialogActivity activity;

    public SyncRecordingOptionsCoroutine(ToolsDialogActivity activity, ContinuationCallback continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final ContinuationCallback create(Object data, ContinuationCallback continuation) {
        return new SyncRecordingOptionsCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        SyncRecordingOptionsCoroutine coroutine = (SyncRecordingOptionsCoroutine) create(data, (ContinuationCallback) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        // Runs synchronously with no suspension point, so invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        ToolsDialogActivity activity = this.activity;
        if (activity.fenvoDorEnabled) {
            activity.getViewModel().setFenvoDorMode(true);
            activity.getViewModel().setFloatingControlMode(false);
            activity.getViewModel().setBrushMode(false);
            activity.getViewModel().setDefaultMode(false);
        } else if (activity.floatingControlEnabled) {
            activity.getViewModel().setFenvoDorMode(false);
            activity.getViewModel().setFloatingControlMode(false);
            activity.getViewModel().setBrushMode(true);
            activity.getViewModel().setDefaultMode(false);
        } else {
            activity.getViewModel().setFenvoDorMode(false);
            activity.getViewModel().setFloatingControlMode(false);
            activity.getViewModel().setBrushMode(false);
            activity.getViewModel().setDefaultMode(true);
        }

        return UnitResult.INSTANCE;
    }
}
