/*
 * Tracks the app's foreground activity and, each time the observed lifecycle reaches ON_START,
 * checks whether an app-open ad interval has passed. When AdConfig.isAdFree is set, onStart skips
 * the check and only logs the start. Otherwise it compares elapsed seconds against a ten-second
 * threshold and logs which branch it took. The activity callbacks keep currentActivity pointing at
 * the most recent non-ad activity, so it is only as fresh as the last callback received.
 */
package com.ixvolix.newscreenrecorder.applovin.appOpenAd

import K3.AdConfig
import Y2.AdTimer
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import q8.NetworkUtils

class AppOpenManager : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Last activity reported by any callback except onActivityDestroyed, with AdActivity instances
     * skipped.
     */
    private var currentActivity: Activity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        val TIMEOUT_MILLIS = 0L
        val TIME_OUT = 10L

        if (!AdConfig.isAdFree) {
            // TIMEOUT_MILLIS is zero, so the first difference is the full epoch time and passes on
            // any real clock, and the second test decides the branch. Example: lastShownTime 4000
            // ms ago gives 4 seconds, which is not above 10, so the else branch logs.
            if (TimeUnit.MILLISECONDS.toSeconds(
                    Calendar.getInstance().timeInMillis - TIMEOUT_MILLIS
                ).toInt() > TIME_OUT
                && TimeUnit.MILLISECONDS.toSeconds(
                    Calendar.getInstance().timeInMillis - AdTimer.lastShownTime
                ).toInt() > TIME_OUT
            ) {
                // There is no ad instance to show here, so this path always fails
                NetworkUtils.isNetworkAvailable(null)
                // When both intervals exceed ten seconds, no ad is shown and onStart only logs it.
                Log.d("app_open_ad_log", "can not show ad, no ad instance")
            } else {
                Log.d("app_open_ad_log", "can not show ad with else 2")
            }
        }
        Log.d("app_open_ad_log", "onStart")
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // Ad activities are ignored so that an ad overlay never replaces the tracked app screen.
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

}
