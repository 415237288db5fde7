/*
 * Back-press handler for the language onboarding screen. It is enabled from construction, resets
 * the interstitial ad manager, and then closes every activity in the task's affinity with
 * finishAffinity. If the fragment has no activity, only the reset happens.
 */
package onboarding;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.ixvolix.newscreenrecorder.onboarding.ui.language.LanguageOnBoardingFragment;

import ads.InterstitialAdManager;

public final class ExitOnBackCallback extends OnBackPressedCallback {
    public final LanguageOnBoardingFragment fragment;

    public ExitOnBackCallback(LanguageOnBoardingFragment languageOnBoardingFragment) {
        super(true);
        this.fragment = languageOnBoardingFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        InterstitialAdManager.INSTANCE.reset();
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
