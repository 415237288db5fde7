/*
 * Shows three radio options, pre-checked from the stored orientation with Auto as the default. A
 * tap saves the value, passes the button label to the registered settings screen, and closes the
 * dialog. settingsFrag is static and shared by all instances, so the settings screen that
 * registered last receives the label.
 */
package app.config.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OrientationDialogLayoutBinding;

import prefs.PreferenceAccess;

/** The recording orientation: the choice goes to preference "orientation" and the settings row. */
public final class OrientationDialog extends Dialog {
    /** The settings screen showing the orientation; set each time its view is created. */
    public static SettingsFragment settingsFrag;
    public Activity activity;
    public OrientationDialogLayoutBinding binding;

    public OrientationDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        binding = OrientationDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences prefs = PreferenceAccess.getInstance(getContext()).preferences;
        // A missing preferences object is treated like an unset key, which gives Auto.
        String current = prefs != null ? prefs.getString("orientation", "Auto") : "Auto";
        // buttons and values are parallel arrays: index i pairs a button with the value it stores.
        RadioButton[] buttons = {binding.rBtnAuto, binding.rBtnPortrait, binding.rBtnLandscape};
        String[] values = {"Auto", "Portrait", "Landscape"};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into loop-local variables so each lambda captures its own pair.
            String value = values[i];
            RadioButton button = buttons[i];
            button.setChecked(value.equals(current));
            // The fixed value string is what gets stored, while the settings screen is given the
            // button's displayed text.
            button.setOnClickListener(v -> select(value, button.getText().toString()));
        }
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    private void select(String value, String label) {
        SharedPreferences prefs = PreferenceAccess.getInstance(getContext()).preferences;
        if (prefs != null) {
            // apply writes asynchronously, and the dialog closes without waiting for it.
            prefs.edit().putString("orientation", value).apply();
        }
        // With no registered settings screen, only the preference changes.
        if (settingsFrag != null) {
            settingsFrag.setValueText(label);
        }
        dismiss();
    }
}
