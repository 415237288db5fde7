package app.media;

import android.app.Activity;
import ads.InterstitialAdManager;
import ads.InterstitialFullScreenCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.functions.Function1;

/**
 * Shows the held interstitial once the loading dialog has been up for a moment; its full-screen
 * callback reports back through onAdEnded.
 */
public final class ShowAdRunnable implements Runnable {
    public final Activity activity;
    public final Function1 onAdEnded;
    public final String adUnitId;
    public final int kind;

    public ShowAdRunnable(Activity activity, Function1 onAdEnded, String adUnitId, int kind) {
        this.activity = activity;
        this.onAdEnded = onAdEnded;
        this.adUnitId = adUnitId;
        this.kind = kind;
    }

    @Override
    public void run() {
        InterstitialAd ad = InterstitialAdManager.interstitialAd;
        if (ad == null) {
            onAdEnded.invoke("ad_is_null_loading_" + InterstitialAdManager.isLoading);
            return;
        }
        ad.setFullScreenContentCallback(new InterstitialFullScreenCallback(activity, adUnitId, onAdEnded));
        ad.show(activity);
    }
}
