/*
 * Shows the screen that appears after a recording is saved: a thumbnail and file name, share and
 * edit shortcuts, an optional "No Sound" notice and a native ad slot. onViewCreated sets things up
 * in a fixed order. extractIntentData must run before setupUIButtons and setVideoName, because
 * both read resolvedVideoPath, which only extractIntentData assigns. The fragment registers itself
 * in AdListenerHolder as the NativeAdListener before loading an ad, so NativeAdLoader's callbacks
 * render the ad or its fallback here. onDestroyView clears that registration.
 */
package com.ixvolix.newscreenrecorder.recording.preview.ui

import adconfig.AdConfig.FLAG_NO_AD_INTERSTITIAL
import adfeatures.AdFeatureFlags.FLAG_AD_TEMPLATE
import adlistener.AdListenerHolder
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.appevents.j_2
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import databinding.RecordingPreviewBinding
import eightbitlab.com.blurview.RenderScriptBlur
import extensions.gone
import extensions.onClickWithDebounce
import extensions.show
import flags.AppFlags.FLAG_CONTROL_CENTER
import flags.AppFlags.FLAG_LAST_SAVED_VIDEO
import flags.AppFlags.FLAG_SHOW_NO_SOUND_TAG
import java.io.File
import nativeads.AdSizeType
import nativeads.NativeAdConfig
import nativeads.NativeAdListener
import nativeads.NativeAdLoader
import network.hasInternetConnection
import network.isDarkTheme
import network.saveBoolean
import statusbar.applyStatusBarColor
import statusbar.navigationBarHeight
import statusbar.setDarkNavigationBar
import statusbar.setLightStatusBar
import statusbar.statusBarHeight
import storage.PreferenceManager
import viewmodel.RecordingPreviewViewModel

@AndroidEntryPoint(Fragment::class)
class RecordingPreviewFragment : Hilt_RecordingPreviewFragment(), NativeAdListener {

    /**
     * Scoped to this fragment by the viewModels delegate. Nothing else in this file reads it.
     */
    private val viewModel by viewModels<RecordingPreviewViewModel>()
    private var _binding: RecordingPreviewBinding? = null
    /**
     * Non-null view of _binding. It throws if used before onCreateView has inflated the layout, so
     * every setup helper must run from onViewCreated or later.
     */
    private val binding get() = _binding!!


    /**
     * Raw extras from the launching intent. Missing extras become empty strings rather than null.
     */
    private var videoPath = ""
    private var audioPath = ""
    /**
     * Path that every button, the thumbnail and the name label use. It stays null when there is no
     * activity or intent, and then the media buttons are never wired.
     */
    private var resolvedVideoPath: String? = null

    /**
     * Lazy, so the PreferenceManager is built on first use. By then the fragment must be attached,
     * or requireContext throws.
     */
    private val preferences by lazy { PreferenceManager(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecordingPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets the whole layout by the status bar height at the top and the navigation bar
        // height at the bottom, so content is not drawn under the system bars.
        activity?.let { activity ->
            binding.root.let { root ->
                root.setPadding(
                    0, activity.statusBarHeight(),
                    0, activity.navigationBarHeight()
                )
            }
        }

        activity?.applyStatusBarColor(true)

        // The order matters: extractIntentData fills resolvedVideoPath, which setupUIButtons and
        // setVideoName read afterwards.
        setupBackNavigation()
        setupDarkLightModeNavigation()
        setupNoSoundTag()
        tagLastSavedVideoList()
        extractIntentData()
        setupUIButtons()
        setupAdFeature()
        rateUsPopup()
        // Show the premium indicator for recordings at 1440 or above
        if (FLAG_CONTROL_CENTER >= 1440) {
            val premiumVideoIndicator = binding.premiumVideoIndicator
            premiumVideoIndicator.show()
        }
        setVideoName()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only clears the holder if it still points at this fragment, so a listener that
        // registered later is not dropped.
        if (AdListenerHolder.listener == this) {
            AdListenerHolder.listener = null
        }
    }

    private fun setVideoName() {
        // Relies on extractIntentData having already set resolvedVideoPath. File.name keeps only
        // the last path segment, e.g. "/sdcard/Movies/rec1.mp4" gives "rec1.mp4".
        binding.tvVideoName.text = File(resolvedVideoPath!!).name
    }


    private fun setupBackNavigation() {
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(activity) {
                activity.finish()
            }
        }
    }

    private fun setupDarkLightModeNavigation() {
        // A dark theme gets light status bar icons and a dark navigation bar. The light theme gets
        // the opposite.
        if (context?.isDarkTheme() == true) {
            activity?.setLightStatusBar(false)
            activity?.setDarkNavigationBar(true)
        } else {
            activity?.setLightStatusBar(true)
            activity?.setDarkNavigationBar(false)
        }
    }

