/*
 * Coroutine body with the same effect as ShowAdAndDismissCoroutine. When AppConfig.adsEnabled is
 * set, it shows an interstitial from the owner's activity, and in both branches it dismisses
 * MediaSettingsDialog. Only the owner survives create; the scope passed to invoke is cast and
 * ignored.
 */
package app.config.sync;

import android.app.Activity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import ads.InterstitialAdManager;
import config.AppConfig;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShowAdOrDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaSettingsDialog owner;

    public ShowAdOrDismissCoroutine(MediaSettingsDialog mediaSettingsDialog, Continuation continuation) {
        super(2, continuation);
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowAdOrDismissCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAdOrDismissCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The flag is read once, at the start of the body, so a change made during showAd does not
        // alter the branch taken.
        boolean z = AppConfig.adsEnabled;
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        if (z) {
            Activity activity = mediaSettingsDialog.getActivity();
            String adUnitId = activity.getString(R.string.ad_low_mob_Interstitial_id);
            InterstitialAdManager.INSTANCE.showAd(activity, adUnitId, false, placement -> Unit.INSTANCE);
            // Both branches end in dismiss, and only the ad call differs; the dismiss does not
            // wait for the ad to close.
            mediaSettingsDialog.dismiss();
        } else {
            mediaSettingsDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
