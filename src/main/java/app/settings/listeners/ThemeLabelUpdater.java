/*
 * Converts a stored theme name into the label shown on the settings screen, as a coroutine body
 * launched for each state update. SYSTEM, LIGHT and DARK map to their string resources, and
 * anything else, including null, shows the literal Unknown. In every case the raw name goes into
 * the fragment's currentTheme before tvChangeTheme is set.
 */
package app.settings.listeners;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SettingsFragLayoutBinding;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;
    public final String themeName;

    public ThemeLabelUpdater(SettingsFragment settingsFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.themeName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores its scope argument and builds a fresh instance with the same fragment and
        // name, so each launch runs on its own copy.
        return new ThemeLabelUpdater(this.fragment, this.themeName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThemeLabelUpdater themeLabelUpdater = (ThemeLabelUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        themeLabelUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String savedTheme;
        String TAG = this.themeName;
        boolean isSystem = "SYSTEM".equals(TAG);
        SettingsFragment settingsFragment = this.fragment;
        if (isSystem) {
            savedTheme = settingsFragment.getString(R.string.system);
        } else {
            if ("LIGHT".equals(TAG)) {
                savedTheme = settingsFragment.getString(R.string.light);
            } else if ("DARK".equals(TAG)) {
                savedTheme = settingsFragment.getString(R.string.dark);
            } else {
                // Unmatched names are not rejected: currentTheme still receives the raw value, so
                // "AMOLED" stores AMOLED while the label shows Unknown.
                savedTheme = "Unknown";
            }
        }
        // currentTheme keeps the stored name (SYSTEM, LIGHT or DARK), which the theme dialog marks.
        settingsFragment.currentTheme = TAG;
        SettingsFragLayoutBinding settingsBinding = settingsFragment.binding;
        settingsBinding.tvChangeTheme.setText(savedTheme);
        return Unit.INSTANCE;
    }
}
