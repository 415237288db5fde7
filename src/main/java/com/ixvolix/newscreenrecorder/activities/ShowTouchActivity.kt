/*
 * Presents back, yes and no options. Each click is handled by a listener class that receives this
 * activity. Unless AppConfig.adsDisabled is set, an interstitial is shown as the screen is
 * created. On destroy, the shared LoadingDialog is dismissed if it is still showing.
 */
package com.ixvolix.newscreenrecorder.activities

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import recorder.core.app.AppConfig
import recorder.core.app.BaseActivity
import recorder.core.app.ads.InterstitialAdManager
import recorder.core.app.ads.LoadingDialog
import recorder.core.app.listeners.ShowTouchBackClickListener
import recorder.core.app.listeners.ShowTouchNoClickListener
import recorder.core.app.listeners.ShowTouchYesClickListener

class ShowTouchActivity : BaseActivity() {
    var tvBack: TextView? = null
    var tvYes: TextView? = null
    var tvNo: TextView? = null
    var linearLayoutYes: LinearLayout? = null
    var linearLayoutNo: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_show_touch)

        tvBack = findViewById(R.id.tvBack)
        tvYes = findViewById(R.id.tvYes)
        tvNo = findViewById(R.id.tvNo)
        linearLayoutYes = findViewById(R.id.linearLayoutYes)
        linearLayoutNo = findViewById(R.id.linearLayoutNo)



        // onCreate runs again on recreation, such as rotation, so the ad request repeats then too.
        if (!AppConfig.adsDisabled) {
            // The empty callback means nothing on this screen waits for the ad to close.
            InterstitialAdManager.showAd(this) { }
        }


        tvBack?.setOnClickListener(ShowTouchBackClickListener(this))


        tvYes?.setOnClickListener(ShowTouchYesClickListener(this))

        tvNo?.setOnClickListener(ShowTouchNoClickListener(this))
    }


    /**
     * Only forwards to the dispatcher, so registered back callbacks still run.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // LoadingDialog.dialog is a shared static field. It is dismissed and cleared only when
            // it is showing, so a later screen does not see a dismissed dialog.
            if (LoadingDialog.dialog != null && LoadingDialog.dialog!!.isShowing) {
                LoadingDialog.dialog?.dismiss()
                LoadingDialog.dialog = null
            }
        } catch (e: IllegalArgumentException) {
            Log.i("AmbLogs", "hideLoadingDialog: Exception")
        }
    }

    companion object {
        private const val defaultValue = 0
    }
}
