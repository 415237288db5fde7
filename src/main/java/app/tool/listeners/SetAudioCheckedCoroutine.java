package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import continuation.ContinuationCallback;

import coroutine.SuspendLambdaBase;

import databinding.ToolsDialogBinding;

import function.SuspendFunction2;

import unit.UnitResult;

/**
 * Mirrors a boolean flow value onto toggleSwitch; unlike RestoreCheckedStateCoroutine, it sets
 * both on and off.
 */
public final class SetAudioCheckedCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public boolean checked;
    public final ToolsDialogActivity activity;

    public SetAudioCheckedCoroutine(ToolsDialogActivity activity, ContinuationCallback continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final ContinuationCallback create(Object data, ContinuationCallback continuation) {
        SetAudioCheckedCoroutine coroutine = new SetAudioCheckedCoroutine(activity, continuation);
        // Data must be a non-null Boolean; null throws on unboxing.
        coroutine.checked = (Boolean) data;
        return coroutine;
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        boolean value = (Boolean) data;
        ContinuationCallback callback = (ContinuationCallback) continuation;
        SetAudioCheckedCoroutine coroutine = (SetAudioCheckedCoroutine) create(value, callback);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        boolean checked = this.checked;
        ToolsDialogBinding binding = this.activity.binding;
        // setChecked fires the switch's checked-change listener, so this can trigger permission
        // flows.
        binding.toggleSwitch.setChecked(checked);
        return UnitResult.INSTANCE;
    }
}
