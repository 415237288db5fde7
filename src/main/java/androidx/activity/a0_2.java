/*
 * Back-press callback whose action is chosen by an integer kind, paired with a target object that
 * the chosen branch casts and acts on. Kind 0 invokes the target as a function with this callback.
 * Kind 1 pops a FragmentManager stack, and kind 2 pops a NavController stack. Kind 3 builds and
 * shows an exit dialog for a HomeFragment. Kind 4 pops navigation for a PlayVideoFragment and sets
 * static feedback flags from a stored counter. Any other kind pops navigation for a
 * TrimmerFragment. The target's runtime class must match its kind, or the cast throws
 * ClassCastException.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;

import app.callbacks.SettingsActionCallback;
import app.rating.ExitDialog;
import app.rating.FirstTimeExitDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.recording.videoplay.ui.PlayVideoFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmer.ui.TrimmerFragment;

import prefs.PreferenceAccess;
import kotlin.jvm.functions.Function1;

public final class a0_2 extends OnBackPressedCallback {

    /**
     * Only the first constructor lets the caller choose this value; the other constructors fix it
     * at 0, 1 or 2.
     */
    public final int kind;
    public final Object target;

    /**
     * Starts enabled. Kind 3 casts the fragment to HomeFragment and kind 4 to PlayVideoFragment;
     * any kind above 4 casts it to TrimmerFragment.
     */
    public a0_2(final int kind, Fragment fragment) {
        super( true);
        this.kind = kind;
        this.target = fragment;
    }

    /**
     * The caller sets the enabled state. Kind 0 invokes the callback as a Function1 and passes
     * this callback object as the argument.
     */
    public a0_2(SettingsActionCallback settingsActionCallback, boolean z) {
        super( z);
        this.kind = 0;
        this.target = settingsActionCallback;
    }

    /**
     * Starts disabled, so back presses reach it only once it is enabled.
     */
    public a0_2(FragmentManager fragmentManager) {
        super( false);
        this.kind = 1;
        this.target = fragmentManager;
    }

    /**
     * Same as the FragmentManager form: disabled at start, with kind 2.
     */
    public a0_2(androidx.navigation.NavController navController) {
        super( false);
        this.kind = 2;
        this.target = navController;
    }

    @Override
    public final void handleOnBackPressed() {
        Dialog dialog;
        WindowManager.LayoutParams attributes;
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(this);
                return;
            case 1:
                ((FragmentManager) this.target).popBackStackImmediate();
                return;
            case 2:
                ((androidx.navigation.NavController) this.target).popBackStack();
                return;
            case 3: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                FragmentActivity activity = homeFragment.getActivity();
                if (activity != null) {
                    SharedPreferences b2 = (SharedPreferences) PreferenceAccess.getInstance(activity).preferences;
                    // A missing preferences object, or an isOpenedFirstTime flag stored as false,
                    // gives the normal exit dialog. The flag defaults to true, so with no stored
                    // value the first-time dialog is built.
                    if (b2 == null || !b2.getBoolean("isOpenedFirstTime", true)) {
                        dialog = new ExitDialog(activity);
                    } else {
                        FirstTimeExitDialog firstTimeDialog = new FirstTimeExitDialog(activity);
                        dialog = firstTimeDialog;
                        firstTimeDialog.activity = activity;
                    }
                    // The dialog goes into a static slot that is read back below. When the
                    // activity is null, that slot still holds the dialog from an earlier press, if
                    // there was one, and that dialog is shown again.
                    com.bumptech.glide.d_2.i = dialog;
                }
                Dialog dialog2 = com.bumptech.glide.d_2.i;
                if (dialog2 != null) {
                    Window window3 = dialog2.getWindow();
                    if (window3 != null) {
                        helpers.WindowUtils.setBackgroundColor(-1, window3);
                    }
                    Window window4 = dialog2.getWindow();
                    if (window4 == null) {
                        attributes = null;
                    } else {
                        attributes = window4.getAttributes();
                    }
                    if (attributes != null) {
                        // 17 and 80 are the Gravity.CENTER and Gravity.BOTTOM values. The
                        // first-time dialog is centred and the normal one sits at the bottom.
                        attributes.gravity = dialog2 instanceof FirstTimeExitDialog ? 17 : 80;
                    }
                    dialog2.show();
                    return;
                }
                return;
            }
            case 4: {
                Fragment fragment = (PlayVideoFragment) this.target;
                // Pops one destination. After that, if the fragment still has a context, the
                // context and the name recordings_video_back are passed to e_2.r.
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                if (navController != null) {
                    navController.popBackStack();
                }
                Context context = fragment.getContext();
                if (context != null) {
                    com.bumptech.glide.e_2.r(context, "recordings_video_back");
                }
                // A counter of exactly 1 raises the first feedback flag, unless firstFeedBackShows
                // is already stored as true. requireActivity throws if the fragment has no
                // activity.
                if (PreferenceAccess.getInstance(fragment.requireActivity().getApplicationContext()).getCounter() == 1) {
                    SharedPreferences prefs = (SharedPreferences) PreferenceAccess.getInstance(fragment.requireActivity()).preferences;
                    if (prefs == null || !prefs.getBoolean("firstFeedBackShows", false)) {
                        VideoListFragment.showFirstFeedback = true;
                    }
                }
                SharedPreferences appPrefs = (SharedPreferences) PreferenceAccess.getInstance(fragment.requireActivity()
                        .getApplicationContext()).preferences;
                // The fourth flag needs fourthFeedBackShows to be unset and the counter to equal
                // exactly 4. Both flags are static fields on VideoListFragment.
                if ((appPrefs == null || !appPrefs.getBoolean("fourthFeedBackShows", false))
                        && PreferenceAccess.getInstance(fragment.requireActivity().getApplicationContext()).getCounter() == 4) {
                    VideoListFragment.showFourthFeedback = true;
                }
                return;
            }
            default: {
                // Reached by every kind other than 0 to 4, which all require a TrimmerFragment
                // target.
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((TrimmerFragment) this.target);
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            }
        }
    }
}
