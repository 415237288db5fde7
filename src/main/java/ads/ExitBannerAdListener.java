/*
 * Reacts to the exit banner's load events. It updates the static loading flag and banner slot in
 * ExitBannerAds, adjusts the current exit dialog, and reports each outcome to the caller's
 * callback as a short status string. A loaded banner is shown only if ExitDialog.current is
 * showing. A failed banner is cleared, and the dialog's banner layout is handed to a helper. After
 * an impression the slot is emptied, so the next loadExitBanner call requests a fresh banner.
 */
package ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.rating.ExitDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ExitDialogLayoutBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.AdLogger;

public final class ExitBannerAdListener extends AdListener {
    public final Function1 callback;

    public ExitBannerAdListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AdLogger.logDebug(this, "failed to load exit banner with error = " + adError.getMessage());
        // Clearing both fields lets loadExitBanner start a new request instead of returning "exit
        // banner loading" or "exit banner loaded".
        ExitBannerAds.loading = false;
        ExitBannerAds.exitBanner = null;
        // The exit dialog last created loses its banner place.
        ExitDialog adManager = ExitDialog.current;
        if (adManager != null) {
            ExitDialogLayoutBinding bannerBinding = ((ExitDialog) adManager).binding;
            if (bannerBinding != null) {
                ConstraintLayout bannerLayout = (ConstraintLayout) bannerBinding.bannerLayout;
                Intrinsics.checkNotNullExpressionValue(bannerLayout, "bannerLayout");
                com.bumptech.glide.d_2.I(bannerLayout);
            } else {
                // binding is a late-initialized property; reaching here without it throws instead
                // of continuing.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        this.callback.invoke("exit banner failed to load");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        AdLogger.logDebug(this, "exit banner on ad impression");
        ExitBannerAds.loading = false;
        // Emptying exitBanner allows one impression per banner, and the next loadExitBanner call
        // builds a new AdView.
        ExitBannerAds.exitBanner = null;
        this.callback.invoke("exit banner impression");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        AdLogger.logDebug(this, "exit banner on ad loaded");
        // loading is cleared but exitBanner stays set, so a later loadExitBanner call reports
        // "exit banner loaded" without a new request.
        ExitBannerAds.loading = false;
        ExitDialog adManager = ExitDialog.current;
        if (adManager != null) {
            ExitDialog exitDialog = (ExitDialog) adManager;
            // If the dialog is not showing, nothing is displayed now and the banner stays in
            // ExitBannerAds.exitBanner.
            if (exitDialog.isShowing()) {
                exitDialog.showBanner();
            }
        }
        this.callback.invoke("exit banner loaded");
    }
}
