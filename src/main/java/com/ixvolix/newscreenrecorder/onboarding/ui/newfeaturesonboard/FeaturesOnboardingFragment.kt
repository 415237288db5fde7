/*
 * Shows a pager of feature intro pages and then routes the user to the next onboarding step. The
 * Next button advances pages until the page treated as last, then runs checkOverlayPermission.
 * Skip runs it at once. checkOverlayPermission picks the overlay permission screen, the main
 * activity, or the storage permission screen. Viewing the screen records in preferences that the
 * intro was shown. The fragment registers itself as the global onboarding listener. Back presses
 * close the app while this is the current destination.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui.newfeaturesonboard

import analytics.EventLogger
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.viewpager2.widget.ViewPager2
import checks.PermissionUtils
import com.ixvolix.newscreenrecorder.R
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import config.AppFlags
import extensions.ViewUtils
import features.FeaturesPagerAdapter
import holders.ListenerHolder
import listeners.OnboardingListener
import navigation.NavHostUtils
import network.NetworkUtils
import prefs.PreferenceManager
import statusbar.StatusBarUtils
import viewbinding.FeaturesOnboardingBinding

class FeaturesOnboardingFragment : Fragment(), OnboardingListener {

    private lateinit var binding: FeaturesOnboardingBinding

    /**
     * Lazy so one instance is added in onResume and removed in onPause.
     */
    private val backPressedCallback: Lazy<OnBackPressedCallback> = lazy<OnBackPressedCallback> {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = NavHostUtils.findNavControllerOrNull(this@FeaturesOnboardingFragment)
                if(navController?.currentDestination?.id == R.id.features_onboarding) {
                    requireActivity().finishAffinity() // Close all activities
                }
            }
        }
    }

    private val prefsHelper: Lazy<PreferenceManager?> = lazy {
        PreferenceManager(requireActivity().applicationContext)
    }

    // Check overlay permission and navigate to splash
    private fun checkOverlayPermission() {
        // The overlay screen is chosen only when all three hold: overlays are not allowed, the
        // preferences do not record that overlay was asked, and the app flag enables that screen.
        if (!Settings.canDrawOverlays(context) && (prefsHelper.value?.isOverlayPermissionAsked() != true && AppFlags.showOverlayPermissionScreen)) {
            NavHostUtils.findNavControllerOrNull(this)?.let {
                it.navigate(R.id.action_next_to_per_overlay, null,
                    NavOptions.Builder().setPopUpTo(R.id.features_onboarding, inclusive = true)
                        .setRestoreState(false).build()
                )
            }
        } else {
            // Example: on API 29 without storage access, the storage permission screen is next. On
            // API 30 or later, the main activity is next whether or not access is held.
            if (activity?.let { PermissionUtils.hasStoragePermission(it) } == true || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val bundle = bundleOf("isFromSplash" to true)
                // Passes no NavOptions, so this screen stays on the back stack, unlike the two
                // popUpTo routes.
                NavHostUtils.findNavControllerOrNull(this)?.navigate(R.id.mainActivity, bundle,null)
            } else {
                NavHostUtils.findNavControllerOrNull(this)?.let {
                    it.navigate(R.id.action_overlay_next_to_storage_perm, null,
                        NavOptions.Builder().setPopUpTo(R.id.features_onboarding, inclusive = true)
                            .setRestoreState(false).build()
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        ListenerHolder.onboardingListener = this
        binding = FeaturesOnboardingBinding.inflate(inflater, container, false)
        context?.apply {
            EventLogger.logEvent(this,"features_intro_screen_oncreate")

            val observer = FragLifeCycleObserver("features_intro_screen", this)
            lifecycle.addObserver( observer )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { StatusBarUtils.setEdgeToEdge(it,true) }
        if(context?.let { NetworkUtils.isNightMode(it) } == true) {
            activity?.let { StatusBarUtils.setLightStatusBar(it,false) }
            activity?.let { StatusBarUtils.setLightBarIcons(it,true) }
        } else {
            activity?.let { StatusBarUtils.setLightStatusBar(it,true) }
            activity?.let { StatusBarUtils.setLightBarIcons(it,false) }
        }

        // Marks the intro as shown; this is written on every view creation, not only on the first.
        prefsHelper.value?.let {
            it.preferences?.let { prefs ->
                NetworkUtils.putBoolean(prefs, "is_intro_onboarding_shown",true)
            }
        }

        val viewPager = binding.featuresPager
        val circleIndicator = binding.indicator
        // The index of the page treated as last: 1 below API 29, 2 from API 29 on.
        val storagePermissionScreen = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) 1 else 2
        // The adapter and indicator are attached only when a context is present.
        context?.let {
            viewPager.adapter = FeaturesPagerAdapter(it)
            viewPager.offscreenPageLimit = 1
            circleIndicator.setViewPager(viewPager)
        }

        val nextButton = binding.btnNext
        // Example: below API 29, on page 0, Next moves to page 1; on page 1 it runs the routing.
        ViewUtils.setSafeOnClickListener(nextButton) {
            val currentPage = viewPager.currentItem
            val isLastPage = (currentPage == storagePermissionScreen)
            if (isLastPage) {
                checkOverlayPermission()
            } else {
                val nextItem = currentPage + 1
                viewPager.setCurrentItem(nextItem, true)
            }
        }

        viewPager.registerOnPageChangeCallback( object : ViewPager2.OnPageChangeCallback(){
            // Runs for swipes as well as button moves, so the label always matches the selected
            // page.
            override fun onPageSelected(position: Int) {
                val isLastPage = (position == storagePermissionScreen)
                if (isLastPage) {
                    binding.btnNext.text = getString(R.string.get_started)
                } else {
                    binding.btnNext.text = getString(R.string.next)
                }
            }
        })

        // Setup click listeners
        binding.skipBtn.setOnClickListener {
            // Skip runs the same routing from any page.
            checkOverlayPermission()
        }

        binding.btnContinue.setOnClickListener {
            // Navigates by action with no popUpTo, so this screen stays on the back stack.
            NavHostUtils.findNavControllerOrNull(this)?.navigate( R.id.action_next_to_per_overlay )
        }

        if(AppFlags.showSkipButton) {
            ViewUtils.visible (binding.skipBtn)
        } else {
            ViewUtils.gone (binding.skipBtn)

        }
    }

    /**
     * Called through the global onboarding listener; it goes to the main activity with the same
     * argument as the routing's main branch.
     */
    override fun onContinueClicked() {
        val bundle = bundleOf("isFromSplash" to true)
        NavHostUtils.findNavControllerOrNull(this)?.navigate(R.id.mainActivity,bundle,null)
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.value.remove()
    }

    override fun onResume() {
        super.onResume()
        // Added with this fragment as lifecycle owner, and also removed explicitly in onPause.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback.value)
    }
}
