/*
 * Dispatches the sound-setting buttons of SettingsInjector by the index fixed at construction.
 * Index 0 passes an event name to e_2.r and dismisses. Indices 1, 2 and 3, and any other value,
 * each launch a different task coroutine with the SettingsInjector as owner.
 */
package app.config.sync;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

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
                // The context comes from the clicked view, not from the owner.
                Context context = view.getContext();
                e_2.r(context, "btn_sound_setting_fragment_cncl");
                settingsInjector.dismiss();
                break;
            case 1:
                // Each click builds a fresh CoroutineScope on Dispatchers.IO, so the owner holds
                // no handle for cancelling the job. Two quick clicks start two independent tasks.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagSyncTask(settingsInjector, null));
                break;
            case 2:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClientSyncTask(settingsInjector, null));
                break;
            case 3:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleConfigFlags(settingsInjector, null));
                break;
            // Any index other than 0 to 3 reaches ReplayConfigFlags.
            default:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplayConfigFlags(settingsInjector, null));
                break;
        }
    }
}
