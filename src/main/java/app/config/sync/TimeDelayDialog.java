/*
 * Offers 0, 3, 5 or 10 seconds and pre-checks the stored delay, with 3 as the default. A tap saves
 * the choice, updates the settings screen held in the static settingsFrag, passes a per-value
 * event name to e_2.r, and closes the dialog.
 */
package app.config.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.TimeDelayDialogLayoutBinding;

import prefs.PreferenceAccess;

/** The countdown before a recording starts: the seconds go to preference "delay" and the settings row. */
public final class TimeDelayDialog extends Dialog {
    /** The settings screen showing the delay; set each time its view is created. */
    public static SettingsFragment settingsFrag;
    public Activity activity;
    public TimeDelayDialogLayoutBinding binding;

    public TimeDelayDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE, requested before setContentView.
        requestWindowFeature(1);
        binding = TimeDelayDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences prefs = PreferenceAccess.getInstance(getContext()).preferences;
        // The delay is stored as a string, so the default is "3" and the check below compares
        // text.
        String delay = prefs != null ? prefs.getString("delay", "3") : "3";
        RadioButton[] buttons = {binding.rBtnDelay0, binding.rBtnDelay3, binding.rBtnDelay5, binding.rBtnDelay10};
        // Parallel to buttons: index i holds the value that button stores.
        String[] values = {"0", "3", "5", "10"};
        for (int i = 0; i < buttons.length; i++) {
            // A loop-local copy gives each lambda its own value.
            String value = values[i];
            // A stored value outside these four leaves every button unchecked.
            buttons[i].setChecked(value.equals(delay));
            buttons[i].setOnClickListener(v -> select(value));
        }
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    private void select(String value) {
        SharedPreferences prefs = PreferenceAccess.getInstance(getContext()).preferences;
        if (prefs != null) {
            prefs.edit().putString("delay", value).apply();
        }
        if (settingsFrag != null) {
            // Unlike the orientation dialog, this sends the raw value rather than the button
            // label.
            settingsFrag.setDelayText(value);
        }
        // For example, choosing 5 passes "settings_time_delay_5".
        com.bumptech.glide.e_2.r(getContext(), "settings_time_delay_" + value);
        // The dialog closes even when preferences were unavailable and nothing was saved.
        dismiss();
    }
}
