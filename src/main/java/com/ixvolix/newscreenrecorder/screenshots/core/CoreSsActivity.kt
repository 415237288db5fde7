package com.ixvolix.newscreenrecorder.screenshots.core

import android.app.Activity
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.recorder.RecorderState
import app.screenshot.StartServiceRunnable
import com.bumptech.glide.CaptureGrant
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment

/**
 * Opened by every screenshot trigger. Asks for screen-capture consent (a paused recording lends its
 * own), keeps the grant in CaptureGrant and starts ScreenShotService with START, then closes.
 */
class CoreSsActivity : AppCompatActivity() {

    companion object {
        /** The screenshot list on screen, reloaded after the preview deletes a screenshot. */
        @JvmField
        var currentFragment: ScreenshotFragment? = null
    }

    private val consentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            CaptureGrant.a = data
            CaptureGrant.b = result.resultCode
            // A short delay lets the consent dialog leave the screen before the frame is taken.
            Handler(Looper.getMainLooper()).postDelayed(StartServiceRunnable(this, 0), 100)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        if (RecorderState.isPaused) {
            // The paused recording's projection is reused by the service.
            StartServiceRunnable(this, 0).run()
        } else {
            // A consent Intent serves one projection only, so it is asked for on every screenshot.
            val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            consentLauncher.launch(manager.createScreenCaptureIntent())
        }
    }
}
