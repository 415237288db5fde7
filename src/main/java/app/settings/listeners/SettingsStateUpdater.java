/*
 * Refreshes the settings screen from one SettingsUiState value, run as a two-argument suspend
 * lambda whose first argument is that state. invoke copies the lambda through create, which stores
 * the state in the copy's state field, and then runs invokeSuspend on that copy at once with Unit.
 * The body hands the theme name to a separately launched ThemeLabelUpdater in the fragment's
 * lifecycle scope. It then writes the audio-source, resolution and frame-rate labels and the
 * floating-control switch through the fragment's binding, all without suspending.
 */
package app.settings.listeners;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import settingsui.SettingsUiState;
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.settings2.RecordingModeFlags;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SettingsFragLayoutBinding;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create and stays null on an instance built only by the
     * constructor, so invokeSuspend can run only on a copy made by create, as invoke does, without
     * a null dereference.
     */
    public Object state;
    public final SettingsFragment fragment;

    public SettingsStateUpdater(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsStateUpdater settingsStateUpdater = new SettingsStateUpdater(this.fragment, continuation);
        settingsStateUpdater.state = obj;
        return settingsStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes any first argument other than a SettingsUiState fail with
        // ClassCastException before anything on screen changes; the result of invokeSuspend is
        // discarded and Unit returned.
        SettingsStateUpdater settingsStateUpdater = (SettingsStateUpdater) create((SettingsUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        settingsStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SettingsUiState settingsState = (SettingsUiState) this.state;
        String theme = settingsState.themeMode;
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        SettingsFragment settingsFragment = this.fragment;
        // The theme label is set in its own coroutine, so it is not guaranteed to be done before
        // the labels below are written; it belongs to the fragment's lifecycle scope and is
        // cancelled with it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeLabelUpdater(settingsFragment, theme, null));
        SettingsFragLayoutBinding binding = settingsFragment.binding;
        RecordingModeFlags modes = settingsState.recordingMode;
        boolean systemSound = modes.secondOnly;
        TextView textView = binding.tvAudioSourceDes;
        // The four flag checks are separate ifs, not an else chain, so when several flags are true
        // the last one checked wins: with secondOnly and both set, the label ends as
        // mic_amp_internal. If no flag is true, the text and savedFps keep their previous values.
        if (systemSound) {
            settingsFragment.savedFps = settingsFragment.getString(R.string.system_sound);
            textView.setText(settingsFragment.savedFps);
        }
        if (modes.firstOnly) {
            settingsFragment.savedFps = settingsFragment.getString(R.string.microphone);
            textView.setText(settingsFragment.savedFps);
        }
        if (modes.none) {
            settingsFragment.savedFps = settingsFragment.getString(R.string.mute);
            textView.setText(settingsFragment.savedFps);
        }
        if (modes.both) {
            settingsFragment.savedFps = settingsFragment.getString(R.string.mic_amp_internal);
            textView.setText(settingsFragment.savedFps);
        }
        String res = settingsState.resolution;
        // DEFAULT_RES, THREE_SIXTY, FOUR_EIGHTY and SEVEN_TWENTY pick their own labels; a null or
        // any other string reaches the last branch and shows default_option, like DEFAULT_RES.
        // Calling equals on the literal keeps a null resolution from throwing.
        if ("DEFAULT_RES".equals(res)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            // When the fragment has no activity, getActivity returns null and setText receives
            // null instead of a label.
            String label = activity != null ? activity.getString(R.string.default_option) : null;
            labelBinding.tvResolution.setText(label);
        } else if ("THREE_SIXTY".equals(res)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string._360p) : null;
            labelBinding.tvResolution.setText(label);
        } else if ("FOUR_EIGHTY".equals(res)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string._480p) : null;
            labelBinding.tvResolution.setText(label);
        } else if ("SEVEN_TWENTY".equals(res)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string._720p) : null;
            labelBinding.tvResolution.setText(label);
        } else {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string.default_option) : null;
            labelBinding.tvResolution.setText(label);
        }
        String fps = settingsState.frameRate;
        // Frame rate follows the same pattern: DEFAULT_FPS, THIRTY, SIXTY and NINETY pick their
        // labels, and null or unmatched values fall back to default_option; for example "SIXTY"
        // shows _60_fps and "TWENTY" shows default_option.
        if ("DEFAULT_FPS".equals(fps)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string.default_option) : null;
            labelBinding.tvFps.setText(label);
        } else if ("THIRTY".equals(fps)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string._30_fps) : null;
            labelBinding.tvFps.setText(label);
        } else if ("SIXTY".equals(fps)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string._60_fps) : null;
            labelBinding.tvFps.setText(label);
        } else if ("NINETY".equals(fps)) {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string._90_fps) : null;
            labelBinding.tvFps.setText(label);
        } else {
            SettingsFragLayoutBinding labelBinding = settingsFragment.binding;
            FragmentActivity activity = settingsFragment.getActivity();
            String label = activity != null ? activity.getString(R.string.default_option) : null;
            labelBinding.tvFps.setText(label);
        }
        SettingsFragLayoutBinding switchBinding = settingsFragment.binding;
        // If a change listener is attached to swFloatingControl, setChecked runs it whenever this
        // call changes the checked state, so such a listener sees state-driven updates as well as
        // taps.
        switchBinding.swFloatingControl.setChecked(settingsState.enabled);
        return Unit.INSTANCE;
    }
}
