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
 * Coroutine body for a resolution dialog button: may show an interstitial, then always dismisses
 * the dialog.
 */
public final class ResolutionDialogAdDismissA extends SuspendLambdaBase implements SuspendFunction2 {
   
   public final SettingsInjector dialog;
   
   public ResolutionDialogAdDismissA(SettingsInjector dialog, ContinuationCallback continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback continuation) {
      return new ResolutionDialogAdDismissA(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      ResolutionDialogAdDismissA task = (ResolutionDialogAdDismissA) this.create(scope, (ContinuationCallback) continuation);
      UnitResult unit = UnitResult.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      RuntimeChecks.throwOnFailure(result);
      if (AppConfig.adsEnabled) {
         // The field is cast to Activity; a non-Activity value there fails with a
         // ClassCastException before any ad or dismiss.
         Activity activity = (Activity) this.dialog.activity;
         InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
         // The ad request is made before dismiss, while the dialog still holds its activity.
         InterstitialAdManager.showAdIfAllowed(activity, DialogHolder.getAdUnitId(activity, R.string.ad_low_mob_Interstitial_id), null, 12);
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return UnitResult.INSTANCE;
   }
}
