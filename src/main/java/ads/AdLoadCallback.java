/*
 * Receives the result of an interstitial load and records it in InterstitialAdManager's shared
 * static state, so later code can tell whether an ad is ready and whether a load is still running.
 * On success the loaded ad is stored. On failure the stored ad is cleared and the error message is
 * logged. Either way isLoading is reset to false, which lets a new load start.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;
import logging.AdLogger;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Selects a branch in each callback; 0 and every other value take the same steps.
     */
    public final int kind;

    public AdLoadCallback(int i) {
        kind = i;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                // Clearing the slot means an ad kept from an earlier load is not shown after a
                // later load fails.
                InterstitialAdManager.interstitialAd = null;
                InterstitialAdManager.isLoading = false;
                AdLogger.logInfo(this, "Ad failed to load due to: " + loadAdError.getMessage());
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                InterstitialAdManager.interstitialAd = null;
                InterstitialAdManager.isLoading = false;
                AdLogger.logInfo(this, "Ad failed to load due to: " + loadAdError.getMessage());
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdLogger.logInfo(this, "Ad is loaded.");
                InterstitialAdManager.interstitialAd = interstitialAd;
                // Reset only after the ad is stored, so the flag drops once the result is
                // recorded.
                InterstitialAdManager.isLoading = false;
                return;
            default:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdLogger.logInfo(this, "Ad is loaded.");
                InterstitialAdManager.interstitialAd = interstitialAd;
                InterstitialAdManager.isLoading = false;
                return;
        }
    }
}
