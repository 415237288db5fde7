package app.config.sync;

import android.app.Activity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import ads.InterstitialAdManager;
import config.AppConfig;
import continuation.CoroutineContinuation;
import core.TaskScope;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import unit.UnitResult;
import util.ResourceStrings;

/**
 * Always dismisses the dialog; only the ad request depends on ads being enabled.
 */
public final class ShowAdOrDismissCoroutine extends SuspendBlock implements BinaryFunction {
    public final MediaSettingsDialog owner;

    public ShowAdOrDismissCoroutine(MediaSettingsDialog mediaSettingsDialog, CoroutineContinuation continuation) {
        super(2, continuation);
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new ShowAdOrDismissCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAdOrDismissCoroutine) create((TaskScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = AppConfig.adsEnabled;
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        if (z) {
            Activity activity = mediaSettingsDialog.getActivity();
            String adUnitId = ResourceStrings.get(activity, R.string.ad_low_mob_Interstitial_id);
            // The ad is requested before dismissal so the dialog's activity is still reachable.
            InterstitialAdManager.showInterstitial(activity, adUnitId, null, 12);
            mediaSettingsDialog.dismiss();
        } else {
            mediaSettingsDialog.dismiss();
        }
        return UnitResult.INSTANCE;
    }
}
