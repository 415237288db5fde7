/*
 * Follows one interstitial through showing, impression, dismissal or failure to show. It keeps
 * InterstitialAdManager's static flags and AppConfig.appOpenAllowed in step, so no app-open ad
 * appears while the interstitial is up. Every outcome except the show event dismisses the shared
 * loading dialog and reports a status string through the callback. Dismissal also records
 * lastShownTime, asks the home fragment for permissions, and starts an InterstitialCountdownTimer
 * over the capping period. That timer later loads the next ad for the same activity and ad unit.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import config.AppConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import dialogs.DialogUtils;
import logging.AdLogger;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final Function1 callback;
    public final Activity activity;
    public final String adUnitId;

    public InterstitialFullScreenCallback(Activity activity, String str, Function1 callback) {
        this.callback = callback;
        this.activity = activity;
        this.adUnitId = str;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // These resets undo what onAdShowedFullScreenContent set, allowing both interstitials and
        // app-open ads again.
        InterstitialAdManager.isShowing = false;
        InterstitialAdManager.isAdAllowed = true;
        AppConfig.appOpenAllowed = true;
        super.onAdDismissedFullScreenContent();
        AdLogger.logInfo(this, "onAdDismissedFullScreenContent: called");
        // Cleared here as well as in onAdImpression, so the slot is empty after dismissal
        // whichever of the two events arrived.
        InterstitialAdManager.interstitialAd = null;
        HomeFragment homeFragment = HomeFragment.instance;
        if (homeFragment != null) {
            homeFragment.requestRequiredPermissions();
        }
        // Overwrites the timestamp from onAdImpression, so it marks when the ad left the screen.
        InterstitialAdManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
        try {
            Dialog dialog = DialogUtils.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtils.loadingDialog = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.callback.invoke("on_dismissed");
        // For example, cappingSeconds of 30 gives a 30000 ms timer, which starts the next load
        // when 10 s or less remain.
        long millis = TimeUnit.SECONDS.toMillis(InterstitialAdManager.cappingSeconds);
        InterstitialAdManager.timer = new InterstitialCountdownTimer(this.activity, this.adUnitId, millis);
        InterstitialAdManager.timer.start();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        super.onAdFailedToShowFullScreenContent(adError);
        // A failed show restores the same flags as dismissal but sets no lastShownTime and starts
        // no timer, so no reload is scheduled from here.
        AppConfig.appOpenAllowed = true;
        InterstitialAdManager.isShowing = false;
        InterstitialAdManager.isAdAllowed = true;
        try {
            Dialog dialog = DialogUtils.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtils.loadingDialog = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        AdLogger.logInfo(this, "onAdFailedToShowFullScreenContent: called with error: " + adError.getMessage());
        this.callback.invoke("on_failed_to_show");
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        InterstitialAdManager.isShowing = true;
        // The ad counts as used once it makes an impression, and the capping clock starts from
        // this moment.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
        AdLogger.logInfo(this, "onAdImpression: called");
        this.callback.invoke("on_impression");
        try {
            Dialog dialog = DialogUtils.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtils.loadingDialog = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Set after the dialog is handled, so app-open ads stay blocked until dismissal or a
        // failed show sets the flag back to true.
        AppConfig.appOpenAllowed = false;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Blocks app-open ads and further interstitials while this one covers the screen.
        AppConfig.appOpenAllowed = false;
        InterstitialAdManager.isShowing = true;
        InterstitialAdManager.isAdAllowed = false;
        AdLogger.logInfo(this, "onAdShowedFullScreenContent: called");
    }
}
