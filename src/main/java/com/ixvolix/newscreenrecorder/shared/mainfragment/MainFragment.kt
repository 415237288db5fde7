/*
 * Hosts the home screen. In onCreate it reads one-shot launch arguments; in onCreateView it ties
 * the bottom navigation to the NavController, sends any pending video, image or trim path to its
 * destination, and sets up the toolbar handlers. Two flows drive the toolbar. The premium flow
 * switches the premium icons, and the selection flow swaps the normal icons for delete, share and
 * select-all controls that act on PreviewFragment.selectedList. The home banner loads only in
 * portrait, for non-premium users who are online, with no launch path pending and no preview
 * destination showing. Companion fields point at the live instance for other classes.
 */
package com.ixvolix.newscreenrecorder.shared.mainfragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.ixvolix.newscreenrecorder.R
import com.bumptech.glide.d_2
import com.facebook.appevents.j_2

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import java.io.File

import adlisteners.BannerHolder
import admob.HomeBannerAd
import callbacks.MainCallback
import callbacks.MainNavigator
import config.AdConfig
import databinding.MainBinding
import flags.AdFeatureFlags
import helpers.isInFront
import helpers.isInternetOn
import helpers.isNightMode
import home.FileViewModel
import interstitial.InterstitialAdHelper
import logging.log
import navutils.findNavControllerSafely
import systemui.setDarkNavigationBar
import systemui.setEdgeToEdge
import systemui.setLightStatusBar
import utils.animateLoop
import utils.hide
import utils.show
import viewmodels.MediaViewModel
import viewmodels.PremiumViewModel

/**
 * Implements MainNavigator so other screens can ask this fragment to open the preview, record or
 * recording-instruction destinations through its NavController.
 */
