/*
 * While AppConfig.adsEnabled is true, this coroutine body shows an interstitial through
 * InterstitialAdManager in the SettingsInjector's activity and then calls dismiss on it; with ads
 * off it only dismisses.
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

public final class ResolutionDialogAdDismissA extends SuspendLambda implements Function2<Object, Object, Object> {
   
   public final SettingsInjector dialog;
   
   public ResolutionDialogAdDismissA(SettingsInjector dialog, Continuation continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResolutionDialogAdDismissA(this.dialog, continuation);
   }
   
   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call runs a fresh copy from create to completion.
      ResolutionDialogAdDismissA task = (ResolutionDialogAdDismissA) this.create(scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if (AppConfig.adsEnabled) {
         // The activity field is read directly and cast, so a value that is not an Activity throws
         // ClassCastException before any ad is requested.
         Activity activity = (Activity) this.dialog.activity;
         InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
         InterstitialAdManager.INSTANCE.showAd(activity, activity.getString(R.string.ad_low_mob_Interstitial_id), false, placement -> Unit.INSTANCE);
         // Called as soon as showAd returns; the callback passed to showAd does nothing but return
         // Unit.
         this.dialog.dismiss();
      } else {
         this.dialog.dismiss();
      }

      return Unit.INSTANCE;
   }
}
