/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. A native-ad loader that answers "no ad": loadAd posts onAdFailedToLoad (code 3, "No fill.")
 * to the main Looper for its AdListener; the native-ad listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(
                        new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public static class Builder {

        private AdListener adListener;

        /**
         * The ad unit id is ignored, where the SDK loads from that unit.
         */
        public Builder(Context context, String adUnitId) {
            if (context == null) {
                throw new IllegalArgumentException("context cannot be null");
            }
        }

        /** Accepted and never called: no native ad ever loads. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are dropped, where the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