    private fun setupNoSoundTag() {
        activity?.let { activity ->
            // Check if "No Sound" tag should be shown using preferences
            if (FLAG_SHOW_NO_SOUND_TAG &&
                (preferences.sharedPreferences?.getBoolean("show_no_sound_tag", true) ?: true)
            ) {
                // Enable blur behind No Sound view
                binding.noSoundView.setupWith(binding.root, RenderScriptBlur(activity))
                    .setBlurRadius(5f)
                // Clipping to the background outline keeps the blurred area inside the view's
                // background shape.
                binding.noSoundView.outlineProvider = ViewOutlineProvider.BACKGROUND
                binding.noSoundView.clipToOutline = true
                binding.textView54.paintFlags = binding.textView54.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.noSoundView.show()
                binding.textView54.onClickWithDebounce {
                    activity.showNoSoundHelp()
                }
            } else {
                binding.noSoundView.gone()
            }
        }
    }

    private fun tagLastSavedVideoList() {
        // Show the auto-trim variant of the saved label when the flag is set
        if (FLAG_LAST_SAVED_VIDEO) {
            binding.tvRecordingSavedWithAutoTrim.show()
            binding.tvRecordingSaved.gone()
        } else {
            binding.tvRecordingSavedWithAutoTrim.gone()
            binding.tvRecordingSaved.show()
        }
    }

    private fun extractIntentData() {
        // Extract data from the intent
        activity?.intent?.apply {
            try {
                // getStringExtra returns null for an absent extra, and orEmpty turns that into "".
                videoPath = getStringExtra("videoPath").orEmpty()
                audioPath = getStringExtra("audioPath").orEmpty()
                val isSingle = getBooleanExtra("isSingle", false)
                resolvedVideoPath = videoPath

                // When isSingle is absent it counts as false, so this branch runs. The relative
                // path then becomes absolute for display and for the buttons.
                if (!isSingle) {

                    val in1File = File(videoPath)
                    resolvedVideoPath = in1File.absolutePath

                    val inputAudioFile = File(audioPath)
                    // File.length returns 0 for a missing file as well as an empty one. In either
                    // case the video file is renamed, and videoPath is updated only if renameTo
                    // reports success.
                    if (inputAudioFile.length() <= 0) {
                        val originalFile = File(videoPath)
                        val selectedVideoFile =
                            File(originalFile.absolutePath)

                        if (originalFile.renameTo(selectedVideoFile)) {
                            videoPath = selectedVideoFile.absolutePath
                        }
                    }

                }

            } catch (e: Exception) {

                // Any exception in extraction ends here. It shows a short toast and hands the
                // exception message to j_2.s. resolvedVideoPath keeps whatever value it had
                // reached.
                context?.let {
                    Toast.makeText(
                        it, "Video Saved", Toast.LENGTH_SHORT
                    ).show()
                }

                j_2.s(
                    this@RecordingPreviewFragment,
                    "Invisible Vide Activity getIntentExtra main try catch crashed \n ${e.message}"
                )
            }
        }

        // Runs even after a caught exception, as long as a path was assigned. Glide decodes a
        // frame from the file into the thumbnail view.
        resolvedVideoPath?.let { path ->
            context?.let { context ->
                val requestManager: RequestManager = Glide.with(context)
                requestManager.load(path).b().into(binding.ivThumbnail)
            }
        }


    }

