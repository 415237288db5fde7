/*
 * Back handler for OverlayPermissionFragment. It resets InterstitialAdManager, then finishes the
 * host activity together with every activity below it that shares its affinity.
 */
package app.onboarding;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermissionFragment;

import ads.InterstitialAdManager;

public final class BackPressedFinishCallback extends OnBackPressedCallback {
    public final OverlayPermissionFragment fragment;

    public BackPressedFinishCallback(OverlayPermissionFragment overlayPermissionFragment) {
        // Passing true enables the callback as soon as it is created.
        super(true);
        this.fragment = overlayPermissionFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        InterstitialAdManager.INSTANCE.reset();
        Activity activity = this.fragment.getActivity();
        // If the fragment is detached there is no activity, and only the reset takes place.
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
