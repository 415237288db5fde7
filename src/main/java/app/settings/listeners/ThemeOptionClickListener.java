package app.settings.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;

import prefs.PreferenceAccess;
import scope.ViewBinder;

/**
 * Each theme row gets its own instance; option decides which selector coroutine runs on click.
 */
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
                // The system option logs no event and leaves the dark theme flag unchanged.
                com.bumptech.glide.d_2.R(ViewBinder.lifecycleScope(fragment), null, 0, new SystemThemeSelector(fragment, changeThemeDialog, null), 3);
                return;
            case 1:
                int lightDefault = SettingsFragment.DEFAULT_VALUE;
                Context context = view.getContext();
                com.bumptech.glide.e_2.r(context, "settings_theme_light");
                com.bumptech.glide.d_2.R(ViewBinder.lifecycleScope(fragment), null, 0, new LightThemeSelector(fragment, changeThemeDialog, null), 3);
                // The flag is written right after launching the coroutine, so the coroutine may
                // run before or after it is stored.
                PreferenceAccess.get(fragment.requireContext()).setDarkTheme(false);
                return;
            // Every option value other than 0 and 1 lands here and selects dark.
            default:
                int darkDefault = SettingsFragment.DEFAULT_VALUE;
                Context context2 = view.getContext();
                com.bumptech.glide.e_2.r(context2, "settings_theme_dark");
                com.bumptech.glide.d_2.R(ViewBinder.lifecycleScope(fragment), null, 0, new DarkThemeSelector(fragment, changeThemeDialog, null), 3);
                PreferenceAccess.get(fragment.requireContext()).setDarkTheme(true);
                return;
        }
    }
}
