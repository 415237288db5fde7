/*
 * When AppConfig.adsEnabled is set, this shows an interstitial in the MediaSettingsDialog's
 * activity and then dismisses the dialog; otherwise it only dismisses. It runs as a coroutine body
 * with no suspension points.
 */
package app.config.sync;

import android.app.Activity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import ads.InterstitialAdManager;
import config.AppConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FpsDialogAdDismissA extends SuspendLambda implements Function2<Object, Object, Object> {
   
   public final MediaSettingsDialog dialog;
   
   public FpsDialogAdDismissA(MediaSettingsDialog dialog, Continuation continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FpsDialogAdDismissA(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create yields a fresh instance holding the same dialog, and because the body never
      // suspends, invokeSuspend completes before Unit is returned.
      FpsDialogAdDismissA task = (FpsDialogAdDismissA) this.create(scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if (AppConfig.adsEnabled) {
         Activity activity = this.dialog.getActivity();
         InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
         // The ad unit id is read from a string resource and the callback discards its argument,
         // so dismiss on the next line runs as soon as showAd returns, not from the callback.
         InterstitialAdManager.INSTANCE.showAd(activity, activity.getString(R.string.ad_low_mob_Interstitial_id), false, placement -> Unit.INSTANCE);
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return Unit.INSTANCE;
   }
}
