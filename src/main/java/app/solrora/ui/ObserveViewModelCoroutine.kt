/*
 * Renders the video list screen from the view model's uiState, rebuilding the list adapter and
 * deciding the native ad slot and empty-state texts on every emitted state. Collection runs inside
 * viewLifecycleOwner.repeatOnLifecycle. A state's isSelectionMode picks a grid or linear layout,
 * its video count gates the ad, and isEmpty swaps the list for a placeholder. Ads come from
 * ScreenshotFragment's or TrimVideoFragment's shared fields, from NativeAdLoader's cache, or from
 * a fresh load.
 */
package app.solrora.ui

import ads.nativead.AdConfigBuilder
import ads.nativead.AdLayout
import ads.nativead.NativeAdLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import com.bumptech.glide.e_2
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import config.AppConfig
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.collect
import lifecycle.repeatOnLifecycle
import prefs.AdPreferences
import strings.resolveString
import views.hide
import views.show

/**
 * Suspends for as long as uiState is collected. The loading indicator is shown once before
 * collection starts and hidden after each state is handled.
 */
private suspend fun TrimVideoFragment.observeViewModel() {
    viewLifecycleOwner.repeatOnLifecycle {
        val model = viewModel
        // The binding is captured once here; the ad and empty-state code below re-reads the property.
        binding.apply {
            loadingSolroRa.show()
            model.uiState.collect { state ->
                isLoaded = state.isSelectionMode
                selectAll.isSelected = state.isSelectionMode
                if (!state.isEmpty) {
                    emptyVideos.root.hide()
                    solroRaList.show()

                    // A new VideoAdapter is built for every state. Selection mode uses a 3-column
                    // grid and normal mode a single-column list. The fragment must be attached,
                    // with a Hilt FragmentContextWrapper context and a HomeActivity host.
                    adapter = if (isLoaded) {
                        context?.let { ctx ->
                            solroRaList.layoutManager = GridLayoutManager(ctx, 3)
                            VideoAdapter(
                                ctx as ViewComponentManager.FragmentContextWrapper, requireActivity() as HomeActivity, state.videos,
                                this@observeViewModel, this@observeViewModel, this@observeViewModel,
                                selectionModeEnabled = true
                            )
                        }!!
                    } else {
                        context?.let { ctx ->
                            solroRaList.layoutManager = LinearLayoutManager(ctx)
                            VideoAdapter(
                                ctx as ViewComponentManager.FragmentContextWrapper, requireActivity() as HomeActivity, state.videos,
                                this@observeViewModel, this@observeViewModel, this@observeViewModel,
                                selectionModeEnabled = false
                            )
                        }!!
                    }
                    solroRaList.adapter = adapter
                    // The ad slot is considered only with at least two videos. For example, a
                    // single video hides the container in the else branch below.
                    if (state.videos.size >= 2) {
                        // Showing an ad needs a non-premium user, a true e_2.p for the activity,
                        // and both AppConfig ad flags. If any check fails, the container is
                        // hidden.
                        if (!AdPreferences.isPremium && e_2.p(requireActivity())) {
                            if (AppConfig.adsEnabled && AppConfig.appNativeAds) {
                                // A nativeAdSource of 2 reuses the ad cached by
                                // ScreenshotFragment, and any other value uses the one
                                // TrimVideoFragment stored. The same choice is repeated below,
                                // where a non-null result is required.
                                val adds = when (TrimVideoFragment.nativeAdSource) {
                                    2 -> ScreenshotFragment.cachedNativeAd
                                    else -> TrimVideoFragment.loadedNativeAd
                                }
                                // With no stored ad, the premium and e_2.p checks are repeated
                                // against the activity before falling back to NativeAdLoader's
                                // cache or a network load.
                                if (adds == null) {
                                    activity?.let { cntx ->
                                        if (!AdPreferences.isPremium && e_2.p(cntx)) {
                                            // An unrecognised variant, such as 0 or 3, falls back
                                            // to SEVEN_A.
                                            val adLayout = when (AppConfig.nativeAdVariant) {
                                                1 -> AdLayout.SEVEN_A  // Variant 1 → Layout seven_a
                                                2 -> AdLayout.SEVEN_B  // Variant 2 → Layout seven_b
                                                else -> AdLayout.SEVEN_A
                                            }
                                            // The config ties the chosen layout to
                                            // newNativeContainer and its adFrame, with a 30-pixel
                                            // corner radius.
                                            val adConfig = AdConfigBuilder(cntx)
                                                .setAdLayout(adLayout)
                                                .setAdMobContainer(binding.newNativeContainer.adFrame)
                                                .setNativeContainer(binding.newNativeContainer)
                                                .setContainerRadius(30F)
                                                .build()
                                            if (NativeAdLoader.cachedNativeAd != null) {
                                                // Populating only into an empty adFrame keeps
                                                // repeated state emissions from adding the ad again.
                                                // Storing it in loadedNativeAd lets later states
                                                // take the stored-ad branch when the source is not
                                                // 2.
                                                if (binding.newNativeContainer.adFrame.childCount == 0) {
                                                    binding.newNativeContainer.show()
                                                    NativeAdLoader(cntx).populateAdView(NativeAdLoader.cachedNativeAd!!, adConfig)
                                                    TrimVideoFragment.loadedNativeAd = NativeAdLoader.cachedNativeAd
                                                }
                                            } else {
                                                // With nothing cached, a load is requested with the
                                                // inner native ad unit string. Container visibility
                                                // is not changed at this point.
                                                NativeAdLoader(cntx).loadNativeAd(
                                                    resources.getString(R.string.ad_mob_inner_native_ad), adConfig
                                                )
                                            }
                                        } else {
                                            binding.newNativeContainer.hide()
                                        }
                                    }
                                } else {
                                    // A stored ad exists, so it is populated into the container on
                                    // every state, without checking adFrame's child count.
                                    activity?.let { cntx ->
                                        val nativeAdLoader = NativeAdLoader(cntx)
                                        val nativeAd = when (TrimVideoFragment.nativeAdSource) {
                                            2 -> ScreenshotFragment.cachedNativeAd
                                            else -> TrimVideoFragment.loadedNativeAd
                                        }!!

                                        val adLayout = when (AppConfig.nativeAdVariant) {
                                            1 -> AdLayout.SEVEN_A  // Variant 1 → Layout seven_a
                                            2 -> AdLayout.SEVEN_B  // Variant 2 → Layout seven_b
                                            else -> AdLayout.SEVEN_A
                                        }
                                        val adConfig = AdConfigBuilder(cntx)
                                            .setAdLayout(adLayout)
                                            .setAdMobContainer(binding.newNativeContainer.adFrame)
                                            .setNativeContainer(binding.newNativeContainer)
                                            .setContainerRadius(30F)
                                            .build()

                                        nativeAdLoader.populateAdView(nativeAd, adConfig)
                                    }
                                }
                            } else {
                                newNativeContainer.hide()
                            }
                        }else{
                            newNativeContainer.hide()
                        }

                    } else {
                        newNativeContainer.hide()
                    }

                } else {
                    // Empty state: the list and the ad slot are hidden and the placeholder is
                    // shown.
                    binding.solroRaList.hide()
                    binding.newNativeContainer.hide()
                    binding.emptyVideos.root.show()
                    // isRecordingsTab selects the recording texts or the trimming texts. If the
                    // fragment has no activity, all three texts are set to null.
                    if(state.isRecordingsTab){
                        emptyVideos.titleText.text = activity?.resolveString(R.string.let_s_start_your_first_recording)
                        emptyVideos.messageText.text = activity?.resolveString(R.string.no_recordings_found)
                        emptyVideos.actionText.text = activity?.resolveString(R.string.start_recording)
                    }else{
                        emptyVideos.titleText.text = activity?.resolveString(R.string.let_s_edit_your_first_video)
                        emptyVideos.messageText.text = activity?.resolveString(R.string.no_trimmed_videos_found)
                        emptyVideos.actionText.text = activity?.resolveString(R.string.start_trimming)
                    }

                }
                // This runs after both branches, so the indicator is hidden after every state,
                // empty or not.
                loadingSolroRa.hide()
            }
        }
    }
}
