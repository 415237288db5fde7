/*
 * Handles two kinds of click on the main fragment, chosen by the kind passed in. Kind 0 hands an
 * event name to e_2.r and navigates to the settings destination; any other kind switches the theme
 * to the opposite of the current one. The switch reads the stored systemDefault and DarkModeOn
 * preferences, or the configuration's night bits, to choose between the fragment's setDarkMode and
 * setLightMode. It then clears four static native-ad fields.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import holder.MainFragmentHolder;
import prefs.PreferenceAccess;
import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    // 0: settings icon, otherwise theme toggle
    public final int kind;
    public final MainFragment this$0;

    public HomeClickListener(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.this$0 = mainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainFragmentHolder fragmentHolder = MainFragment.sharedData;
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                MainFragment mainFragment = this.this$0;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The event name goes to e_2.r before navigating. The two null arguments mean no
                // argument bundle and default NavOptions.
                e_2.r(context, "settings_icon_clicked");
                mainFragment.getNavController().navigate(R.id.settingsFragment, null, null);
                return;
            default:
                MainFragmentHolder fragmentHolder2 = MainFragment.sharedData;
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                MainFragment mainFragment2 = this.this$0;
                FragmentActivity activity = mainFragment2.getActivity();
                // With no activity attached, the click does nothing at all, and no event name
                // reaches e_2.r.
                if (activity != null) {
                    e_2.r(activity, "home_theme_clicked");
                    SharedPreferences preferences = ((SharedPreferences) PreferenceAccess.getInstance(activity).preferences);
                    // A null preferences object counts as systemDefault being off, so the
                    // DarkModeOn flag decides. If that lookup is also null, it reads as not dark
                    // and setDarkMode runs.
                    if (preferences == null || !preferences.getBoolean("systemDefault", true)) {
                        SharedPreferences preferences2 = ((SharedPreferences) PreferenceAccess.getInstance(activity).preferences);
                        if (preferences2 == null || !preferences2.getBoolean("DarkModeOn", false)) {
                            mainFragment2.setDarkMode();
                        } else {
                            mainFragment2.setLightMode();
                        }
                    } else {
                        // Masking uiMode with 48 (UI_MODE_NIGHT_MASK) leaves 16 for night off or
                        // 32 for night on. A value of 16 switches to dark and 32 switches to
                        // light; any other value, such as 0 for undefined, changes nothing.
                        // Example: uiMode 33 masks to 32, so setLightMode runs.
                        int i = mainFragment2.getResources().getConfiguration().uiMode & 48;
                        if (i != 16) {
                            if (i == 32) {
                                mainFragment2.setLightMode();
                            }
                        } else {
                            mainFragment2.setDarkMode();
                        }
                    }
                    // These four fields are set to null whichever mode branch ran, including the
                    // case where the masked uiMode matched neither value and the theme did not
                    // change.
                    VideoListFragment.nativeAd = null;
                    ScreenshotFragment.loadedNativeAd = null;
                    TrimVideoFragment.loadedNativeAd = null;
                    HomeFragment.loadedNativeAd = null;
                    return;
                }
                return;
        }
    }
}
