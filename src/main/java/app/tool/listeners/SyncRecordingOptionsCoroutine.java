/*
 * Coroutine body that rewrites all four recording modes on the activity's view model from the two
 * flags ChipGroupSelectionListener sets before it requests audio. PermissionResultCallback
 * launches it when the audio permission is granted. invoke builds a fresh instance through create
 * and runs invokeSuspend directly, which returns Unit without suspending.
 */
package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * On audio permission grant, sets exactly one mode from the activity flags: fenvoDorEnabled gives
 * face cam, floatingControlEnabled gives brush, neither gives default.
 */
public final class SyncRecordingOptionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolsDialogActivity activity;

    public SyncRecordingOptionsCoroutine(ToolsDialogActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        return new SyncRecordingOptionsCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        SyncRecordingOptionsCoroutine coroutine = (SyncRecordingOptionsCoroutine) create(data, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        ToolsDialogActivity activity = this.activity;
        // fenvoDorEnabled is tested first, so if both flags were true face cam mode wins. Floating
        // control mode is written false in every branch. Example: after chipMicInternal's request
        // both flags are false, so only default mode ends true.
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

        return Unit.INSTANCE;
    }
}
