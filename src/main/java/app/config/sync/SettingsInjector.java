/*
 * Builds four sound-source radio buttons, checks the one whose displayed text equals currentLabel,
 * and gives each a SoundSettingClickListener numbered 1 to 4 in array order, with 0 for Cancel.
 * The choice itself is handled in those listeners and their coroutines, which read this dialog's
 * fields.
 */
package app.config.sync;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RadioButton;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SoundSourceDialogLayoutBinding;

import app.settings.SettingsRepository;

/**
 * The sound-source choice of the settings screen: system audio only, microphone only, both, or
 * none. currentLabel is the label the settings row shows now; its option starts checked.
 */
public final class SettingsInjector extends Dialog {
    public final String currentLabel;
    public final Activity activity;
    /**
     * May be null; ReplayConfigFlags guards each write with ?.
     */
    public final SettingsRepository settingsRepository;
    public SoundSourceDialogLayoutBinding binding;

    public SettingsInjector(String currentLabel, Activity activity, SettingsRepository settingsRepository) {
        super(activity);
        this.currentLabel = currentLabel;
        this.activity = activity;
        this.settingsRepository = settingsRepository;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE, requested before setContentView.
        requestWindowFeature(1);
        binding = SoundSourceDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RadioButton[] buttons = {binding.rBtnSystemSound, binding.rBtnMic, binding.rBtnMicInternal, binding.rBtnMute};
        for (int i = 0; i < buttons.length; i++) {
            // Matching is by displayed text, so if currentLabel equals no button's text, no option
            // starts checked.
            buttons[i].setChecked(buttons[i].getText().toString().equals(currentLabel));
            // Index i + 1 gives system sound 1, mic 2, mic plus internal 3 and mute 4, leaving 0
            // for Cancel.
            buttons[i].setOnClickListener(new SoundSettingClickListener(this, i + 1));
        }
        binding.tvCancel.setOnClickListener(new SoundSettingClickListener(this, 0));
    }
}
