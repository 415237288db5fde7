/*
 * Hosts the tool panel laid out in tool_layout. onCreate colours the panel for light or dark mode,
 * taken from the system configuration or from stored preferences. It then syncs the checkboxes
 * with whether FenvoDorService and BrushService are running and with the mute state, and hands
 * clicks to ToolButtonClickListener or MuteClickListener. The shared toolStateLiveData lets other
 * code trigger a recheck of the FenvoDor checkbox while this activity observes it. Analytics are
 * disabled in onCreate and re-enabled in onDestroy.
 */
package com.ixvolix.newscreenrecorder.tool

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService
import com.ixvolix.newscreenrecorder.tool.service.BrushService
import com.bumptech.glide.e_2
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import app.callbacks2.AnalyticsBaseActivity
import app.tool.listeners.MuteClickListener
import app.tool.listeners.ToolButtonClickListener
import audio.AudioUtils
import prefs.PreferenceAccess

class InvisibleToolActivity : AppCompatActivity() {
    companion object {
        /**
         * The string value is never read; any emission makes the observer set in onResume re-check
         * whether FenvoDorService is running.
         */
        @JvmField
        val toolStateLiveData = MutableLiveData("false")
    }
    /**
     * Kept as a field, unlike the other views, because the toolStateLiveData observer updates it
     * after onCreate.
     */
    lateinit var cbFenvoDor: CheckBox

    override fun onBackPressed() {
        super.onBackPressed()
        // After the normal back handling, also removes the task from the recents list.
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and the transparent status bar are applied before super.onCreate and
        // setContentView.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)
        setContentView(R.layout.tool_layout)
        AnalyticsBaseActivity.analyticsEnabled = false
        val tvClose = findViewById<TextView>(R.id.tvClose)
        val tvFunctions = findViewById<TextView?>(R.id.tvFunctions)
        val tvFenvoDor = findViewById<TextView?>(R.id.tvFenvoDor)
        val tvBrush = findViewById<TextView?>(R.id.tvBrush)
        val tvMoreFeatures = findViewById<TextView?>(R.id.tvMoreFeatures)
        val tvAudioMute = findViewById<TextView?>(R.id.tvAudio_mute)
        cbFenvoDor = findViewById(R.id.cbFenvoDor)
        val cbBrush = findViewById<CheckBox>(R.id.cbBrush)
        val cbAudio = findViewById<CheckBox>(R.id.cbAudio)
        val clToolWindow = findViewById<ConstraintLayout>(R.id.clToolWindow)

        // Defaults to true when the key is missing. A null preferences object gives false, which
        // falls to the DarkModeOn branch; that check also yields false there, so the light colours
        // are applied.
        val systemDefault = PreferenceAccess.getInstance(this).preferences?.getBoolean(
            "systemDefault",
            true
        ) ?: false
        if (systemDefault) {
            val currentNightMode: Int? = resources?.configuration?.uiMode
                ?.and(Configuration.UI_MODE_NIGHT_MASK)

            // Only night-mode YES recolours the views; NO and an undefined mode keep the colours
            // from the layout.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    // Night mode is not active, we're using the light theme
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    Log.i("AmbLogs", "onCreate: Yes")
                    clToolWindow?.backgroundTintList = ContextCompat.getColorStateList(this, R.color.appBgNt)
                    tvFunctions?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                    tvFenvoDor?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                    tvBrush?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                    tvMoreFeatures?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                    tvAudioMute?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))

                }
            }
        } else {
            Log.i("AmbLogs", "not System default: ")
            if (PreferenceAccess.getInstance(this).preferences?.getBoolean(
                    "DarkModeOn",
                    false
                ) ?: false
            ) {

                clToolWindow?.backgroundTintList = ContextCompat.getColorStateList(this, R.color.appBgNt)
                tvFunctions?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                tvFenvoDor?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                tvBrush?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                tvAudioMute?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
                tvMoreFeatures?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrNtTxt1))
            } else {
                clToolWindow?.backgroundTintList = ContextCompat.getColorStateList(this, R.color.appBgLt)
                tvFunctions?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrLtTxt1))
                tvFenvoDor?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrLtTxt1))
                tvBrush?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrLtTxt1))
                tvAudioMute?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrLtTxt1))
                tvMoreFeatures?.setTextColor(ContextCompat.getColorStateList(this, R.color.clrLtTxt1))
            }
        }

        // Each ToolButtonClickListener receives this activity, and the second argument tells it
        // which button it serves.
        tvClose?.setOnClickListener(ToolButtonClickListener(this, 0))
        // The checkboxes start from the actual running-service state, not from a stored
        // preference.
        cbFenvoDor.setChecked(this.isServiceRunning(FenvoDorService::class.java))
        cbFenvoDor.setOnClickListener(ToolButtonClickListener(this, 1))
        cbBrush?.setChecked(this.isServiceRunning(BrushService::class.java))
        cbBrush?.setOnClickListener(ToolButtonClickListener(this, 2))


        // The Boolean returned by AudioUtils.toggleMute with false sets the initial state: true
        // shows the unmute label with cbAudio checked, and false shows the mute label unchecked.
        if (AudioUtils.toggleMute(this, false)) {
            tvAudioMute?.text = getString(R.string.unmute)
            cbAudio?.setChecked(true)
        } else {
            tvAudioMute?.text = getString(R.string.mute)
            cbAudio?.setChecked(false)
        }

        // MuteClickListener receives both the label and the checkbox along with the activity.
        cbAudio?.setOnClickListener(
            MuteClickListener(
                this@InvisibleToolActivity,
                tvAudioMute,
                cbAudio
            )
        )

        e_2.s(this, "invisible_tool_screen")
    }


    override fun onResume() {
        super.onResume()
        // Observes with this activity as the lifecycle owner, registering again on every resume;
        // each callback re-checks FenvoDorService.
        toolStateLiveData.observe(this) {
            cbFenvoDor.setChecked(isServiceRunning(FenvoDorService::class.java))
        }
    }

    override fun onDestroy() {
        // Re-enables the analytics that onCreate turned off, before the base teardown.
        AnalyticsBaseActivity.analyticsEnabled = true
        super.onDestroy()
    }

    /**
     * Asks ActivityManager for up to Int.MAX_VALUE running services and compares each fully
     * qualified class name with c.name. Returns false when none match.
     */
    fun isServiceRunning(c: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any {
            c.name == it.service.className
        }
    }
}
