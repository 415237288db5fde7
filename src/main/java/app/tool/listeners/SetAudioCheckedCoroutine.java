/*
 * Coroutine body that writes one boolean onto the tools dialog's floating-control switch. invoke
 * unboxes the value and passes it to create, which stores it in checked on a fresh instance.
 * invoke then runs invokeSuspend directly; the body never suspends, so the call returns Unit at
 * once.
 */
package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityToolsDialogBinding;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Mirrors a boolean flow value onto the floating-control switch; unlike RestoreCheckedStateCoroutine, it sets
 * both on and off.
 */
public final class SetAudioCheckedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean checked;
    public final ToolsDialogActivity activity;

    public SetAudioCheckedCoroutine(ToolsDialogActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        SetAudioCheckedCoroutine coroutine = new SetAudioCheckedCoroutine(activity, continuation);
        // data must be a non-null Boolean; any other value fails here before the switch is
        // reached.
        coroutine.checked = (Boolean) data;
        return coroutine;
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        // The unboxed value is boxed again by the call to create, which reads it back as a
        // Boolean.
        boolean value = (Boolean) data;
        Continuation callback = (Continuation) continuation;
        SetAudioCheckedCoroutine coroutine = (SetAudioCheckedCoroutine) create(value, callback);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        boolean checked = this.checked;
        ActivityToolsDialogBinding binding = this.activity.binding;
        // CompoundButton only notifies its checked-change listener when the value differs, so
        // repeating the current value fires nothing.
        binding.switchFloatingControl.setChecked(checked);
        return Unit.INSTANCE;
    }
}
