/*
 * Coroutine body that shows an interstitial ad from the owner's activity when AppConfig.adsEnabled
 * is set, then dismisses MediaSettingsDialog. The scope argument given to invoke is only cast and
 * then dropped, because create keeps just the owner.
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

public final class ShowAdAndDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaSettingsDialog owner;

    public ShowAdAndDismissCoroutine(MediaSettingsDialog mediaSettingsDialog, Continuation continuation) {
        super(2, continuation);
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowAdAndDismissCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If the first argument is not a CoroutineScope, the cast throws.
        return ((ShowAdAndDismissCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // With ads off only the dismiss runs, as in ShowAdOrDismissCoroutine.
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        if (AppConfig.adsEnabled) {
            // The activity comes from getActivity, unlike FpsSettingClickListener, which reads the
            // activity field. The ad unit id is read from a string resource.
            Activity activity = mediaSettingsDialog.getActivity();
            String adUnitId = activity.getString(R.string.ad_low_mob_Interstitial_id);
            InterstitialAdManager.INSTANCE.showAd(activity, adUnitId, false, placement -> Unit.INSTANCE);
        }
        // The dismiss runs right after showAd returns and does not wait for the ad.
        mediaSettingsDialog.dismiss();
        return Unit.INSTANCE;
    }
}
