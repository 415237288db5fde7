/*
 * Shows the splash screen, starts ad loading and reveals a continue button that leads, through an
 * optional interstitial, to the next screen. onCreateView either gathers consent (when an activity
 * is attached and e_2.p returns true) or loads ads directly, and both paths set continueEnabled to
 * true once ad requests are issued. onResume observes that flag and swaps the progress bar for the
 * continue button, with a timed fallback while it is false. onViewCreated resets shared ad and
 * analytics state and wires the button to showAdAndNavigate, which ends in navigateToNextScreen.
 * That method routes by the onboarding preferences and the overlay permission, and turns analytics
 * back on.
 */
package com.ixvolix.newscreenrecorder.splash.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import com.ixvolix.newscreenrecorder.ads.AppOpenManager
import com.bumptech.glide.e_2
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentSplashBinding
import app.callbacks2.AnalyticsBaseActivity
import prefs.saveBoolean
import ads.ConsentManager
import ads.InterstitialAdManager
import ads.nativead.NativeAdLoader
import config.AppConfig
import extensions.getStringById
import logging.AdLogger
import navigation.findNavControllerSafe
import navigation.navigateSafe
import prefs.PreferenceAccess
import prefs.AdPreferences

class SplashFragment : Fragment() {

    private lateinit var binding: FragmentSplashBinding
    /**
     * Fallback delay, in milliseconds, before the continue button appears when continueEnabled is
     * still false as onResume observes it.
     */
    private val splashDelayMillis = 12000
    /**
     * Becomes true once ad requests are issued: inside the consent callback on the consent path,
     * and right away on the other path. onResume observes it to reveal the continue button.
     */
    private val continueEnabled = MutableLiveData(false)

    /**
     * Lazy so that the same instance is added in onResume and removed in onPause. Back on the
     * splash finishes the whole activity instead of popping the back stack.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * Written to InterstitialAdManager.lastShownTime in onViewCreated to reset that timestamp.
         */
        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSplashBinding.inflate(inflater)

        val currentActivity = activity
        // Both branches apply the same ad rules; only the consent branch delays them, and the
        // ready flag, until the consent callback runs.
        if (currentActivity != null && e_2.p(currentActivity)) {
            ConsentManager.getInstance(requireContext())
                .gatherConsent(requireActivity()) {
                    // Ads are requested once consent information is available
                    activity?.let { activity ->
                        if (!AdPreferences.isPremium && AppConfig.appInterstitialAds) {
                            this.activity?.let {
                                InterstitialAdManager.loadAd(
                                    it,
                                    getString(R.string.ad_mob_low_splash_Interstitial_id)
                                )
                            }
                        }
                        // isOnBoardingShown true means onboarding is still pending. The onboarding
                        // native ad is preloaded only then, and only if its config flag is on; the
                        // general native ad loads only when onboarding is not pending, so at most
                        // one of the two is requested.
                        if (AppConfig.languageOnboardingNativeAd && isOnBoardingShown()) {
                            NativeAdLoader(activity).loadOnboardingAd(
                                resources.getString(R.string.ad_mob_onBoarding_Native_id)
                            )
                        }
                        if (!isOnBoardingShown()) {
                            loadNativeAd()
                        }
                    }
                    // Set even if the activity is gone by the time the callback runs, so the
                    // button can still be revealed.
                    continueEnabled.value = true
                }
        } else {
            activity?.let { activity ->

                // Load interstitial ad if applicable
                if (!AdPreferences.isPremium && AppConfig.appInterstitialAds) {
                    this.activity?.let {
                        InterstitialAdManager.loadAd(
                            it,
                            getString(R.string.ad_mob_low_splash_Interstitial_id)
                        )
                    }
                }
                // Load the onboarding native ad while onboarding is pending
                if (AppConfig.languageOnboardingNativeAd && isOnBoardingShown()) {
                    NativeAdLoader(activity).loadOnboardingAd(
                        resources.getString(R.string.ad_mob_onBoarding_Native_id)
                    )
                }

                // Load native ad for other features if onboarding is not pending
                if (!isOnBoardingShown()) {
                    loadNativeAd()
                }
            }
            // Set synchronously here, so the observer registered in onResume already sees true and
            // posts the reveal immediately.
            continueEnabled.value = true
        }

        activity?.let {
            e_2.r(it, "splash_oncreate")

            // showOnBoarding defaults to true. A null preferences object yields null, which falls
            // to the else branch and is logged as a normal user.
            when (PreferenceAccess.getInstance(it).preferences?.getBoolean("showOnBoarding", true)) {

                true -> {
                    e_2.r(it, "first_time_user_splash")
                }

                else -> {
                    e_2.r(it, "normal_user_splash")
                }
            }
        }
        // Log the screen view event
        AnalyticsBaseActivity(1).logScreen("splash_screen")

