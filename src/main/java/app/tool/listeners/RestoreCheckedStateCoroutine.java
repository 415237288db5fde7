package app.tool.listeners;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import app.settings2.RecordingModeFlags;
import app.settings2.RecordingSettingsState;
import app.settings2.ToolsUiState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import databinding.ToolsDialogBinding;

import kotlin.jvm.functions.Function2;

import java.util.Objects;

import kotlin.Unit;

/**
 * Pushes a ToolsUiState onto the chips and switch; state is set by create and must be a
 * ToolsUiState.
 */
public final class RestoreCheckedStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ToolsUiState state = (ToolsUiState) this.state;
        ToolsDialogActivity activity = this.activity;
        ToolsDialogBinding switchBinding = activity.binding;

        RecordingSettingsState settings = state.settings;
        RecordingModeFlags modes = settings.modes;
        ToolsDialogBinding binding = activity.binding;
        // Only the first true flag is applied, in the order internal, mic, none, both; with none
        // true, the chips are left unchanged.
        if (modes.internalAudio) {
            binding.internalAudioChip.setChecked(true);
        } else if (modes.micAudio) {
            binding.micAudioChip.setChecked(true);
        } else if (modes.noAudio) {
            binding.noAudioChip.setChecked(true);
        } else if (modes.internalAndMicAudio) {
            binding.internalAndMicAudioChip.setChecked(true);
        }

        binding = activity.binding;
        String res = settings.resolution;
        // Unknown or null keys check nothing; Objects.equals allows null.
        if (Objects.equals(res, "DEFAULT_RES")) {
            binding.defaultResolutionChip.setChecked(true);
        } else if (Objects.equals(res, "THREE_SIXTY")) {
            binding.resolution360Chip.setChecked(true);
        } else if (Objects.equals(res, "FOUR_EIGHTY")) {
            binding.resolution480Chip.setChecked(true);
        } else if (Objects.equals(res, "SEVEN_TWENTY")) {
            binding.resolution720Chip.setChecked(true);
        }

        binding = activity.binding;
        String fps = settings.frameRate;
        if (Objects.equals(fps, "DEFAULT_FPS")) {
            binding.defaultFpsChip.setChecked(true);
        } else if (Objects.equals(fps, "THIRTY")) {
            binding.fps30Chip.setChecked(true);
        } else if (Objects.equals(fps, "SIXTY")) {
            binding.fps60Chip.setChecked(true);
        } else if (Objects.equals(fps, "NINETY")) {
            binding.fps90Chip.setChecked(true);
        }

        // The switch is only ever turned on here; a false state leaves its current value.
        if (state.switchChecked) {
            switchBinding.toggleSwitch.setChecked(true);
        }

        return Unit.INSTANCE;
    }
}
