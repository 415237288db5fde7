package app.config.sync;

import android.app.Activity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import ads.InterstitialAdManager;
import checks.RuntimeChecks;
import config.AppConfig;
import continuation.ContinuationCallback;
import coroutines.SuspendLambdaBase;
import functions.SuspendFunction2;
import helpers.DialogHolder;
import results.UnitResult;

/**
 * Frame-rate button coroutine like the A and B variants: optional interstitial, then dismiss.
 */
public final class FpsDialogAdDismissC extends SuspendLambdaBase implements SuspendFunction2 {
   
   public final MediaSettingsDialog dialog;
   
   public FpsDialogAdDismissC(MediaSettingsDialog dialog, ContinuationCallback continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback continuation) {
      return new FpsDialogAdDismissC(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      FpsDialogAdDismissC task = (FpsDialogAdDismissC) this.create(scope, (ContinuationCallback) continuation);
      UnitResult unit = UnitResult.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      RuntimeChecks.throwOnFailure(result);
      if (AppConfig.adsEnabled) {
         Activity activity = this.dialog.getActivity();
         InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
         // The ad request precedes dismiss so the activity from the dialog is used while the
         // dialog is up.
         InterstitialAdManager.showAdIfAllowed(activity, DialogHolder.getAdUnitId(activity, R.string.ad_low_mob_Interstitial_id), null, 12);
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return UnitResult.INSTANCE;
   }
}