        return binding.root
    }

    // Method to load a native ad
    private fun loadNativeAd() {
        activity?.let { activity ->
            val nativeLoader = NativeAdLoader(activity)
            // Uses the home native unit when AppConfig.homeNativeAd is on and the inner native
            // unit otherwise; the chosen id goes to loadNativeAd with a null second argument.
            val nativeMediumAdUnitId = this.activity?.let {
                if (AppConfig.homeNativeAd) {
                    it.getStringById(R.string.ad_mob_home_Native_id)
                } else {
                    it.getStringById(R.string.ad_mob_inner_native_ad)
                }
            } ?: requireActivity().getStringById(R.string.ad_mob_inner_native_ad)
            nativeLoader.loadNativeAd(nativeMediumAdUnitId, null)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(backCallback)

        // Each resume creates a new handler and a fresh continueShown flag. The flag makes
        // showContinueTask change the views at most once, even when it is posted both delayed and
        // immediately.
        val handler: Handler = Handler(Looper.getMainLooper())
        var continueShown: Boolean? = false
        val showContinueTask = Runnable {
            // Skip when the fragment is gone or the button is already visible
            if (!isAdded || continueShown == true) return@Runnable
            continueShown = true
            binding.progressBarSplash.visibility = View.GONE
            binding.continueBtn.visibility = View.VISIBLE
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. When ready is
        // true, any pending delayed reveal is removed and the task is posted at once; when it is
        // false, the task is scheduled after splashDelayMillis.
        continueEnabled.observe(viewLifecycleOwner) { ready ->
            if (ready) {
                handler.removeCallbacks(showContinueTask)
                handler.post(showContinueTask)
            } else {
                // Fall back to showing the button after the splash timeout
                handler.postDelayed(showContinueTask, splashDelayMillis.toLong())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        backCallback.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the interstitial's last-shown time to DEFAULT_STATE, clears any cached app-open
        // ad and disables analytics until navigateToNextScreen turns them back on.
        InterstitialAdManager.lastShownTime = DEFAULT_STATE.toLong()
        AppOpenManager.appOpenAd = null
        AnalyticsBaseActivity.analyticsEnabled = false
        binding.continueBtn.setOnClickListener { showAdAndNavigate() }
    }

    /**
     * Called to navigate to the next screen.
     * Navigates to onboarding while it is pending, to the overlay permission screen
     * if that permission is missing, and to the main screen otherwise.
     */
    private fun navigateToNextScreen() {
        // Enable analytics tracking once the user continues
        AnalyticsBaseActivity.analyticsEnabled = true
        // Navigate to the next screen based on the onboarding status
        activity?.let {
            // Example: with showOnBoarding=false and show2ndOnBoarding=true, onboarding still
            // counts as pending and the first branch goes to feature selection. With
            // showOnBoarding=true and show2ndOnBoarding=false, it goes to the language onboarding
            // screen.
            if (isOnBoardingShown()) {
                findNavControllerSafe()?.let { navController ->
                    var action: ActionOnlyNavDirections =
                        ActionOnlyNavDirections(if (PreferenceAccess.getInstance(context).preferences?.getBoolean("show2ndOnBoarding", false) == true) {
                            // Clears showOnBoarding before navigating, so afterwards
                            // isOnBoardingShown depends only on show2ndOnBoarding.
                            PreferenceAccess.getInstance(context).preferences?.saveBoolean("showOnBoarding", false)

                            R.id.action_splashFragment_to_onBoardFeatureSelectionFrag
                        } else {
                            R.id.action_splashFragment_to_languageOnBoardingFragment
                        })

                    navController.navigateSafe(
                        R.id.splashFragment,
                        action
                    )
                }

            } else if (!(Settings.canDrawOverlays(context) || PreferenceAccess.getInstance(context).isOverlayPermissionSkipped())) {

                // Reached when onboarding is not pending and the app can neither draw overlays nor
                // has a recorded skip of that permission.
                findNavControllerSafe()?.let { navController ->
                    val bundle = Bundle()

                    // Navigates only while the splash is still the current destination, so a
                    // repeated call after leaving does nothing. A null currentDestination gives a
                    // null id and skips navigation.
                    navController.currentDestination?.id.let { currentDestinationId ->
                        if (currentDestinationId == R.id.splashFragment) {
                            navController.navigate(R.id.action_splashFragment_to_overlayPermissionFragment,
                                bundle,
                                null)
                        }
                    }
                }
            } else {
                // Main screen: onboarding is done and the overlay permission is either granted or
                // skipped.
                findNavControllerSafe()?.let { navController ->
                    val bundle = Bundle()
                    navController.currentDestination?.id.let { currentDestinationId ->
                        if (currentDestinationId == R.id.splashFragment) {
                            navController.navigate(R.id.action_splashFragment_to_mainFragment,
                                bundle,
                                null)
                        }
                    }
                }
            }
        }
    }

    // Method to show ad and move to the next screen
    private fun showAdAndNavigate() {

        AdLogger.log(this, "showAdAndMove: called 1 ")
        activity?.let { activity ->
            // Show interstitial ad if applicable
            if (AppConfig.appInterstitialAds && !AdPreferences.isPremium) {
                // Navigation runs from the lambda handed to showAd, so reaching the next screen
                // depends on InterstitialAdManager invoking it. Premium users, or a disabled
                // interstitial config, navigate directly.
                InterstitialAdManager.showAd(activity,
                    getString(R.string.ad_low_mob_Interstitial_id),
                    true) {
                    navigateToNextScreen()
                }
            } else {
                navigateToNextScreen()
            }
        }
    }

    // Whether the onboarding screens still have to be shown
    private fun isOnBoardingShown(): Boolean {
        // True while either flag is set; showOnBoarding defaults to true and show2ndOnBoarding to
        // false. A null preferences object makes both terms false.
        return (PreferenceAccess.getInstance(context).preferences?.getBoolean("showOnBoarding", true)
            ?: false) || PreferenceAccess.getInstance(context).preferences?.getBoolean("show2ndOnBoarding",
            false) ?: false
    }

}
