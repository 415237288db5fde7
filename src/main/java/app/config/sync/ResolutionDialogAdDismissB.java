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
 * Resolution-dialog button coroutine: interstitial when ads are on, dismiss in every case.
 */
public final class ResolutionDialogAdDismissB extends SuspendLambdaBase implements SuspendFunction2 {
   
   public final SettingsInjector dialog;
   
   public ResolutionDialogAdDismissB(SettingsInjector dialog, ContinuationCallback continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback continuation) {
      return new ResolutionDialogAdDismissB(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      ResolutionDialogAdDismissB task = (ResolutionDialogAdDismissB) this.create(scope, (ContinuationCallback) continuation);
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
         // The ad call comes before dismiss while the dialog still holds its activity.
         InterstitialAdManager.showAdIfAllowed(activity, DialogHolder.getAdUnitId(activity, R.string.ad_low_mob_Interstitial_id), null, 12);
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return UnitResult.INSTANCE;
   }
}
