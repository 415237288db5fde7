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
 * Coroutine body for a frame-rate dialog button: shows an interstitial when ads are on, then
 * closes the dialog either way.
 */
public final class FpsDialogAdDismissA extends SuspendLambdaBase implements SuspendFunction2 {
   
   public final MediaSettingsDialog dialog;
   
   public FpsDialogAdDismissA(MediaSettingsDialog dialog, ContinuationCallback continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback continuation) {
      return new FpsDialogAdDismissA(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      FpsDialogAdDismissA task = (FpsDialogAdDismissA) this.create(scope, (ContinuationCallback) continuation);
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
         // The ad request goes out before dismiss, so the dialog's activity is still the one
         // passed in; dismiss runs whether or not the ad is shown.
         InterstitialAdManager.showAdIfAllowed(activity, DialogHolder.getAdUnitId(activity, R.string.ad_low_mob_Interstitial_id), null, 12);
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return UnitResult.INSTANCE;
   }
}
