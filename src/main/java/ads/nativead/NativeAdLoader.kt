/*
 * Requests native ads through the Google Mobile Ads AdLoader and fills a NativeAdView with the
 * result. loadOnboardingAd and loadNativeAd each check AppConfig.adsEnabled and a request flag in
 * the companion object. Their forNativeAd callbacks store the loaded ad in a companion field
 * (onboardingNativeAd or nativeAd) instead of showing it. populateAdView takes a NativeAd and an
 * AdConfigurations, inflates the selected layout into its adMobContainer and binds each asset
 * view. It then calls applyTypographyAndStyling and finally setNativeAd. The flags and ads live in
 * the companion object, so every instance shares them and they outlast any single activity.
 */
package ads.nativead

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import config.AppConfig
import logging.AdLogger
import prefs.AdPreferences

/**
 * Holds the activity that serves as context for the AdLoader builders and for inflating ad
 * layouts; all load state is in the companion, so creating a new loader does not reset it.
 */
class NativeAdLoader(val activity: Activity) {
    /**
     * Does nothing once adRequested is true, and the flag is never cleared in this file, so only
     * one onboarding request is made per process; the flag is set before loading starts, so a
     * failed load also blocks later attempts from here.
     */
    fun loadOnboardingAd(nativeId: String) {
        if (AppConfig.adsEnabled && !adRequested) {
            adRequested = true
            // Passed to withAdListener, so it receives this loader's ad events such as load
            // success and failure.
            val nativeAdListener: OnboardingAdListener = OnboardingAdListener()

            val adLoader: AdLoader

            // On success the loaded ad is only stored in onboardingNativeAd. Placing it on screen is
            // left to whatever reads that field later.
            val adB: AdLoader.Builder =
                AdLoader.Builder(activity, nativeId).forNativeAd { ad -> onboardingNativeAd = ad }
                    .withAdListener(nativeAdListener)
            // Puts the AdChoices icon in the top-right corner of the view that later shows the ad.
            val adOptions: NativeAdOptions =
                NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            adB.withNativeAdOptions(adOptions)
            adLoader = adB.build()
            val adRequest: AdRequest = AdRequest.Builder().build()

            // loadAd is asynchronous: the method returns before the ad arrives, and the log line
            // below records only that a request was issued.
            adLoader.loadAd(adRequest)
            AdLogger.log(this, "load onboarding ad called with id = $nativeId")
        }
    }

