/*
 * Applies one screenshot UI state to the fragment's views: the layout toggle, the list, the empty
 * placeholder and a native ad slot. Each non-empty state builds a fresh ScreenshotAdapter, either
 * as a three-column grid or as a single-column list, and fills it with a copy of the screenshots.
 * The ad slot appears only for three or more screenshots, when both ad flags are on and e_2.p
 * passes. It reuses an ad cached by ScreenshotFragment or TrimVideoFragment, then one held by
 * NativeAdLoader, and otherwise requests a new load.
 */
package app.screenshots

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import ads.nativead.AdConfigBuilder
import ads.nativead.AdConfigurations
import ads.nativead.AdLayout
import ads.nativead.NativeAdLoader
import config.AppConfig
import extensions.hide as visibilityGone
import extensions.show as visibilityVisible
import prefs.AdPreferences
import app.screenshots2.ScreenshotFragmentUiState

object ScreenshotListUpdater {

    fun update(state: ScreenshotFragmentUiState, fragment: ScreenshotFragment) {

        val b = fragment.binding
        // The adapter choice below reads isGridView from the fragment, so it is set before
        // anything else.
        fragment.isGridView = state.isGrid
        b.switchLayout.isSelected = fragment.isGridView

        // An empty state shows only the placeholder; the previous adapter is left attached and
        // unchanged.
        if (state.isEmpty) {
            b.screenshotsList.visibilityGone()
            b.noSs.root.visibilityVisible()
            b.newNativeContainer.visibilityGone()
        } else {
            b.screenshotsList.visibilityVisible()

            // With no attached activity, let yields null, so the list gets a null adapter and no
            // items are set.
            fragment.adapter =
                if (fragment.isGridView) {
                    fragment.activity?.let {
                        b.screenshotsList.layoutManager =
                            GridLayoutManager(it, 3)
                        ScreenshotAdapter(
                            it,
                            fragment.activity as HomeActivity,
                            fragment,
                            true
                        )
                    }
                } else {
                    fragment.activity?.let {
                        b.screenshotsList.layoutManager = LinearLayoutManager(it)
                        ScreenshotAdapter(
                            it,
                            fragment.activity as HomeActivity,
                            fragment,
                            false
                        )
                    }
                }
            b.screenshotsList.adapter = fragment.adapter
            fragment.adapter?.let {
                // The items are copied into a new ArrayList, so later changes to the state's list
                // do not reach the adapter until the next update.
                it.items = ArrayList(state.screenshots as List<u4.ScreenshotItem>)
                it.notifyDataSetChanged()
            }
            b.noSs.root.visibilityGone()
            // 2. Handle Native Ad
            if (state.screenshots.size < 3) {
                b.newNativeContainer.visibilityGone()
            } else if (
                AppConfig.appNativeAds &&
                AppConfig.screenshotTakenDialogNativeAd &&
                fragment.context?.let { com.bumptech.glide.e_2.p(it) } == true
            ) {
                b.newNativeContainer.visibilityVisible()
                // A value of 2 reuses ScreenshotFragment's cached ad; any other value reuses
                // TrimVideoFragment's.
                val nativeCalled = ScreenshotFragment.screenshotNativeCall
                val nAds = when (nativeCalled) {
                    2 -> ScreenshotFragment.loadedNativeAd
                    else -> TrimVideoFragment.loadedNativeAd
                }
                // A nativeLayoutType of 2 gives SEVEN_B; 1 and every other value give SEVEN_A.
                val layout =
                    when (AppConfig.nativeLayoutType) {
                        1 -> AdLayout.SEVEN_A
                        2 -> AdLayout.SEVEN_B
                        else -> AdLayout.SEVEN_A
                    }

                // 1️⃣ حالة عدم وجود إعلان
                if (nAds == null) {
                    fragment.activity?.let { activity ->

                        if (!AdPreferences.isPremium && com.bumptech.glide.e_2.p(activity)) {
                            b.newNativeContainer.visibilityVisible()

                            // config stays null when there is no context; otherwise it targets the
                            // slot's frame with a 30f corner radius.
                            var config: AdConfigurations? = null
                            fragment.context?.let { context ->
                                val builder = AdConfigBuilder(context)
                                builder.adLayout = layout
                                builder.setAdMobContainer(b.newNativeContainer.adFrame)
                                builder.nativeContainer = b.newNativeContainer
                                builder.containerRadius = 30f
                                config = builder.build()
                            }

                            // An ad already held by NativeAdLoader is shown directly; when there
                            // is none, a load is requested with the inner native ad unit id and
                            // the possibly null config.
                            if (NativeAdLoader.nativeAd != null) {
                                val adView = b.newNativeContainer.adFrame

                                // Populate only if adView is empty
                                if (adView.childCount == 0) {
                                    // The childCount check skips populating a frame that already
                                    // has views, so repeated states do not add the ad twice.
                                    config?.let {
                                        NativeAdLoader(activity).populateAdView(
                                            NativeAdLoader.nativeAd!!,
                                            it
                                        )
                                    }
                                    // Caching here sends later updates down the reuse branch, but
                                    // only while screenshotNativeCall is 2.
                                    ScreenshotFragment.loadedNativeAd = NativeAdLoader.nativeAd
                                }
                            } else {
                                // Load new ad
                                NativeAdLoader(activity)
                                    .loadNativeAd(
                                        fragment.resources.getString(R.string.ad_mob_inner_native_ad),
                                        config
                                    )
                            }
                        } else {
                            b.newNativeContainer.visibilityGone()
                        }
                    }


                } else {
                    // The same screenshotNativeCall rule picks the cached ad again; unlike the
                    // branch above, it is repopulated on every update.
                    fragment.context?.let { context ->
                        // 3️⃣ حالة وجود إعلان
                        val adLoaderInstance = NativeAdLoader(fragment.requireActivity())
                        val nativeAd = when (nativeCalled) {
                            2 -> ScreenshotFragment.loadedNativeAd!!
                            else -> TrimVideoFragment.loadedNativeAd!!
                        }
                        val builder = AdConfigBuilder(context)
                        builder.adLayout = layout
                        builder.setAdMobContainer(b.newNativeContainer.adFrame)
                        builder.nativeContainer = b.newNativeContainer
                        builder.containerRadius = 30f
                        adLoaderInstance.populateAdView(
                            nativeAd,
                            builder.build()
                        )
                    }


                }


            } else {
                // If either ad flag is off or e_2.p fails, the slot is hidden.
                b.newNativeContainer.visibilityGone()
            }

        }
    }
}
