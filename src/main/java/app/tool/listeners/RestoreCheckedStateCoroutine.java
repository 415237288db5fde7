/*
 * Copies saved recording settings back onto the tools dialog: the audio chips from
 * RecordingModeFlags, the resolution and frame-rate chips from their string keys, and the
 * floating-control switch. invoke builds an instance through create and runs invokeSuspend
 * synchronously, since the body never suspends. The keys matched here are the strings
 * ChipGroupSelectionListener writes, so a key spelled differently on either side leaves its chip
 * unchecked.
 */
package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import app.settings2.RecordingModeFlags;
import app.settings2.RecordingSettingsState;
import settings.SettingsUiState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityToolsDialogBinding;

import kotlin.jvm.functions.Function2;

import java.util.Objects;

import kotlin.Unit;

/**
 * Pushes a SettingsUiState onto the chips and switch; state is set by create and must be a
 * SettingsUiState.
 */
public final class RestoreCheckedStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null on an instance made only through the constructor; just the copy returned by create
     * carries a value.
     */
    public Object state;
    public final ToolsDialogActivity activity;

    public RestoreCheckedStateCoroutine(ToolsDialogActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        RestoreCheckedStateCoroutine coroutine = new RestoreCheckedStateCoroutine(activity, continuation);
        coroutine.state = state;
        return coroutine;
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        RestoreCheckedStateCoroutine coroutine = (RestoreCheckedStateCoroutine) create(data, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        SettingsUiState state = (SettingsUiState) this.state;
        ToolsDialogActivity activity = this.activity;
        ActivityToolsDialogBinding switchBinding = activity.binding;

        // At most one audio chip is checked. secondOnly is tested before firstOnly, none and both,
        // so if several flags were true the earliest wins, and if none is true no audio chip
        // changes.
        RecordingSettingsState settings = state.state;
        RecordingModeFlags modes = settings.mode;
        ActivityToolsDialogBinding binding = activity.binding;
        if (modes.secondOnly) {
            binding.chipInternal.setChecked(true);
        } else if (modes.firstOnly) {
            binding.chipMic.setChecked(true);
        } else if (modes.none) {
            binding.chipMute.setChecked(true);
        } else if (modes.both) {
            binding.chipMicInternal.setChecked(true);
        }

        binding = activity.binding;
        String res = settings.resolution;
        // Objects.equals lets a null resolution match nothing, leaving these chips as they were;
        // the frame-rate block below behaves the same way.
        if (Objects.equals(res, "DEFAULT_RES")) {
            binding.chipDefault.setChecked(true);
        } else if (Objects.equals(res, "THREE_SIXTY")) {
            binding.chip360.setChecked(true);
        } else if (Objects.equals(res, "FOUR_EIGHTY")) {
            binding.chip480.setChecked(true);
        } else if (Objects.equals(res, "SEVEN_TWENTY")) {
            binding.chip720.setChecked(true);
        }

        binding = activity.binding;
        String fps = settings.frameRate;
        if (Objects.equals(fps, "DEFAULT_FPS")) {
            binding.chipDefaultFps.setChecked(true);
        } else if (Objects.equals(fps, "THIRTY")) {
            binding.chip30Fps.setChecked(true);
        } else if (Objects.equals(fps, "SIXTY")) {
            binding.chip60Fps.setChecked(true);
        } else if (Objects.equals(fps, "NINETY")) {
            binding.chip90Fps.setChecked(true);
        }

        // With switchChecked false the switch is not touched, so a switch that is already on stays
        // on.
        if (state.switchChecked) {
            switchBinding.switchFloatingControl.setChecked(true);
        }

        return Unit.INSTANCE;
    }
}
