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
 * Coroutine body taking the scope plus continuation; arity 2 matches invoke.
 */
public final class ShowAdAndDismissCoroutine extends SuspendBlock implements BinaryFunction {
    public final MediaSettingsDialog owner;

    public ShowAdAndDismissCoroutine(MediaSettingsDialog mediaSettingsDialog, CoroutineContinuation continuation) {
        super(2, continuation);
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new ShowAdAndDismissCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance per call and runs it at once with the unit result as input.
        return ((ShowAdAndDismissCoroutine) create((TaskScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // With ads off nothing happens and the dialog stays open, unlike ShowAdOrDismissCoroutine.
        if (AppConfig.adsEnabled) {
            MediaSettingsDialog mediaSettingsDialog = this.owner;
            Activity activity = mediaSettingsDialog.getActivity();
            String adUnitId = ResourceStrings.get(activity, R.string.ad_low_mob_Interstitial_id);
            // Dismissal follows the ad request immediately, without waiting for the ad to close.
            InterstitialAdManager.showInterstitial(activity, adUnitId, null, 12);
            mediaSettingsDialog.dismiss();
        }
        return UnitResult.INSTANCE;
    }
}