    /**
     * Precondition: configurations and its nativeContainer must be non-null, or the !! on the next
     * lines throws NullPointerException; adMobContainer is asserted the same way further down. For
     * premium users or when ads are disabled, no ad view is built and only the container is
     * handled.
     */
    fun populateAdView(nativeAd: NativeAd, configurations: AdConfigurations?) {
        val adFree = AdPreferences.isPremium

        val frameLayout = configurations!!.nativeContainer!!
        if (!adFree && AppConfig.adsEnabled) {
            // Receives the container with the layout choice, colour, radius and all five margin
            // values; loadNativeAd makes the same call with the same arguments before it requests
            // an ad.
            com.bumptech.glide.d_2.T(
                frameLayout,
                configurations.getAdLayout(),
                configurations.containerColor,
                configurations.containerRadius,
                configurations.containerMargin,
                configurations.containerMarginLeft,
                configurations.containerMarginTop,
                configurations.containerMarginRight,
                configurations.containerMarginBottom
            )

            com.bumptech.glide.d_2.q0(frameLayout)
            val loadingTxt = frameLayout.findViewById<TextView>(R.id.loading_ad)
            val shimmer = frameLayout.findViewById<ShimmerFrameLayout>(R.id.native_shimmer)
            // The shimmer and loading text are placeholder views hidden now that real content is
            // added; loadingTxt may be absent from the container (the ?. call skips it), while the
            // shimmer view must be present.
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            loadingTxt?.visibility = View.GONE

            // Inflating with a null parent returns the layout's root, which each branch casts to
            // NativeAdView, so every layout below must have a NativeAdView root; the view is
            // attached later with addView.
            val newView = LayoutInflater.from(activity)

            val adConfig = configurations

            // The when is used as an expression and has no else branch, so it must cover every
            // LayoutID, and adding a LayoutID value requires a branch here; each branch maps one
            // value to one admob_native_* resource.
            var adView: NativeAdView = when (adConfig.getAdLayout()) {
                AdConfigurations.LayoutID.Layout_1_A -> {
                    newView.inflate(R.layout.admob_native_1_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_1_B -> {
                    newView.inflate(R.layout.admob_native_1_b, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_2_A -> {
                    newView.inflate(R.layout.admob_native_2_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_2_B -> {
                    newView.inflate(R.layout.admob_native_2_b, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_3_A -> {
                    newView.inflate(R.layout.admob_native_3_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_3_B -> {
                    newView.inflate(R.layout.admob_native_3_b, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_4_A -> {
                    newView.inflate(R.layout.admob_native_4_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_4_B -> {
                    newView.inflate(R.layout.admob_native_4_b, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_5_A -> {
                    newView.inflate(R.layout.admob_native_5_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_5_B -> {
                    newView.inflate(R.layout.admob_native_5_b, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_7_A -> {
                    newView.inflate(R.layout.admob_native_7_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_7_B -> {
                    newView.inflate(R.layout.admob_native_7_b, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_7_C -> {
                    newView.inflate(R.layout.admob_native_7_c, null) as NativeAdView
                }

                AdConfigurations.LayoutID.Layout_9_A -> {
                    newView.inflate(R.layout.admob_native_9_a, null) as NativeAdView
                }

                AdConfigurations.LayoutID.CustomLayout -> {
                    // Use custom layout ID if provided
                    try {
                        // A null customLayout makes !! throw, and a root that is not a
                        // NativeAdView makes the cast throw; both are caught and fall back to
                        // admob_native_7_a, so CustomLayout still yields a view.
                        val customLayout = configurations.customLayout!!
                        newView.inflate(customLayout, null) as NativeAdView
                    } catch (e: Exception) {
                        newView.inflate(R.layout.admob_native_7_a, null) as NativeAdView
                    }
                }

            }


            // The CTA branches below assert this is non-null, so any layout that has
            // ad_call_to_action must also contain call_to_action_bg.
            val callToActionBg = adView.findViewById<ImageFilterView>(R.id.call_to_action_bg)
            val adContainer = configurations.adMobContainer!!

            adContainer.visibility = View.VISIBLE
            // Clears the container before adding, so a repeated call replaces the previous ad view
            // instead of stacking a second one.
            adContainer.removeAllViews()
            adContainer.addView(adView)

            // Registering the asset views tells the SDK which views are the headline, body, CTA
            // and icon; this has to happen before setNativeAd at the end.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            // MediaView is optional per layout: it is registered only when the layout has one, and
            // when the ad has no media content it is passed to d_2.I.
            val adMediaView = adView.findViewById<MediaView?>(R.id.ad_media)
            if (adMediaView != null) {
                adView.mediaView = adMediaView
                if (nativeAd.getMediaContent() == null) {
                    adView.mediaView?.let { com.bumptech.glide.d_2.I(it) }
                }
            }
            // A null headline sends the view to d_2.O; otherwise it goes to d_2.q0 and gets the
            // text, and setSelected(true) is what a TextView with marquee ellipsizing needs to
            // start scrolling.
            val headlineView = adView.findViewById<TextView?>(R.id.ad_headline)
            if (headlineView != null) {
                if (nativeAd.getHeadline() == null) {
                    com.bumptech.glide.d_2.O(headlineView)
                } else {
                    com.bumptech.glide.d_2.q0(headlineView)
                    headlineView.text = nativeAd.getHeadline()
                    headlineView.setSelected(true)
                }
            }

            val bodyView = adView.findViewById<TextView?>(R.id.ad_body)
            if (bodyView != null) {
                if (nativeAd.getBody() == null) {
                    com.bumptech.glide.d_2.O(bodyView)
                } else {
                    com.bumptech.glide.d_2.q0(bodyView)
                    bodyView.text = nativeAd.getBody()
                }
            }

            val callToActionView = adView.findViewById<TextView?>(R.id.ad_call_to_action)
            if (callToActionView != null) {
                // The CTA text and its background image are handled together: both go to d_2.O
                // when the ad has no call to action, and both go to d_2.q0 when it has one.
                if (nativeAd.getCallToAction() == null) {
                    com.bumptech.glide.d_2.O(callToActionView)
                    com.bumptech.glide.d_2.O(callToActionBg!!)
                } else {
                    com.bumptech.glide.d_2.q0(callToActionView)
                    callToActionView.text = nativeAd.getCallToAction()
                    com.bumptech.glide.d_2.q0(callToActionBg!!)
                }
            }

            // Uses the view registered above as iconView; the cast assumes ad_app_icon is an
            // ImageView, and the ImageFilterView that the styling code expects is one.
            val iconView = adView.iconView
            if (iconView != null) {
                if (nativeAd.getIcon() == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.getIcon()!!.drawable)
                    (adView.iconView as ImageView).visibility = View.VISIBLE
                }
            }

            if (adView.priceView != null) {
                if (nativeAd.getPrice() == null) {
                    adView.priceView!!.visibility = View.GONE
                } else {
                    adView.priceView!!.visibility = View.GONE
                    (adView.priceView as TextView).text = nativeAd.getPrice()
                }
            }

            if (adView.storeView != null) {
                if (nativeAd.getStore() == null) {
                    adView.storeView!!.visibility = View.GONE
                } else {
                    adView.storeView!!.visibility = View.GONE
                    (adView.storeView as TextView).text = nativeAd.getStore()
                }
            }

            if (adView.starRatingView != null) {
                if (nativeAd.getStarRating() != null) {
                    (adView.starRatingView as RatingBar).rating = nativeAd.getStarRating()!!
                        .toFloat()
                }
                adView.starRatingView!!.visibility = View.GONE
            }

            if (adView.advertiserView != null) {
                if (nativeAd.getAdvertiser() != null) {
                    (adView.advertiserView as TextView).text = nativeAd.getAdvertiser()
                }
                adView.advertiserView!!.visibility = View.GONE
            }

            // Apply typography and styling from configurations
            applyTypographyAndStyling(adView, configurations)

            // setNativeAd comes last, after every asset view is registered and filled, so the SDK
            // binds the ad to the complete view.
            adView.setNativeAd(nativeAd)
        } else {
            // This branch runs for premium users or when ads are disabled: only the container goes
            // to d_2.I, and nothing is inflated or added.
            com.bumptech.glide.d_2.I(frameLayout)
        }
    }

    /**
     * Apply typography and styling from AdConfigurations
     */
    private fun applyTypographyAndStyling(adView: NativeAdView, configurations: AdConfigurations) {
        // Apply title styling
        val titleView = adView.findViewById<TextView?>(R.id.ad_headline)
        if (titleView != null) {
            // Title colour: a configured Int is applied as given, and a null titleFontColor gets
            // the fixed default instead.
            configurations.titleFontColor?.let { color ->
                try {
                    titleView.setTextColor(color)
                } catch (e: Exception) {
                    titleView.setTextColor(Color.parseColor("#000000"))
                }
            } ?: run {
                titleView.setTextColor(Color.parseColor("#000000"))
            }
        }

        // Apply body styling
        val bodyView = adView.findViewById<TextView?>(R.id.ad_body)
        if (bodyView != null) {
            // The body follows the same rule as the title: the configured Int if present, else the
            // fixed default.
            configurations.bodyFontColor?.let { color ->
                try {
                    bodyView.setTextColor(color)
                } catch (e: Exception) {
                    bodyView.setTextColor(Color.parseColor("#000000"))
                }
            } ?: run {
                bodyView.setTextColor(Color.parseColor("#000000"))
            }
        }

        // Apply icon styling
        val iconView = adView.findViewById<ImageFilterView?>(R.id.ad_app_icon)
        if (iconView != null) {
            // ImageFilterView.roundPercent is a fraction of the smaller side, not pixels: 0 leaves
            // square corners and 1 makes the icon a circle.
            iconView.roundPercent = configurations.iconCornerRadius
            // iconBackgroundColor is a colour string; if it is empty, or Color.parseColor rejects
            // it with IllegalArgumentException, the fixed fallback colour is used.
            if (configurations.iconBackgroundColor.isNotEmpty()) {
                try {
                    iconView.setBackgroundColor(Color.parseColor(configurations.iconBackgroundColor))
                } catch (e: Exception) {
                    iconView.setBackgroundColor(Color.parseColor("#F3F3F3"))
                }
            } else {
                iconView.setBackgroundColor(Color.parseColor("#F3F3F3"))
            }
        }

        // Apply CTA background and font color from configurations
        val callToActionBg = adView.findViewById<ImageFilterView?>(R.id.call_to_action_bg)
        // CTA styling runs only when both the background image and the text view exist; a layout
        // with just one of them keeps its XML styling.
        val callToActionView = adView.findViewById<TextView?>(R.id.ad_call_to_action)
        
        // Apply CTA background styling
        if (callToActionBg != null && callToActionView != null) {
            // Set CTA background roundness
            callToActionBg.roundPercent = configurations.ctaRoundness
            
            // Set CTA background color
            configurations.ctaBackgroundColor?.let { color ->
                try {
                    callToActionBg.setBackgroundColor(color)
                } catch (e: Exception) {
                    // The fallback colour is read from the R.color.orangeTxt resource through the
                    // application instance rather than the activity.
                    val orangeColor = ScreenRecorderApplication.instance.let {
                        androidx.core.content.ContextCompat.getColor(it, R.color.orangeTxt)
                    }
                    callToActionBg.setBackgroundColor(orangeColor)
                }
            } ?: run {
                // With no configured CTA colour, the app-wide AppConfig.ctaBgColorNativeAd string is parsed.
                // A malformed value here is not caught and would throw IllegalArgumentException.
                callToActionBg.setBackgroundColor(android.graphics.Color.parseColor(AppConfig.ctaBgColorNativeAd))
            }

            // Apply CTA font color
            configurations.ctaFontColor?.let { color ->
                try {
                    // CTA text colour: the configured Int if present, else a fixed default.
                    callToActionView.setTextColor(color)
                } catch (e: Exception) {
                    callToActionView.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } ?: run {
                callToActionView.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        // Apply attribute styling
        val attrView = adView.findViewById<TextView?>(R.id.ad_attribute)
        if (attrView != null) {
            // A new GradientDrawable is built on each call and replaces the badge's XML
            // background; its cornerRadius is in pixels, unlike the roundPercent fractions above.
            val attrBg = GradientDrawable()
            attrBg.cornerRadius = configurations.attrRadius
            // attrBackgroundColor is a string: if it is empty or cannot be parsed, the fixed
            // fallback colour is used.
            if (configurations.attrBackgroundColor.isNotEmpty()) {
                try {
                    attrBg.setColor(Color.parseColor(configurations.attrBackgroundColor))
                } catch (e: Exception) {
                    attrBg.setColor(Color.parseColor("#FF9800"))
                }
            } else {
                attrBg.setColor(Color.parseColor("#FF9800"))
            }
            attrView.background = attrBg
            // attrFontColor follows the same string rule: if it is empty or cannot be parsed, it
            // falls back to a fixed default.
            if (configurations.attrFontColor.isNotEmpty()) {
                try {
                    attrView.setTextColor(Color.parseColor(configurations.attrFontColor))
                } catch (e: Exception) {
                    attrView.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } else {
                attrView.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    fun loadNativeAd(id: String, adConfig: AdConfigurations?) {
        // The label is passed to AdMobListener and used in the log line: an id equal to the
        // ad_mob_inner_native_ad string resource gives "inner native", and any other id gives
        // "home native".
        val type = if (id == activity.getString(R.string.ad_mob_inner_native_ad)) {
            "inner native"
        } else {
            "home native"
        }

        // Container styling runs on every call, even when no request follows, so the placeholder
        // is laid out whether or not an ad is already cached.
        adConfig?.getNativeContainer()?.let { frameLayout ->
            com.bumptech.glide.d_2.T(
                frameLayout,
                adConfig.getAdLayout(),
                adConfig.containerColor,
                adConfig.containerRadius,
                adConfig.containerMargin,
                adConfig.containerMarginLeft,
                adConfig.containerMarginTop,
                adConfig.containerMarginRight,
                adConfig.containerMarginBottom
            )
        }

        // A request is made only when none has been issued yet and nothing is cached in nativeAd.
        // adRequested2 is never cleared in this file, so later calls, even with another id or
        // config, only style the container.
        if (AppConfig.adsEnabled && !adRequested2 && nativeAd == null) {
            adRequested2 = true
            val nativeAdListener = AdMobListener(type, this, adConfig)

            // The loaded ad is only stored in the shared nativeAd field; nothing here places it on
            // screen.
            val adLoader = AdLoader.Builder(activity, id)
                .forNativeAd { ad -> nativeAd = ad }
                .withAdListener(nativeAdListener)
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                )
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
            AdLogger.log(this, "$type ad called with id = $id")
        }
    }

    companion object {

        /**
         * Set by loadOnboardingAd just before its single request.
         */
        @JvmField
        var adRequested: Boolean = false

        /**
         * Set by loadNativeAd just before its request; together with a non-null nativeAd it blocks
         * further requests.
         */
        @JvmField
        var adRequested2: Boolean = false

        /**
         * Filled by the onboarding loader's forNativeAd callback.
         */
        @JvmField
        var onboardingNativeAd: NativeAd? = null

        /**
         * Filled by loadNativeAd's callback; while non-null it also stops loadNativeAd from
         * requesting again.
         */
        @JvmField
        var nativeAd: NativeAd? = null

        /** The screen showing a native ad now; the load listeners report to it. */
        @JvmField
        var nativeAdCallback: NativeAdCallback? = null
    }
}
