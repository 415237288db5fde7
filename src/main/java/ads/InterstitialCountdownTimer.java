/*
 * Counts down the interstitial capping period after an ad closes, then starts loading the next
 * interstitial unless a load is already running. It ticks once per second and triggers the load
 * early once ten seconds or fewer remain.
 */
package ads;

import android.app.Activity;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class InterstitialCountdownTimer extends CountDownTimer {
    public final Activity activity;
    public final String adUnitId;

    public InterstitialCountdownTimer(Activity activity, String str, long j) {
        super(j, 1000L);
        this.activity = activity;
        this.adUnitId = str;
    }

    @Override
    public final void onFinish() {
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.INSTANCE;
        if (InterstitialAdManager.isLoading) {
            return;
        }
        InterstitialAdManager.loadAd(this.activity, this.adUnitId);
    }

    @Override
    public final void onTick(long j) {
        // For example, with 30 s capping, the tick at about 10 s left triggers the load and
        // cancels the timer, so the timer never calls onFinish itself.
        if (TimeUnit.MILLISECONDS.toSeconds(j) <= 10) {
            onFinish();
            cancel();
        }
    }
}
