/*
 * Shows an onboarding screen with a two-column grid of selectable features and a native ad slot,
 * and sends Next to either the main screen or the overlay-permission step. onCreateView builds the
 * binding, adapter and grid, and registers the fragment as NativeAdLoader's shared callback.
 * onViewCreated fills the adapter, then hides the ad container, reuses a preloaded onboarding ad,
 * or starts a load whose outcome arrives in onAdLoaded or onAdFailed. An ad impression starts
 * loading another native ad with no config. The back-press callback is attached only between
 * onResume and onPause, and the shared ad callback is cleared in onDestroyView.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui.featureselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import android.provider.Settings
import androidx.navigation.fragment.findNavController
import config.AppConfig
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentOnBoardFeatureSelectionBinding as CardItemBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import viewutils.hasChildren as isAdViewFilled
import g5.BackPressedCallback
import g5.FeatureItem
import g5.FeatureListAdapter
import g5.ImpressionListener
import g5.SpaceItemDecoration
import prefs.AdPreferences
import ads.nativead.AdConfigBuilder
import ads.nativead.AdLayout
import ads.nativead.NativeAdCallback
import ads.nativead.NativeAdLoader
import prefs.PreferenceAccess
import prefs.saveBoolean

class OnBoardFeatureSelectionFrag : Fragment(), ImpressionListener, NativeAdCallback {
    lateinit var binding: CardItemBinding
    lateinit var featureListAdapter: FeatureListAdapter

    /**
     * Lazy, so one callback instance is created and then removed and re-added on each pause and
     * resume cycle.
     */
    private val backPressedCallback by lazy { BackPressedCallback(this) }

    /**
     * Each entry pairs a drawable, a label shown to the user and a camelCase key; eight entries
     * fill four rows of the two-column grid.
     */
    val features = listOf(
        FeatureItem(R.drawable.ic_smiling_star_outlined, "Simple & Easy to Use", "easyToUse"),
        FeatureItem(R.drawable.ic_screenshot_white_filled, "HD Recording", "hdRecording"),
        FeatureItem(R.drawable.ic_clock_outlined, "No Time Limit", "noTimeLimit"),
        FeatureItem(R.drawable.ic_nintey_fps_outlined, "90 FPS", "ninetyFps"),
        FeatureItem(R.drawable.ic_no_water_mark_outlined, "No Watermark", "noWaterMark"),
        FeatureItem(R.drawable.ic_scissor, "Trimming and Editing", "trimAndEdit"),
        FeatureItem(R.drawable.ic_fenvodor_round, "Face Cam", "fenvoDor"),
        FeatureItem(R.drawable.ic_widgets_outlined, "Floating Widgets", "floatingWidget")
    )

    /**
     * Overrides an interface member and starts empty for each new fragment instance; the adapter
     * reaches it through the fragment passed to its constructor.
     */
    override val selectedFeatures = ArrayList<FeatureItem>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own inflater and no parent, so the root is returned
        // unattached for the fragment to add.
        binding = CardItemBinding.inflate(layoutInflater)

        featureListAdapter = FeatureListAdapter(this)

        // Registers this fragment as the screen the native ad loads report to, until its view is
        // destroyed.
        NativeAdLoader.nativeAdCallback = this

        binding.featuresList.adapter = featureListAdapter

        binding.featuresList.layoutManager = GridLayoutManager(context, 2)
        binding.featuresList.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen._8sdp
                )
            )
        )
        // Next ends the second onboarding (SplashFragment shows it while show2ndOnBoarding is set);
        // the overlay-permission step follows unless that permission is granted or was skipped.
        binding.navigateNext.setOnClickListener {
            val prefs = PreferenceAccess.getInstance(requireContext())
            prefs.preferences.saveBoolean("show2ndOnBoarding", false)
            // Example: overlay permission not granted and never skipped leads to the
            // overlay-permission fragment; either condition true goes straight to the main
            // fragment.
            findNavController().navigate(
                if (Settings.canDrawOverlays(context) || prefs.isOverlayPermissionSkipped) R.id.action_onBoardFeatureSelectionFrag_to_mainFragment
                else R.id.action_onBoardFeatureSelectionFrag_to_overlayPermissionFragment
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pass data to the adapter
        featureListAdapter.features = features

        // Notifies one insertion per index, 0 through 7, after the whole list is assigned, so the
        // grid animates each item in.
        features.forEachIndexed { index, featureItem ->
            featureListAdapter.notifyItemInserted(index)
        }
        activity?.run {
            // Premium or offline users get no ad request at all, only a hidden container.
            if (AdPreferences.isPremium || isOnline().not()) {
                hide(binding.nativeAdContainer)
            } else {
                // Null when the fragment has no context; the reuse branch then skips populating,
                // and a fresh load is started with a null config.
                val nativeAdConfig = context?.let {
                    AdConfigBuilder(it).apply {
                        // Any value other than 1, such as 0 or 2, selects SEVEN_B.
                        if (AppConfig.onBoardingNativeDesign != 1) {
                            adLayout = AdLayout.SEVEN_B
                        } else {
                            adLayout = AdLayout.SEVEN_A
                        }
                        adId = getString(R.string.ad_mob_onBoarding_Native_id)
                        setAdMobContainer(binding.nativeAdContainer.adFrame)
                        nativeContainer = binding.nativeAdContainer
                        containerRadius = 30f
                    }.build()
                }
                // Reuse the preloaded onboarding ad when there is one, otherwise load a new one
                if (NativeAdLoader.onboardingNativeAd != null) {
                    // Populates only an empty frame, so a view that already shows an ad is not
                    // filled a second time.
                    if (!binding.nativeAdContainer.adFrame.isAdViewFilled() && nativeAdConfig != null) {
                        NativeAdLoader(this).populateAdView(
                            NativeAdLoader.onboardingNativeAd!!, nativeAdConfig
                        )
                    }
                } else {
                    NativeAdLoader(this).loadNativeAd(
                        getString(R.string.ad_mob_onBoarding_Native_id), nativeAdConfig
                    )
                }
            }

        }
    }

    /**
     * A failed load leaves nothing to show, so the whole container is hidden rather than left
     * blank.
     */
    override fun onAdFailed() {
        hide(binding.nativeAdContainer)
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        activity?.run {
            // Unlike the config in onViewCreated, this one sets no ad id, because the ad has
            // already been loaded.
            val nativeAdConfig = AdConfigBuilder(this).apply {
                if (AppConfig.onBoardingNativeDesign != 1) {
                    this.adLayout = AdLayout.SEVEN_B
                } else {
                    this.adLayout = AdLayout.SEVEN_A
                }
                setAdMobContainer(binding.nativeAdContainer.adFrame)
                nativeContainer = binding.nativeAdContainer
                containerRadius = 30f
            }.build()
            // Premium status is checked again when the ad arrives, and a premium user gets the
            // container hidden even though an ad loaded.
            if (!AdPreferences.isPremium) {
                NativeAdLoader(this).populateAdView(nativeAd, nativeAdConfig)
            } else {
                hide(binding.nativeAdContainer)
            }

        }
    }

    override fun onAdImpression() {
        activity?.run {
            // Picks the home ad id when homeNativeAd is true, otherwise the inner ad id; the null
            // config means the loaded ad is not bound to this screen's layout.
            NativeAdLoader(this).loadNativeAd(
                if (AppConfig.homeNativeAd) getString(R.string.ad_mob_home_Native_id)
                else getString(R.string.ad_mob_inner_native_ad), null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // Ties the callback to this fragment's lifecycle, so the dispatcher also drops it when
            // the fragment is destroyed.
            onBackPressedDispatcher?.addCallback(this@OnBoardFeatureSelectionFrag, backPressedCallback)
        }

    }

    override fun onPause() {
        super.onPause()
        // Removing it on pause means back presses are intercepted only while this screen is
        // resumed.
        backPressedCallback.remove()
    }

    override fun onDestroyView() {
        // Drops the app-wide native ad callback so later ad events do not reach this view.
        if (NativeAdLoader.nativeAdCallback === this) {
            NativeAdLoader.nativeAdCallback = null
        }
        super.onDestroyView()
    }

    companion object {
        const val initialIndex = 0
    }
}
