/*
 * Shows the splash layout and posts a SplashDelayedTask on the main looper to run after a fixed
 * delay. An interstitial ad starts loading right away, so loading overlaps the wait.
 */
package com.ixvolix.newscreenrecorder

import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import recorder.core.app.BaseActivity
import recorder.core.app.SplashDelayedTask
import recorder.core.app.ads.InterstitialAdManager

class SplashActivity : BaseActivity() {
    var handler: Handler? = null
    var delayedTask: Runnable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        val progressBar: ProgressBar = findViewById(R.id.my_progressBar)
        handler = Handler(mainLooper)
        delayedTask = SplashDelayedTask(this)
        // The delay is 7000 ms. The Handler is bound to mainLooper, so the task runs on the UI
        // thread.
        handler!!.postDelayed(delayedTask!!, 7000)
        // Called after the task is posted, so the ad load and the countdown run at the same time.
        InterstitialAdManager.loadAd(this)

    }

    companion object {
        private const val defaultValue = 0
    }
}
