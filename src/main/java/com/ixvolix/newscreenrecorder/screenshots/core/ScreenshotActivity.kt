package com.ixvolix.newscreenrecorder.screenshots.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.emoji2.text.ScreenshotResultCallback
import app.screenshot.CaptureImageListener
import app.screenshot.ScreenCaptureSession
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService

/**
 * Opened by the brush overlay's screenshot button. Asks for screen-capture consent, takes one frame
 * of the screen into an ImageReader (CaptureImageListener), and SaveBitmapTask saves it, opens the
 * preview and closes this activity. ScreenShotService holds the foreground meanwhile; a refused
 * consent stops it.
 */
class ScreenshotActivity : AppCompatActivity() {

    private val session = ScreenCaptureSession(this)

    private val consentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // A short delay lets the consent dialog leave the screen before the frame is taken.
            Handler(Looper.getMainLooper()).postDelayed({ capture(result.resultCode, data) }, 100)
        } else {
            // No capture follows, so the service started in onCreate is stopped here.
            startService(Intent(this, ScreenShotService::class.java).setAction("STOP"))
            finishAndRemoveTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        session.callback = ScreenshotResultCallback(this, 1)
        // No action: the service only posts its foreground notification; SaveBitmapTask stops it.
        startService(Intent(this, ScreenShotService::class.java))
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        consentLauncher.launch(manager.createScreenCaptureIntent())
    }

    @SuppressLint("WrongConstant")
    private fun capture(resultCode: Int, data: Intent) {
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = manager.getMediaProjection(resultCode, data)
        session.projection = projection
        session.display = (getSystemService(DISPLAY_SERVICE) as DisplayManager).getDisplay(0)
        val metrics = DisplayMetrics().also { session.display.getRealMetrics(it) }
        session.width = metrics.widthPixels
        session.height = metrics.heightPixels
        session.densityDpi = metrics.densityDpi
        val handler = session.getHandler()
        val reader = ImageReader.newInstance(session.width, session.height, PixelFormat.RGBA_8888, 1)
        // The listener is in place before the display can send its first frame.
        reader.setOnImageAvailableListener(CaptureImageListener(session, reader), handler)
        // A projection must have a callback before it makes a display.
        projection.registerCallback(object : MediaProjection.Callback() {}, handler)
        session.virtualDisplay = projection.createVirtualDisplay(
            "screencap", session.width, session.height, session.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC or DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
            reader.surface, null, handler
        )
    }
}
