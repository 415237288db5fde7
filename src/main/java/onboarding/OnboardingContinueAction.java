/*
 * A single Function0 whose kind field picks one of three actions for the language onboarding
 * fragment. Kind 0 returns e_2.j on the fragment's context, and kind 1 returns a new
 * ExitOnBackCallback. Any other value runs the continue step: it saves the adapter's selected
 * code, applies the stored language as the activity locale and records that the second onboarding
 * should show. It then navigates to the main screen when overlay drawing is allowed or was
 * skipped, and to the overlay-permission screen otherwise.
 */
package onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.onboarding.ui.language.LanguageOnBoardingFragment;
import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.callbacks2.AnalyticsBaseActivity;
import kotlin.jvm.functions.Function0;
import config.AppConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageAdapter;
import language.LocaleUtils;
import helpers.NavHelper;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import prefs.PreferenceAccess;
import prefs.SharedPreferencesExtensionsKt;
import kotlin.Unit;

public final class OnboardingContinueAction extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke; only 0 and 1 are special, and every other value means
     * continue.
     */
    public final int kind;
    public final LanguageOnBoardingFragment fragment;

    public OnboardingContinueAction(LanguageOnBoardingFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // requireContext throws if the fragment is not attached.
                return e_2.j(requireContext);
            case 1:
                LanguageOnBoardingFragment languageOnBoardingFragment = this.fragment;
                ExitOnBackCallback exitOnBackCallback = new ExitOnBackCallback(languageOnBoardingFragment);
                return exitOnBackCallback;
            default:
                LanguageOnBoardingFragment languageOnBoardingFragment2 = this.fragment;
                String systemLanguage = LanguageOnBoardingFragment.systemLanguage;
                FragmentActivity activity = languageOnBoardingFragment2.getActivity();
                // Without an activity nothing is saved or navigated, and Unit is still returned.
                if (activity != null) {
                    PreferenceAccess instance = PreferenceAccess.getInstance(activity);
                    LanguageAdapter languageAdapter = languageOnBoardingFragment2.languageAdapter;
                    if (languageAdapter != null) {
                        // The selection reaches storage only here; until the user continues, the
                        // adapter holds it only in memory.
                        instance.setLanguage(languageAdapter.selectedLanguage);
                        // The locale is set from the value read back from storage, not from the
                        // adapter field.
                        String language = PreferenceAccess.getInstance(activity).getLanguage();
                        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
                        boolean analyticsEnabled = AnalyticsBaseActivity.analyticsEnabled;
                        LocaleUtils.setLocale(activity, language);
                        SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(languageOnBoardingFragment2.getContext()).preferences;
                        if (sharedPreferences != null) {
                            // The flag is written both to preferences and to the in-memory
                            // AppConfig field used by the running process.
                            SharedPreferencesExtensionsKt.saveBoolean(sharedPreferences, "show2ndOnBoarding", true);
                        }
                        AppConfig.showSecondOnboarding = true;
                        // Settings.canDrawOverlays reports whether the app may draw over other
                        // apps; a recorded skip of the permission screen counts the same as
                        // granted.
                        if (Settings.canDrawOverlays(languageOnBoardingFragment2.getContext()) || PreferenceAccess.getInstance(languageOnBoardingFragment2.getContext()).isOverlayPermissionSkipped()) {
                            NavController findNavController = NavHelper.findNavController(languageOnBoardingFragment2);
                            if (findNavController != null) {
                                Bundle bundle = new Bundle();
                                NavDestination currentDestination = findNavController.getCurrentDestination();
                                // Navigating only while the current destination is still this
                                // fragment keeps a second invoke, such as a double tap, from
                                // firing the action again after the first one has moved away.
                                if (currentDestination != null && currentDestination.getId() == R.id.languageOnBoardingFragment) {
                                    findNavController.navigate(R.id.action_languageOnBoardingFragment_to_mainFragment, bundle, null);
                                }
                            }
                        } else {
                            NavController findNavController2 = NavHelper.findNavController(languageOnBoardingFragment2);
                            if (findNavController2 != null) {
                                Bundle bundle2 = new Bundle();
                                NavDestination currentDestination2 = findNavController2.getCurrentDestination();
                                if (currentDestination2 != null && currentDestination2.getId() == R.id.languageOnBoardingFragment) {
                                    findNavController2.navigate(R.id.action_languageOnBoardingFragment_to_overlayPermissionFragment, bundle2, null);
                                }
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
