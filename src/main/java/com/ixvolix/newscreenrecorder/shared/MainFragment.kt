/*
 * Hosts the app's main screen. It inflates MainBinding, wires the bottom navigation to a lazily
 * resolved nav controller, and forwards any video, image or trim request in its arguments to the
 * matching destination, once. It sets up the delete, share, select-all, settings, premium and
 * day/dark controls, and the static setSelectionMode toggles them in and out of selection mode. A
 * bottom adaptive banner is loaded unless AppConfig disables banners or AdPreferences reports
 * premium. Theme choices are saved to PreferenceAccess, and onResume syncs the day/dark checkbox
 * with the stored choice or the system night mode.
 */
package com.ixvolix.newscreenrecorder.shared

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import actions.SelectionActionClickListener
import prefs.AdPreferences
import config.AppConfig
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.MainBinding
import holder.MainFragmentHolder
import logging.AdLogger
import app.callbacks2.BannerAdListener
import app.callbacks2.CollectViewLifecycle
import app.callbacks2.DarkThemeCollector
import app.callbacks2.HomeClickListener
import app.callbacks2.LightThemeCollector
import app.callbacks2.NavHostLookup
import app.callbacks2.PremiumClickListener
import app.callbacks2.SelectAllCheckListener
import prefs.saveBoolean
import prefs.PreferenceAccess

