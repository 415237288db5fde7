/*
 * Tracks one app-open ad through showing and dismissal for an AppOpenManager, keeping the
 * manager's adView visibility and the shared static flags in step with what is on screen. When the
 * ad appears, it dismisses any pending loading dialog, stamps lastUsed and marks an ad as showing.
 * When the ad is dismissed, it hides the view, drops the used ad and, if app-open ads are still
 * permitted, fetches the next one.
 */
package ads;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.ixvolix.newscreenrecorder.ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import config.AppConfig;
import dialogs.DialogUtils;

import java.util.Calendar;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("appopen_ad_log", "onAdDismissedFullScreenContent: ");
        if (this.appOpenManager.adView != null) {
            this.appOpenManager.adView.setVisibility(View.GONE);
        }
        // The shown ad is dropped before any fresh fetch replaces it.
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // AppConfig.appOpenAllowed is set false while an interstitial is on screen, so no new
        // app-open ad is fetched then.
        if (AppConfig.appOpenAllowed) {
            this.appOpenManager.fetchAd();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves appOpenAd and isShowingAd as they were; only the message is logged.
        Log.i("appopen_ad_log", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // IllegalArgumentException from dismissing the dialog is caught, so the timestamp and
        // flags below are still set.
        try {
            Dialog dialog = DialogUtils.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtils.loadingDialog = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        AppOpenManager.lastUsed = Calendar.getInstance().getTimeInMillis();
        Log.i("appopen_ad_log", "onAdShowedFullScreenContent: ");
        if (this.appOpenManager.adView != null) {
            this.appOpenManager.adView.setVisibility(View.VISIBLE);
        }
        AppOpenManager.isShowingAd = true;
    }
}
