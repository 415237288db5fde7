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
 * Resolution button coroutine: optional interstitial followed by an unconditional dismiss.
 */
public final class ResolutionDialogAdDismissD extends SuspendLambdaBase implements SuspendFunction2 {
   
   public final SettingsInjector dialog;
   
   public ResolutionDialogAdDismissD(SettingsInjector dialog, ContinuationCallback continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback continuation) {
      return new ResolutionDialogAdDismissD(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      ResolutionDialogAdDismissD task = (ResolutionDialogAdDismissD) this.create(scope, (ContinuationCallback) continuation);
      UnitResult unit = UnitResult.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      RuntimeChecks.throwOnFailure(result);
      if (AppConfig.adsEnabled) {
         // The cast fails with a ClassCastException if the field does not hold an Activity.
         Activity activity = (Activity) this.dialog.activity;
         InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
         // Ad before dismiss, so the activity is read while the dialog still holds it.
         InterstitialAdManager.showAdIfAllowed(activity, DialogHolder.getAdUnitId(activity, R.string.ad_low_mob_Interstitial_id), null, 12);
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return UnitResult.INSTANCE;
   }
}
