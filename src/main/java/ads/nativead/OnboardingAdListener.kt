/*
 * Forwards events the same way AdMobListener does, but reads the ad from
 * NativeAdLoader.onboardingNativeAd. When no callback is registered, every event is dropped.
 */
package ads.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AdLogger

/**
 * Listener of the onboarding ad that the splash preloads (NativeAdLoader.loadOnboardingAd): hands
 * the result on to the screen registered in NativeAdLoader.nativeAdCallback, if one is showing.
 */
class OnboardingAdListener : AdListener() {

    override fun onAdLoaded() {
        // Success is forwarded only when onboardingNativeAd is already set; otherwise nothing
        // happens.
        NativeAdLoader.onboardingNativeAd?.let { NativeAdLoader.nativeAdCallback?.onAdLoaded(it) }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdLogger.log(this, "onboarding ad failed to load: ${loadAdError.message}")
        // The failure is logged even when no screen is listening.
        NativeAdLoader.nativeAdCallback?.onAdFailed()
    }

    override fun onAdImpression() {
        NativeAdLoader.nativeAdCallback?.onAdImpression()
    }
}