@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment(), MainNavigator {
    /**
     * The premium and media view models are scoped to the activity, so their flows are shared with
     * other fragments; the file view model belongs to this fragment alone.
     */
    private val homeViewModel: PremiumViewModel by activityViewModels()
    private val mediaViewModel: MediaViewModel by activityViewModels()
    private val fileViewModel: FileViewModel by viewModels()
    private lateinit var binding: MainBinding
    private var isViewAttached = false

    /**
     * Lazy because the controller can only be found once the fragment is attached; it is the same
     * controller the bottom navigation and every navigate call in this class use.
     */
    val navController: NavController by lazy { NavHostFragment.findNavController(this) }
    /**
     * Kept as a single lazy instance so that onDestroyView removes the same listener object that
     * onCreateView added.
     */
    private val navListener by lazy { NavDestinationListener(this) }

    /**
     * The "invalid_*" strings and the empty image path are sentinels meaning "nothing to open";
     * the checks in onCreateView and loadBannerAd compare against these exact values.
     */
    private var videoPath = "invalid_video_path"
    private var videoOrientation = "invalid_video_orientation"
    private var imagePath: String = ""
    private var trimVideoPath = "invalid_video_path"
    private var fromSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        j_2.s(this, "FullScreenCheck: onCreate main fragment")
        if (AdConfig.isPremium) {
            activity?.let { j_2.z(it, "premium_user_home_screen") }
        }
        // Missing arguments fall back to the sentinels, so a normal launch leaves all four paths
        // inactive.
        videoPath = arguments?.getString("video_path") ?: "invalid_video_path"
        videoOrientation = arguments?.getString("video_orientation") ?: "invalid_video_orientation"
        imagePath = arguments?.getString("image_path") ?: ""
        trimVideoPath = arguments?.getString("trim_video_path") ?: "invalid_video_path"
        fromSplash = arguments?.getBoolean("isFromSplash") ?: false
        // Clearing the arguments means a recreated instance reads only the defaults and does not
        // repeat the launch navigation.
        arguments?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        j_2.s(this, "FullScreenCheck: onCreateView main fragment")
        binding = MainBinding.inflate(inflater, container, false)
        // Selecting a bottom tab navigates the controller, and the highlighted tab follows the
        // current destination.
        binding.bottomNavigationView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(navListener)
        // glideTarget, currentMain and resumedMain are set to null again in onDestroyView.
        d_2.a = this
        glideTarget = this
        currentMain = this
        resumedMain = this
        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and start again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.isPremium.collect { updatePremiumViews() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mediaViewModel.isSelectionMode.collect { updateSelectionMode(it) }
        }
        // Opening the video preview needs both a path and an orientation; if only one arrived,
        // nothing happens. The intent extra is removed so the activity does not hand it over
        // again.
        if (videoPath != "invalid_video_path" && videoOrientation != "invalid_video_orientation") {
            Bundle().apply {
                putString("video_path", videoPath)
                putString("video_orientation", videoOrientation)
                putBoolean("from_video_preview", true)
            }.also {
                findNavControllerSafely()?.navigate(R.id.actionHomeToPreview, it)
            }
            activity?.intent?.removeExtra("video_path")
        }
        // The checks run in order: video, then image, then trim. Each one that holds navigates on
        // its own, so more than one can fire in a single pass.
        if (imagePath != "") {
            val args = Bundle().apply {
                putString("image_path", imagePath)
                putBoolean("isFromScreenshotPreview", true)
            }
            navController.navigate(R.id.actionHomeToImagePreview, args)
            activity?.intent?.removeExtra("image_path")
        }
        if (trimVideoPath != "invalid_video_path") {
            val bundle = bundleOf("trim_video_path" to trimVideoPath)
            navController.navigate(R.id.actionHomeToTrim, bundle)
            activity?.intent?.removeExtra("trim_video_path")
        }
        activeFragment = this
        // The list counts as deleted only if every file's deleteIfExists returns true. Example:
        // with three items where the second fails, success becomes false and the remaining items
        // are still attempted. After that, the list is cleared and an error toast is shown without
        // refreshing the data.
        binding.ivDelete.setOnClickListener { view ->
            val selected = PreviewFragment.selectedList
            if (selected.isNotEmpty()) {
                var success = true
                selected.forEach {
                    val result = ((File(it.url)).deleteIfExists())
                    if (!result) {
                        success = false
                    }
                }
                if (success) {
                    // Goes through activeFragment rather than this, so the refresh and selection
                    // reset reach whichever instance is registered as active.
                    activeFragment?.fileViewModel?.refreshData()
                    selected.clear()
                    view.context.showToast("Feature Removed")
                    PreviewAdapter.isNotifyDataChange = true
                    activeFragment?.uncheckSelection()
                    activeFragment?.updateSelectionMode(false)
                } else {
                    selected.clear()
                    view.context.showToast("Something went wrong")
                }
            }
        }
        // One selected item uses the single-share path and more than one uses the multi-share
        // path. The list is cleared and the checkbox unchecked even when nothing was selected.
        binding.ivShare.setOnClickListener {
            if (PreviewFragment.selectedList.isNotEmpty()) {
                if (PreviewFragment.selectedList.size == 1) it.context.shareSingleContent(
                    PreviewFragment.selectedList.first()
                )
                else it.context.shareMultiContent(PreviewFragment.selectedList)
            }
            PreviewFragment.selectedList.clear()
            activeFragment?.uncheckSelection()
        }
        // With an empty selection list the checkbox state changes without notifying the active
        // fragment.
        binding.cbSelected.setOnCheckedChangeListener { _, isChecked ->
            if (!PreviewFragment.selectedList.isNullOrEmpty()) {
                if (isChecked) activeFragment?.checkSelection()
                else activeFragment?.uncheckSelection()
            }
        }
        // Logs the tap. When interstitials are enabled and the device is online, a cached dialog
        // interstitial is shown if one exists. The help screen opens right away in every branch,
        // because the ad callback bodies are empty and nothing waits for dismissal.
        binding.ivHelp.setOnClickListener {
            j_2.z(requireActivity(), AdConstants.HOME_HELP_CTA_CLICK)
            if (AdFeatureFlags.isInterstitialEnabled && requireContext().isInternetOn()) {
                val ad = AdsLoader.getDialogInterstitialAd()
                if (ad == null) {
                    showHelpScreen()
                } else {
                    AdUtils.showInterstitialAd(
                        activity = requireActivity(),
                        mInterstitialAd = ad,
                        permanentlyDismissed = false,
                        listener = object : CustomInterstitialAdCallback() {
                            override fun adLoaded() {}
                            override fun onAdDismissed(permanentlyDismissed: Boolean) {}
                        }
                    )
                    showHelpScreen()
                }
            } else {
                showHelpScreen()
            }
        }
        // Navigates only while this fragment is in front and not already on settings. It does
        // nothing when the back-stack destination id is in the first list or the current
        // destination is an image preview, video preview or trim screen.
        binding.settings.setOnClickListener {
            val isInFront = isInFront(this@MainFragment)
            if (isInFront) {
                val currentId = navController.currentBackStackEntry?.destination?.id
                if (currentId != null && currentId != R.id.settingsFragment) {
                    if ((currentId in listOf(
                            R.id.actionHomeToOnBoarding,
                            R.id.actionHomeToStudio,
                            R.id.homeGalleryTab,
                            R.id.actionHomeToGallery,
                            R.id.actionHomeToHelp
                        )) || (navController.currentDestination?.id in listOf(
                            R.id.imagePreviewFragment,
                            R.id.videoPreviewFragment,
                            R.id.trimFragment
                        ))
                    ) return@setOnClickListener
                    navController.navigate(R.id.actionHomeToSettings)
                }
            }
        }
        // The premium icon runs a looping animation, and its callback logs the same premium CTA
        // event as the two listeners below.
        val premiumIcon = binding.ivPremium
        premiumIcon.animateLoop { j_2.z(requireActivity(), AdConstants.HOME_PREMIUM_CTA_CLICK) }
        binding.ivPremiumFeatures.setOnClickListener {
            j_2.z(requireActivity(), AdConstants.HOME_PREMIUM_CTA_CLICK)
        }
        binding.tvTitle.setOnClickListener {
            j_2.z(requireActivity(), AdConstants.HOME_PREMIUM_CTA_CLICK)
        }
        // Only the portrait and sensor-portrait requested orientations load the banner; any other
        // orientation leaves the container as it is. When banners are turned off, the container is
        // hidden.
        if (AdFeatureFlags.isBannerEnabled) {
            if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                loadBannerAd()
            } else if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                loadBannerAd()
            }
        } else {
            hideBannerAd()
        }
        // The paths are reset only after the banner attempt above, so loadBannerAd bails out while
        // a launch path is still pending. Later calls, such as from onConfigurationChanged, see
        // the sentinels and can go on.
        videoPath = "invalid_video_path"
        videoOrientation = "invalid_video_orientation"
        imagePath = ""
        trimVideoPath = "invalid_video_path"
        // Applies the current premium state right away instead of waiting for the flow's first
        // emission.
        updatePremiumViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any leftover launch extras so the activity cannot replay them.
        activity?.intent?.extras?.clear()
        // Pass the insets through instead of letting the bottom navigation pad itself
        binding.bottomNavigationView.setOnApplyWindowInsetsListener { _, insets -> insets }
    }

    override fun onResume() {
        super.onResume()
        // In night mode the status bar gets light icons and the navigation bar dark styling; in
        // day mode the reverse. This is re-applied on every resume.
        activity?.setEdgeToEdge(true)
        if (context?.isNightMode() == true) {
            activity?.setLightStatusBar(false)
            activity?.setDarkNavigationBar(true)
        } else {
            activity?.setLightStatusBar(true)
            activity?.setDarkNavigationBar(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener and drops the static references so they do not point at a
        // destroyed view.
        navController.removeOnDestinationChangedListener(navListener)
        isViewAttached = false
        currentMain = null
        resumedMain = null
        glideTarget = null
    }

    /**
     * from_home_screen is added only when fromHome is true, so the receiver finds the key missing
     * rather than set to false.
     */
    override fun navigateToVideoPreview(path: String, orientation: String, fromHome: Boolean) {
        val bundle = Bundle().apply {
            putString("video_path", path)
            putString("video_orientation", orientation)
            if (fromHome) putBoolean(
                "from_home_screen", true
            )
        }
        findNavControllerSafely()?.navigate(R.id.actionHomeToPreview, bundle)
    }

    override fun navigateToRecord() {
        findNavControllerSafely()?.navigate(R.id.actionHomeToRecord)
    }

    /**
     * All three flags are always written. The slide animations move right-to-left on entry and
     * left-to-right on pop.
     */
    override fun showRecordingOptions(
        isFromHomeCard: Boolean,
        isFromRecordingClick: Boolean,
        isFromPaidFeature: Boolean
    ) {
        val navOpts = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopExitAnim(R.anim.slide_out_right).build()
        Bundle().apply {
            putBoolean("isFromHomeCard", isFromHomeCard)
            putBoolean("isFromRecordingClick", isFromRecordingClick)
            putBoolean("isFromPaidFeature", isFromPaidFeature)
        }.also { bundle ->
            findNavControllerSafely()
                ?.navigate(R.id.actionHomeToRecordingInstructions, bundle, navOpts)
        }
    }

    /**
     * Looks up the controller afresh instead of using the lazy navController property.
     */
    private fun showHelpScreen() {
        NavHostFragment.findNavController(this).navigate(R.id.actionHomeToHelp)
    }

    /**
     * Setting isChecked fires the cbSelected listener when the state actually changes, and that
     * listener calls back into the active fragment.
     */
    fun checkSelection() {
        binding.cbSelected.isChecked = true
    }

    fun uncheckSelection() {
        binding.cbSelected.isChecked = false
    }

    /**
     * Reads AdConfig.isPremium directly; the premium flow only serves as a trigger, so this method
     * shows the flag's value at call time.
     */
    fun updatePremiumViews() {
        if (AdConfig.isPremium) {
            binding.apply {
                ivPremium.hide()
                ivPremiumFeatures.show()
                ivPremiumUnlocked.show()
            }
        } else {
            binding.apply {
                ivPremium.show()
                ivPremiumFeatures.hide()
                ivPremiumUnlocked.hide()
            }
        }
    }

    /**
     * Entering selection mode hides the premium icons. Leaving it unchecks the box and calls
     * updatePremiumViews, which restores whichever premium icon set matches the user.
     */
    private fun updateSelectionMode(isSelectionMode: Boolean) {
        if (isSelectionMode) {
            binding.apply {
                ivDelete.show()
                ivShare.show()
                cbSelected.show()
                ivPremium.hide()
                ivPremiumFeatures.hide()
                ivHelp.hide()
                settings.hide()
            }
        } else {
            binding.apply {
                ivDelete.hide()
                ivShare.hide()
                cbSelected.hide()
                cbSelected.isChecked = false
                ivHelp.show()
                settings.show()
            }
            updatePremiumViews()
        }
    }

    /**
     * Works only when this fragment is in front and the ad frame is empty. The shared HomeBannerAd
     * view is moved into the frame if it has no parent. Otherwise its current parent is emptied,
     * which detaches it, so a later call can attach it here.
     */
    fun refreshBannerAd() {
        val isInFront = isInFront(this)
        val check2 = binding.collapsibleBannerContainer.adFrame.childCount == 0
        Log.d("CheckingHomeBannerConditions", "isInFront = $isInFront && check2 = = $check2")
        if (isInFront(this) && binding.collapsibleBannerContainer.adFrame.childCount == 0) {
            val adBanner = HomeBannerAd.adView
            "check3 = ".log("CheckingHomeBannerConditions", adBanner?.parent == null)
            if (adBanner?.parent == null) {
                binding.collapsibleBannerContainer.show()
                binding.collapsibleBannerContainer.adFrame.addView(adBanner)
                binding.collapsibleBannerContainer.loadingText.hide()
            } else {
                (adBanner.parent as ViewGroup).removeAllViews()
            }
        }
    }

    fun hideBannerAd() {
        binding.apply {
            j_2.s(this, "bannerAdVisible false")
            collapsibleBannerContainer.hide()
        }
    }

    /**
     * The fallback replaces the banner only when no ad view has been attached to the frame.
     */
    fun showAdFallback() {
        if (binding.collapsibleBannerContainer.adFrame.childCount == 0) {
            binding.collapsibleBannerContainer.hide()
            binding.clAdFallBack.show()
        }
    }

    /**
     * The guards run in order: a missing activity returns; a premium or offline user gets the
     * container hidden; a pending launch path or a preview destination returns with the container
     * left as it is. Only an empty frame starts a load.
     */
    fun loadBannerAd() {
        val ctx = activity ?: return
        val bannerBinding = binding
        if (AdConfig.isPremium || !ctx.isInternetOn()) {
            bannerBinding.collapsibleBannerContainer.hide()
            return
        }
        if (imagePath != "" || videoPath != "invalid_video_path" || trimVideoPath != "invalid_video_path") return
        val destination = navController.currentDestination ?: return
        if (isPreviewDestination(destination.id)) return

        activity?.let { context ->
            if (binding.collapsibleBannerContainer.adFrame.childCount == 0) {
                binding.collapsibleBannerContainer.show()
                binding.clAdFallBack.hide()
                // This fragment registers with BannerHolder before the load starts, so it is
                // already registered when the load calls back.
                BannerHolder.registerListener(this)

                HomeBannerAd.loadHomeBannerAd(
                    context = context,
                    bannerAdContainer = binding.collapsibleBannerContainer.adFrame
                )
            }
        }
    }

    /**
     * Needs an activity, the interstitial flag and a connection. The analytics event passed in is
     * logged only when the ad closes.
     */
    fun showInterstitialAd(analyticString: String) {
        val activity = activity
        if (activity != null && AdFeatureFlags.isInterstitialEnabled && activity.isInternetOn()) {
            val message = getString(2132017630)
            InterstitialAdHelper.showInterstitial(
                activity,
                message,
                onAdClosed = { j_2.z(activity, analyticString) }
            )
        }
    }

    /**
     * Forwards the rename to this fragment's file view model.
     */
    fun onFileRenamed(oldPath: String, newPath: String) {
        fileViewModel.renameFile(oldPath, newPath)
    }

    /**
     * Acts only on the mainTab destination. If banners are enabled and the frame is empty,
     * portrait posts loadBannerAd one second later on the main thread; any other orientation does
     * nothing. Otherwise, when the flag is off or an ad is already attached, the banner is hidden.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (navController.currentDestination?.id == R.id.mainTab) {
            if (AdFeatureFlags.isBannerEnabled && binding.collapsibleBannerContainer.adFrame.childCount == 0) {
                val orientation = activity?.resources?.configuration?.orientation ?: return
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Handler(Looper.getMainLooper()).postDelayed({ loadBannerAd() }, 1000)
                }
                return
            }
            hideBannerAd()
        }
    }

    /**
     * These fields are static, so they outlive any one fragment view and are shared by every
     * instance and by other classes that read them.
     */
    companion object {
        var activeFragment: MainFragment? = null
        var lastFragment: Fragment? = null
        var glideTarget: MainFragment? = null
        var pendingState: MainCallback? = null
        var currentMain: MainFragment? = null
        var resumedMain: MainFragment? = null

        // Destinations on which the home banner must not be loaded
        private fun isPreviewDestination(id: Int): Boolean =
            id == R.id.actionHomeToImagePreview || id == R.id.actionHomeToTrim ||
                id == 2131363133 || id == 2131363567
    }
}
