package ads.nativead

import com.google.android.gms.ads.nativead.NativeAd

/** The screen showing a native ad: told when the ad loads, fails to load, or makes an impression. */
interface NativeAdCallback {
    fun onAdLoaded(ad: NativeAd)

    fun onAdFailed()

    fun onAdImpression()
}
