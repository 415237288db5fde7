/*
 * Handles a tap on one of the theme options in the change-theme dialog, with the option fixed at
 * construction. Each option launches its selector coroutine in the fragment's lifecycle scope and
 * passes the dialog along. The light and dark options also call e_2.r with an event key, then
 * record the choice through PreferenceAccess.setDarkModeOn.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;

import prefs.PreferenceAccess;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ThemeOptionClickListener implements View.OnClickListener {

    // 0: system theme, 1: light theme, any other value: dark theme
    public final int option;
    public final SettingsFragment fragment;
    public final Dialog changeThemeDialog;

    public ThemeOptionClickListener(SettingsFragment f, Dialog d, int option) {
        this.option = option;
        this.fragment = f;
        this.changeThemeDialog = d;
    }

    @Override
    public final void onClick(View view) {

        switch (option) {
            case 0:
                int systemDefault = SettingsFragment.DEFAULT_VALUE;
                // The system option neither calls e_2.r nor writes setDarkModeOn, so the stored
                // dark-mode value keeps whatever it held before.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SystemThemeSelector(fragment, changeThemeDialog, null));
                return;
            case 1:
                int lightDefault = SettingsFragment.DEFAULT_VALUE;
                Context context = view.getContext();
                com.bumptech.glide.e_2.r(context, "settings_theme_light");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LightThemeSelector(fragment, changeThemeDialog, null));
                // The value is written right after launch returns, without waiting for the
                // LightThemeSelector coroutine; requireContext throws IllegalStateException if the
                // fragment is no longer attached.
                PreferenceAccess.getInstance(fragment.requireContext()).setDarkModeOn(false);
                return;
            default:
                int darkDefault = SettingsFragment.DEFAULT_VALUE;
                Context context2 = view.getContext();
                com.bumptech.glide.e_2.r(context2, "settings_theme_dark");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DarkThemeSelector(fragment, changeThemeDialog, null));
                // Any option value other than 0 or 1 lands here, selecting dark mode and storing
                // true.
                PreferenceAccess.getInstance(fragment.requireContext()).setDarkModeOn(true);
                return;
        }
    }
}
