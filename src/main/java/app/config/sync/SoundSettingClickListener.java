package app.config.sync;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import core.CoroutineDispatchers;

/**
 * index 0 closes the dialog; 1 to 3 and any other value each start a task in a new IO scope.
 */
public final class SoundSettingClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsInjector owner;

    public SoundSettingClickListener(SettingsInjector settingsInjector, int i) {
        this.index = i;
        this.owner = settingsInjector;
    }

    @Override
    public final void onClick(final View view) {
        int i = this.index;
        final SettingsInjector settingsInjector = this.owner;
        switch (i) {
            case 0:
                Context context = view.getContext();
                e_2.r(context, "btn_sound_setting_fragment_cncl");
                settingsInjector.dismiss();
                break;
            case 1:
                // Every tap creates a new scope, so earlier tasks are not cancelled by later taps.
                d_2.R(d_2.a(CoroutineDispatchers.IO), null, 0, new FlagSyncTask(settingsInjector, null), 3);
                break;
            case 2:
                d_2.R(d_2.a(CoroutineDispatchers.IO), null, 0, new ClientSyncTask(settingsInjector, null), 3);
                break;
            case 3:
                d_2.R(d_2.a(CoroutineDispatchers.IO), null, 0, new ToggleConfigFlags(settingsInjector, null), 3);
                break;
            default:
                d_2.R(d_2.a(CoroutineDispatchers.IO), null, 0, new ReplayConfigFlags(settingsInjector, null), 3);
                break;
        }
    }
}
