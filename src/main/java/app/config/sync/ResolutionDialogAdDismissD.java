/*
 * When AppConfig.adsEnabled is true, this asks InterstitialAdManager for an interstitial in the
 * SettingsInjector's activity and then dismisses it; otherwise it dismisses straight away. The
 * body has no suspension point.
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

public final class ResolutionDialogAdDismissD extends SuspendLambda implements Function2<Object, Object, Object> {
   
   public final SettingsInjector dialog;
   
   public ResolutionDialogAdDismissD(SettingsInjector dialog, Continuation continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResolutionDialogAdDismissD(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      // invoke makes a fresh copy through create and runs invokeSuspend on it synchronously with
      // Unit.
      ResolutionDialogAdDismissD task = (ResolutionDialogAdDismissD) this.create(scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if (AppConfig.adsEnabled) {
         // The field is read directly and cast to Activity; a non-Activity value throws
         // ClassCastException and the dismiss is skipped.
         Activity activity = (Activity) this.dialog.activity;
         InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
         InterstitialAdManager.INSTANCE.showAd(activity, activity.getString(R.string.ad_low_mob_Interstitial_id), false, placement -> Unit.INSTANCE);
         // Runs right after showAd returns, not from the ad callback, which just returns Unit.
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return Unit.INSTANCE;
   }
}
