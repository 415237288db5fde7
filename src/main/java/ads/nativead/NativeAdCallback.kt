/*
 * Screens implement this and are stored as NativeAdLoader.nativeAdCallback, which both ad
 * listeners call from their AdMob events.
 */
package ads.nativead

import com.google.android.gms.ads.nativead.NativeAd

/** A screen that shows a native ad: told when the ad loaded, failed to load, or was seen. */
interface NativeAdCallback {
    fun onAdLoaded(ad: NativeAd)

    fun onAdFailed()

    fun onAdImpression()
}
