/*
 * Reacts to the user toggling one of two switches on the settings screen; which constructor was
 * used decides the switch. In mode 0, when RecorderState.isPaused is false, turning on either
 * starts SetEnabledCoroutine in the view model's scope or, without overlay permission, opens the
 * system overlay-permission screen. When isPaused is true, the switch is forced back off and a
 * toast is shown. In mode 1 the new value is stored in shared preferences under lockScreenRec.
 * Both modes call e_2.r with an event key that names the change.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.recorder.RecorderState;
import app.settings.flow.SetEnabledCoroutine;
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import prefs.PreferenceAccess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // 0: floating control switch, 1: lock screen recording switch
    public final int mode;
    public final FragmentActivity fragmentActivity;
    public final SettingsFragment fragment;

    /**
     * The two constructors differ only in parameter order: activity first gives mode 0, fragment
     * first gives mode 1.
     */
    public SettingsSwitchListener(FragmentActivity fragmentActivity, SettingsFragment fragment) {
        mode = 0;
        this.fragmentActivity = fragmentActivity;
        this.fragment = fragment;
    }

    public SettingsSwitchListener(SettingsFragment fragment, FragmentActivity fragmentActivity) {
        mode = 1;
        this.fragment = fragment;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (this.mode) {
            case 0:
                int floatingDefault = SettingsFragment.DEFAULT_VALUE;
                SettingsFragment settingsFragment = this.fragment;
                if (!RecorderState.isPaused) {
                    if (b) {
                        Context context = compoundButton.getContext();
                        com.bumptech.glide.e_2.r(context, "settings_floating_control_on");
                        // Settings.canDrawOverlays reports whether this app may draw over other
                        // apps; only when it does is the enabled value set to true through the
                        // view model.
                        if (Settings.canDrawOverlays(this.fragmentActivity)) {
                            SettingsViewModel settingsViewModel = settingsFragment.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetEnabledCoroutine(settingsViewModel, true, null));
                        } else {
                            // Ask for the overlay permission first; the result comes back to the fragment
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            intent.setData(Uri.parse("package:" + this.fragmentActivity.getPackageName()));
                            // The switch stays checked while the user is on the permission screen,
                            // and nothing in this branch writes the enabled value; the fragment
                            // gets the outcome with request code 102.
                            settingsFragment.startActivityForResult(intent, 102);
                        }
                    } else {
                        Context context2 = compoundButton.getContext();
                        com.bumptech.glide.e_2.r(context2, "settings_floating_control_off");
                        SettingsViewModel settingsViewModel2 = settingsFragment.getViewModel();
                        // Turning off needs no permission check and goes straight to the view
                        // model with false.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetEnabledCoroutine(settingsViewModel2, false, null));
                    }
                } else {
                    // A tap to on is undone here, and the rec_in_prog toast is shown with duration
                    // 0, which is Toast.LENGTH_SHORT.
                    compoundButton.setChecked(false);
                    Toast.makeText(this.fragmentActivity, settingsFragment.getString(R.string.rec_in_prog), 0).show();
                }
                return;
            default:
                int lockScreenDefault = SettingsFragment.DEFAULT_VALUE;
                SettingsFragment settingsFragment2 = this.fragment;
                if (b) {
                    Context context3 = settingsFragment2.getContext();
                    // getContext returns null when the fragment is not attached to a host; the
                    // event call is then skipped, but the preference below is still written.
                    if (context3 != null) {
                        com.bumptech.glide.e_2.r(context3, "settings_lock_screen_rec_on");
                    }
                } else {
                    Context context4 = settingsFragment2.getContext();
                    if (context4 != null) {
                        com.bumptech.glide.e_2.r(context4, "settings_lock_screen_rec_off");
                    }
                }
                // The write uses the activity passed in, not the fragment's context, so it still
                // happens when that context is null. apply queues the write and returns at once;
                // if preferences is null, the value is not saved and nothing reports it.
                PreferenceAccess instance = PreferenceAccess.getInstance(this.fragmentActivity);
                SharedPreferences sharedPreferences = (SharedPreferences) instance.preferences;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("lockScreenRec", b).apply();
                    return;
                }
                return;
        }
    }
}