import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel
import com.ixvolix.newscreenrecorder.shared.viewmodel.HomeViewModel
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment() {

    /**
     * Assigned in onCreateView. Every method that touches binding, including setSelectionMode and
     * onResume, needs the view to exist first, or the lateinit access throws.
     */
    lateinit var binding: MainBinding

    /**
     * A new AdView is built each time the view is created. Its size, unit id and listener are set
     * only when AppConfig.bottomBanner is true.
     */
    lateinit var mAdView: AdView

    @JvmField
    var adLoadPending = false
    /**
     * Set to true just before loadAd is called for a non-premium user.
     */
    @JvmField
    var adLoadStarted = false

    val homeViewModel: HomeViewModel by viewModels()
    val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()

    /**
     * All three come from NavHostLookup and differ only by the integer passed. Each is computed on
     * first use, cached by lazy, and cast by its caller.
     */
    fun getNavController(): NavController = navController.value as NavController
    val navHostFragment: NavHostFragment get() = navHost.value as NavHostFragment
    private val navHost = lazy(NavHostLookup(this, 2))
    private val navController = lazy(NavHostLookup(this, 0))
    private val destinationListener = lazy(NavHostLookup(this, 1))
    /**
     * These four fields hold the launch arguments only while onCreateView runs. The default
     * strings and Int.MIN_VALUE mean that argument was absent.
     */
    private var videoPath = "invalid_video_path"
    private var videoOrientation = "invalid_video_orientation"
    private var imagePosition = Int.MIN_VALUE
    private var trimVideoPath = "invalid_video_path"

    /**
     * Leaves the system default theme and switches the app to light mode.
     */
    fun setLightMode() {
        PreferenceAccess.getInstance(requireContext()).preferences?.saveBoolean("systemDefault", false)
        PreferenceAccess.getInstance(requireContext()).setDarkModeOn(false)

        // The preferences are saved first, then the theme work runs in lifecycleScope, so it is
        // cancelled if the fragment is destroyed.
        lifecycleScope.launch(block = LightThemeCollector(this))
    }

    /**
     * Leaves the system default theme and switches the app to dark mode.
     */
    fun setDarkMode() {
        PreferenceAccess.getInstance(requireContext()).preferences?.saveBoolean("systemDefault", false)
        PreferenceAccess.getInstance(requireContext()).setDarkModeOn(true)

        lifecycleScope.launch(block = DarkThemeCollector(this))
    }

    /**
     * If cbSelected was checked, this programmatic change still fires the SelectAllCheckListener
     * set in onCreateView.
     */
    fun deselectAll() {
        with(binding) {
            cbSelected.setChecked(false)
        }
    }

    fun selectAll() {
        with(binding) {
            cbSelected.setChecked(true)
        }
    }

    companion object {
        @JvmStatic
        fun isFullScreenDestination(id: Int): Boolean {
            return id == R.id.imageFragment ||
                    id == R.id.showTouchFragment ||
                    id == R.id.premiumFragment ||
                    id == R.id.trimmerFragment ||
                    id == R.id.languagesFragment ||
                    id == R.id.settingsFragment
        }

        @JvmField
        var instance: MainFragment? = null
        @JvmStatic
        fun setSelectionMode(fa: MainFragment, isSelectMode: Boolean) {
            with(fa.binding) {
                if (isSelectMode) {
                    com.bumptech.glide.d_2.q0(ivDelete)
                    com.bumptech.glide.d_2.q0(ivShare)
                    com.bumptech.glide.d_2.q0(cbSelected)
                    com.bumptech.glide.d_2.I(ivPremium)
                    com.bumptech.glide.d_2.I(cbDayDark)
                    com.bumptech.glide.d_2.I(settings)
                } else {
                    com.bumptech.glide.d_2.I(ivDelete)
                    com.bumptech.glide.d_2.I(ivShare)
                    com.bumptech.glide.d_2.I(cbSelected)
                    cbSelected.setChecked(false)
                    // For a premium user ivPremium gets the same call it gets in select mode.
                    // Otherwise it gets the same call as day/dark and settings.
                    if (AdPreferences.isPremium) com.bumptech.glide.d_2.I(ivPremium)
                    else com.bumptech.glide.d_2.q0(ivPremium)
                    com.bumptech.glide.d_2.q0(cbDayDark)
                    com.bumptech.glide.d_2.q0(settings)
                }
            }
        }

        @JvmField
        var sharedData: MainFragmentHolder? = null
    }

    /**
     * Called when banners are disabled in AppConfig or the user is premium.
     */
    fun hideAdContainers() {
        com.bumptech.glide.d_2.I(binding.adViewBannerBottomContainer)
        com.bumptech.glide.d_2.I(binding.containerLoadingAd)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainBinding.inflate(layoutInflater)

        val bottomNavigationView = binding.bottomNavigationView
        // From here on, tapping a bottom navigation item navigates the controller, and the item
        // for the current destination stays selected.
        NavigationUI.setupWithNavController(bottomNavigationView, getNavController())

        // Add destination change listener
        getNavController().addOnDestinationChangedListener(
            destinationListener.value as NavController.OnDestinationChangedListener
        )

        videoPath = arguments?.getString("video_path") ?: "invalid_video_path"
        videoOrientation =
            arguments?.getString("video_orientation") ?: "invalid_video_orientation"
        imagePosition = arguments?.getInt("image_position", Int.MIN_VALUE) ?: Int.MIN_VALUE
        trimVideoPath = arguments?.getString("trim_video_path") ?: "invalid_video_path"
        // Clearing the arguments makes each request one-shot. If the view is recreated, for
        // example on return from the back stack, the same screen is not reopened.
        arguments?.clear()

        // Runs on the view's lifecycle scope, so it is cancelled when the view is destroyed, not
        // when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(block = CollectViewLifecycle(this))

        // Open a video passed in the arguments
        if (videoPath != "invalid_video_path" && videoOrientation != "invalid_video_orientation") {
            val bundle = Bundle().apply {
                putString("video_path", videoPath)
                putString("video_orientation", videoOrientation)
            }
            getNavController().navigate(R.id.playVideoFragment, bundle, null)
        }

        // Int.MIN_VALUE means no image. Any real position, including 0, navigates.
        if (imagePosition != Int.MIN_VALUE) {
            val bundle = Bundle().apply {
                putInt("image_position", imagePosition)
            }
            getNavController().navigate(R.id.imageFragment, bundle, null)
        }

        // Open a video to trim passed in the arguments
        if (trimVideoPath != "invalid_video_path") {
            val bundle = Bundle().apply {
                putString("trim_video_path", trimVideoPath)
            }
            getNavController().navigate(R.id.trimmerFragment, bundle, null)
        }
        instance = this
        mAdView = AdView(requireContext())
        // The integers 1 and 2 distinguish the delete listener from the share listener.
        binding.ivDelete.setOnClickListener(SelectionActionClickListener(1))
        binding.ivShare.setOnClickListener(SelectionActionClickListener(2))
        binding.cbSelected.setOnCheckedChangeListener(SelectAllCheckListener())

        binding.settings.setOnClickListener(HomeClickListener(this, 0))

        binding.ivPremium.setOnClickListener(PremiumClickListener(this, binding))

        binding.cbDayDark.setOnClickListener(HomeClickListener(this, 1))
        if (AppConfig.bottomBanner) {
            // Use the container width for the adaptive banner size, or the screen width before layout
            val displayMetrics = Resources.getSystem().displayMetrics

            val measuredWidthPx = binding.adViewBannerBottomContainer.width.toFloat()
            val adContainerWidthPx: Float = if (measuredWidthPx == 0f) {
                displayMetrics.widthPixels.toFloat()
            } else {
                measuredWidthPx
            }
            // Example: an unmeasured container on a 1080 px wide screen with density 2.75 gives
            // 1080 / 2.75 = 392.7, truncated to 392 dp.
            val adContainerWidthDp = (adContainerWidthPx / resources.displayMetrics.density).toInt()
            val adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adContainerWidthDp)
            mAdView.setAdSize(adSize)
            mAdView.setAdUnitId(resources.getString(R.string.collapsible_banner_ad_id))

            val aBundle = Bundle()
            // Without collapsibleBanner an empty extras bundle is still attached to the request.
            if (AppConfig.collapsibleBanner) aBundle.putString("collapsible", "bottom")

            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, aBundle)
                    .build()
            if (!AdPreferences.isPremium) {
                adLoadStarted = true
                AdLogger.log(binding, "Ad load called with id = ${resources.getString(R.string.collapsible_banner_ad_id)}")
                mAdView.loadAd(adRequest)
                // This check must run before the fields are reset at the end of the method. The
                // loading container is shown only on a plain launch with no image, video or trim
                // request, and only when the current destination is not full screen.
                // videoOrientation is not checked here.
                if (imagePosition == Int.MIN_VALUE && videoPath == "invalid_video_path" && trimVideoPath == "invalid_video_path") {
                    val currentDestination = getNavController().currentDestination
                    if (currentDestination != null && !isFullScreenDestination(currentDestination.id)) {
                        com.bumptech.glide.d_2.q0(binding.containerLoadingAd)
                    }
                }
            } else hideAdContainers()

            // The listener is attached even for a premium user, when no load was started.
            mAdView.setAdListener(BannerAdListener(this, binding))
        } else {
            hideAdContainers()
        }
        // Resetting the fields keeps a later view creation from reusing this launch's requests.
        imagePosition = Int.MIN_VALUE
        videoPath = "invalid_video_path"
        videoOrientation = "invalid_video_orientation"
        trimVideoPath = "invalid_video_path"
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the same lazily cached listener instance added in onCreateView, so each created
        // view registers it exactly once.
        getNavController().removeOnDestinationChangedListener(
            destinationListener.value as NavController.OnDestinationChangedListener
        )
    }

    override fun onResume() {
        super.onResume()

        // Masking leaves only the night bits, which are UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or
        // UI_MODE_NIGHT_UNDEFINED.
        val currentNightMode = resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        // A missing key defaults to true, so the checkbox follows the system until a theme is
        // chosen. If preferences is null the result is false and the stored-choice branch runs.
        val systemDefault =
            PreferenceAccess.getInstance(requireContext()).preferences?.getBoolean("systemDefault", true) ?: false
        if (systemDefault) {
            // Only NO and YES are handled. UI_MODE_NIGHT_UNDEFINED leaves the checkbox as it was.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    binding.cbDayDark.setChecked(false)
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    binding.cbDayDark.setChecked(true)
                }
            }
        } else {
            val darkModeOn =
                PreferenceAccess.getInstance(requireContext()).preferences?.getBoolean("DarkModeOn", false) ?: false
            // Reads the "DarkModeOn" key with a default of false, so with no stored value or null
            // preferences the checkbox ends up unchecked.
            binding.cbDayDark.setChecked(darkModeOn)
        }
    }
}