    private fun setupUIButtons() {
        // The share, play, edit, trim and compress actions are wired only when there is a path.
        // The close and list buttons below are always wired.
        if (resolvedVideoPath != null) {
            // The string passed to each debounced click is a per-button name. The edit, trim and
            // compress labels use plain listeners without one.
            binding.btnShareToGlobalBtn.onClickWithDebounce("video_preview_share_global_btn") {
                sharePreview(resolvedVideoPath)
            }
            binding.btnShareToInstagramBtn.onClickWithDebounce("video_preview_share_instagram_btn") {
                shareToInstaStory(resolvedVideoPath)
            }
            binding.btnShareToPinterestBtn.onClickWithDebounce("video_preview_share_pinterest_btn") {
                shareToPinterest(resolvedVideoPath)
            }
            binding.btnShareToTumblrBtn.onClickWithDebounce("video_preview_share_tumblr_btn") {
                shareToTumblr(resolvedVideoPath)
            }
            binding.btnShareToWhatsappBtn.onClickWithDebounce("video_preview_share_whatsapp_btn") {
                shareToWhatsapp(resolvedVideoPath)
            }
            binding.btnShareToXBtn.onClickWithDebounce("video_preview_share_x_btn") {
                shareTox(resolvedVideoPath)
            }
            binding.ivPlayButton.onClickWithDebounce("video_preview_play_btn") {

                activity?.startActivity(
                    Intent(activity, FullScreenPlayerActivity::class.java).apply {
                        putExtra("videoPath", resolvedVideoPath)
                        // SINGLE_TOP reuses the player if it is already on top. NO_HISTORY keeps
                        // it out of the back stack once the user leaves it.
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                )
            }

            // Each editor receives the same "videoPath" extra. This activity stays open
            // underneath.
            binding.tvEdit.setOnClickListener {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(activity, EditVideoActivity::class.java).apply {
                            putExtra("videoPath", resolvedVideoPath)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    )
                }
            }

            binding.tvTrim.setOnClickListener {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(activity, VideoTrimActivity::class.java).apply {
                            putExtra("videoPath", resolvedVideoPath)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    )
                }

            }

            binding.tvCompress.setOnClickListener {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(activity, VideoCompressionActivity::class.java).apply {
                            putExtra("videoPath", resolvedVideoPath)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    )
                }
            }
        }

        // All three exits open the full video list and then finish this activity, so back does not
        // return here.
        binding.closeBtn.onClickWithDebounce("video_preview_cross_btn") {
            activity?.let {
                it.navigateToAllVideos()
                it.finish()
            }
        }



        binding.tvAllRecordings.setOnClickListener {
            activity?.let { activity ->
                activity.navigateToAllVideos()
                activity.finish()
            }
        }

        binding.tvViewAll.setOnClickListener {
            activity?.let {
                it.navigateToAllVideos()
                it.finish()
            }
        }

    }

    private fun setupAdFeature() {
        // Ads load only when the interstitial-off flag is false and the activity reports a
        // connection. A null activity counts as offline.
        val shouldLoadAds = !FLAG_NO_AD_INTERSTITIAL && activity?.hasInternetConnection() == true

        if (shouldLoadAds) {

            // Registered before loadAd so the loader's callbacks reach this fragment.
            // onDestroyView undoes it.
            AdListenerHolder.listener = this

            // Start loading the ad
            activity?.let { activity ->
                NativeAdLoader(activity).loadAd(buildAdConfig(activity))
            }
            // Returns early so the ad container stays visible for the ad or its fallback.
            return
        }

        // No ad - hide ad container
        binding.parentAdContainer.gone()
    }

    /**
     * Builds a new loader and config to render the ad into the same placeholder and frame that
     * buildAdConfig points at.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Show ad container
        binding.nativeAdContainer.show()

        // Render the loaded ad
        activity?.let { activity ->
            j_2.z(activity, "recording_preview_native_loaded")
            val adLoader = NativeAdLoader(activity)
            val config = buildAdConfig(activity)
            adLoader.populateAd(nativeAd, config)
        }
    }

    override fun showAdFallback() {
        // Swaps the ad container for the fallback layout inside parentAdContainer.
        binding.nativeAdContainer.gone()
        binding.clAdFallBack.show()
    }

    override fun onNativeAdClicked() {
        context?.let { j_2.z(it, "recording_preview_native_clicked") }
    }

    override fun onAdImpression() {
        context?.let { j_2.z(it, "recording_preview_native_displayed") }
    }


    /**
     * Builds the native ad configuration for this screen
     */
    private fun buildAdConfig(activity: FragmentActivity): NativeAdConfig {
        // FLAG_AD_TEMPLATE 2 selects SEVEN_B. The value 1 and any other value, such as 0 or 3,
        // fall back to FIVE_A. The label and colours come from fixed resource ids.
        return NativeAdConfig(
            adContainer = binding.nativeAdContainer.getAdPlaceHolder(),
            templateView = binding.nativeAdContainer.getAdFrame(),
            adSizeType = when (FLAG_AD_TEMPLATE) {
                1 -> AdSizeType.FIVE_A
                2 -> AdSizeType.SEVEN_B
                else -> AdSizeType.FIVE_A
            },
            adLabel = resources.getString(2132017631),
            titleTextColor = ContextCompat.getColor(activity, 2131100593),
            descriptionTextColor = ContextCompat.getColor(activity, 2131100672),
            ctaTextColor = ContextCompat.getColor(activity, 2131100672),
            ctaBackgroundColor = ContextCompat.getColor(activity, 2131099782)
        )
    }

    /**
     * Rate Us Popup Logic
     * Flags the rate us dialog to be shown while the stored count is below 4
     */
    private fun rateUsPopup() {
        // With 3 stored, the flag is written as true. With 4 or more, nothing is written, so an
        // earlier true is left in place; this method never writes false.
        val totalAdsSeen = preferences.getTotalAdsSeen()

        if (totalAdsSeen < 4) {
            preferences.sharedPreferences?.saveBoolean("should_show_rate_us_dialog", true)
        }

    }
}
