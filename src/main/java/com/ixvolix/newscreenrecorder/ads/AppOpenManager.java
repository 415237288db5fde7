/*
 * Shows an app-open ad when the app comes to the foreground and keeps one loaded for later
 * foreground events. Activity lifecycle callbacks track the last visible activity in
 * currentActivity, and the process ON_START event decides whether to show. The ad and the showing
 * flag are static, so every instance sees them. fetchAd loads an ad through AppOpenLoadCallback,
 * and onStart either shows a fresh ad on currentActivity or calls fetchAd. Both steps first check
 * premium status, whether an interstitial is showing and whether ads are allowed.
 */
package com.ixvolix.newscreenrecorder.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.callbacks2.AnalyticsBaseActivity;
import app.recorder.RecorderState;

import ads.AppOpenFullScreenCallback;
import ads.AppOpenLoadCallback;
import ads.InterstitialAdManager;

import config.AppConfig;

import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import prefs.AdPreferences;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    public final ScreenRecorderApplication application;
    public Activity currentActivity;
    public AppOpenLoadCallback loadCallback;
    /**
     * Millisecond timestamp that fetchAd and onStart use to judge whether the cached ad is still
     * fresh. At 0, the current time minus 0 far exceeds four hours, so any cached ad counts as
     * stale.
     */
    public long lastLoadTime = 0;
    /**
     * onStart needs more than 10 seconds since this time before it shows an ad.
     */
    public static Long lastUsed = 0L;
    public static Boolean enabled = false;
    public View adView = null;
    /** Set when the user comes back from granting the overlay permission: that return shows no ad. */
    public boolean skipNextAd;
    /**
     * Registers for both per-activity callbacks and process lifecycle events. Without the first,
     * currentActivity is never set; without the second, onStart never runs.
     */
    public AppOpenManager(ScreenRecorderApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void fetchAd() {
        if (AdPreferences.isPremium || InterstitialAdManager.isShowing || !InterstitialAdManager.isAdAllowed) {
            return;
        }
        // A loaded ad is reused for up to four hours
        if (appOpenAd != null && new Date().getTime() - lastLoadTime < 4 * 60 * 60 * 1000) {
            return;
        }

        // A new load callback is made for each request and kept in the field.
        loadCallback = new AppOpenLoadCallback(this);
        try {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    this.application, this.application.getString(R.string.ad_mob_app_open_ad_id), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
        } catch (Exception $e) {
            // A failed load is only logged, and appOpenAd stays as it was.
            Log.i("appopen_ad_log", "fetchAd: $e", $e);
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Log.i("appopen_ad_log", "onActivityCreated: "+activity.getLocalClassName());
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        Log.i("appopen_ad_log", "onActivityDestroyed: "+activity.getLocalClassName());

        // Cleared on any activity's destruction, even when that activity was not the current one.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        Log.i("appopen_ad_log", "onActivityPaused: "+activity.getLocalClassName());

    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        Log.i("appopen_ad_log", "onActivityResumed: "+activity.getLocalClassName());

        // The ad's own activity and the player activity are never recorded, so currentActivity
        // keeps the previous activity while either is on screen.
        if(activity.getLocalClassName().equals("com.google.android.gms.ads.AdActivity") || activity.getLocalClassName().equals("com.ixvolix.newscreenrecorder.player.PlayerActivity")){

        }else{
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {

        if(activity.getLocalClassName().equals("com.google.android.gms.ads.AdActivity") || activity.getLocalClassName().equals("com.ixvolix.newscreenrecorder.player.PlayerActivity")){

        }else{
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        Log.i("appopen_ad_log", "onActivityStopped: "+activity.getLocalClassName());
    }

    /**
     * Runs when the process lifecycle reaches ON_START, that is, when the app returns to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The flag is consumed here, so it suppresses exactly one foreground event.
        if (skipNextAd) {
            skipNextAd = false;
            return;
        }
        if(AdPreferences.isPremium || InterstitialAdManager.isShowing || !InterstitialAdManager.isAdAllowed){
            return;
        }
        if (!RecorderState.isPaused && AppConfig.appOpenAllowed && AppConfig.adsEnabled && !AdPreferences.isPremium) {
            // Both the last interstitial and lastUsed must be more than 10 seconds old. Otherwise
            // nothing is shown and no fetch starts.
            if(AnalyticsBaseActivity.analyticsEnabled && InterstitialAdManager.secondsSince(InterstitialAdManager.lastShownTime) > 10 && InterstitialAdManager.secondsSince(lastUsed) > 10) {
                // A show needs an ad that is not already showing and was loaded less than four
                // hours ago. Any other case falls through to a fresh fetch.
                if (!isShowingAd && appOpenAd != null && new Date().getTime() - lastLoadTime < 4 * 60 * 60 * 1000 && !RecorderState.isPaused && !InterstitialAdManager.isShowing && InterstitialAdManager.isAdAllowed) {
                    // findViewById returns null when the current layout has no view with this id.
                    adView = currentActivity.findViewById(R.id.viewAppOpenAd);
                        // The callback is set before show so that full-screen events reach this
                        // manager.
                        AppOpenFullScreenCallback fullScreenCallback = new AppOpenFullScreenCallback(this);
                        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        appOpenAd.show(currentActivity);
                } else {
                    if (AppConfig.adsEnabled) {
                        // fetchAd's own checks still apply, so this may return without loading.
                        fetchAd();
                    }
                }
            }
        }
    }
}
