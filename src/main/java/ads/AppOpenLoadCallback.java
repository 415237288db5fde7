/*
 * Stores a freshly loaded app-open ad in AppOpenManager's static slot and records its arrival time
 * in the manager's lastLoadTime. A failed load is only logged.
 */
package ads;

import android.util.Log;

import com.ixvolix.newscreenrecorder.ads.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("appopen_ad_log", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenManager.appOpenAd = appOpenAd;
        // Milliseconds since the epoch, the same unit as the Calendar time stored in lastUsed.
        this.appOpenManager.lastLoadTime = new Date().getTime();
        Log.i("appopen_ad_log", "onAdLoaded: ");
    }
}
