package app.rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import helpers.WindowUtils;
import prefs.PreferenceAccess;

/**
 * Back on the home tab, as androidx.activity.a0_2 kind 3 does (a0_2 stays out of the build until
 * VideoListFragment, which its kind 4 names, builds): the rating dialog the first time, the exit
 * dialog after that.
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    public final Fragment fragment;

    public ExitBackCallback(Fragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SharedPreferences prefs = PreferenceAccess.getInstance(activity).preferences;
            if (prefs == null || !prefs.getBoolean("isOpenedFirstTime", true)) {
                com.bumptech.glide.d_2.i = new ExitDialog(activity);
            } else {
                FirstTimeExitDialog firstTimeDialog = new FirstTimeExitDialog(activity);
                firstTimeDialog.activity = activity;
                com.bumptech.glide.d_2.i = firstTimeDialog;
            }
        }
        Dialog dialog = com.bumptech.glide.d_2.i;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setBackgroundColor(-1, window);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = dialog instanceof FirstTimeExitDialog ? 17 : 80;
            }
            dialog.show();
        }
    }
}
