/*
 * Forwards AdMob load events to whichever screen is currently stored in NativeAdLoader's static
 * nativeAdCallback. The loaded ad is read from NativeAdLoader.nativeAd rather than taken from the
 * event, so success depends on that field being set first.
 */
package ads.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AdLogger

/**
 * Listener of NativeAdLoader.loadNativeAd: hands the result on to the screen registered in
 * NativeAdLoader.nativeAdCallback (a failure hides its ad container).
 */
class AdMobListener(
    private val type: String,
    private val loader: NativeAdLoader,
    private val adConfig: AdConfigurations?
) : AdListener() {

    override fun onAdLoaded() {
        // If nativeAd is still null when loading finishes, the screen is not told anything.
        NativeAdLoader.nativeAd?.let { NativeAdLoader.nativeAdCallback?.onAdLoaded(it) }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The type string only labels the log line.
        AdLogger.log(this, "$type ad failed to load: ${loadAdError.message}")
        NativeAdLoader.nativeAdCallback?.onAdFailed()
    }

    override fun onAdImpression() {
        NativeAdLoader.nativeAdCallback?.onAdImpression()
    }
}
