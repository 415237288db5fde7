/*
 * Runs as a foreground service that captures the screen into an ImageReader, whose frames go to
 * ImageAvailableListener on a main-looper handler. onCreate shows the notification and makes sure
 * Pictures/MyScreenShots exists, stopping the service if it cannot. A "START" intent takes one of
 * two paths depending on RecorderState.isPaused. In the first, an existing virtual display is
 * redirected into the reader's surface and its old surface is saved. In the second, a
 * MediaProjection is obtained and the service creates its own virtual display. "STOP" and
 * onDestroy post stopCapture, which either restores the saved surface or releases the display and
 * projection. Most capture state is public @JvmField so it can be reached directly from Java.
 */
package com.ixvolix.newscreenrecorder.screenshots.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.screenshot2.ScreenshotListener as ImageAvailableListener
import com.bumptech.glide.CaptureGrant as c_2
import com.bumptech.glide.d_2
import com.obbetor.screen_recorder.Recorder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import foreground.ForegroundStarter
import logging.AdLogger
import app.screenshot.ProjectionStopCallback
import app.recorder.RecorderState
import java.io.File

class ScreenShotService : Service() {

    /**
     * Name given to the virtual display this service creates itself.
     */
    private val displayName = "screencap"
    private lateinit var display: Display
    /**
     * Created by startProjection, so before any START the posts in "STOP" and onDestroy do
     * nothing.
     */
    @JvmField var handler: Handler? = null
    @JvmField var startTime: Long = 0
    private lateinit var notificationManager: NotificationManagerCompat
    @JvmField var mediaProjection: MediaProjection? = null
    @JvmField var screenshotPath: String? = null
    @JvmField var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var screenDensity = 0
    private var screenWidth = 0
    @JvmField var screenHeight = 0
    /**
     * The borrowed display's original surface, kept so stopCapture can hand it back.
     */
    @JvmField var surface: Surface? = null

    override fun onCreate() {
        super.onCreate()

        // Called again in onStartCommand, so every start command re-posts the notification.
        startForegroundNotification()

        screenshotPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)?.run {
                toString() + "/MyScreenShots"
            }?.apply {
                val file = File(this)
                AdLogger.log(this@ScreenShotService, "checkLength = ${file.listFiles()?.size} && ${file.exists()}")
                // mkdirs runs only when the folder is absent, and the service stops if it cannot
                // be created.
                if (!file.exists() && !file.mkdirs()) {
                    stopSelf()
                }
            }
        // Covers the case where the public Pictures directory itself is unavailable.
        if (screenshotPath == null) {
            stopSelf()
        }
    }

    override fun onBind(p0: Intent?): IBinder? = null

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        startForegroundNotification()

        // Any other action, or a null intent from a sticky restart, only refreshes the
        // notification.
        when (intent?.action) {
            "START" -> {
                startTime = System.currentTimeMillis()
                // Each branch reads its result code and Intent from a different holder and starts
                // nothing when that Intent is null.
                if (RecorderState.isPaused) {
                    if (d_2.b != null)
                        startProjection(d_2.a, d_2.b!!)
                } else {
                    if (c_2.a != null)
                        startProjection(c_2.b, c_2.a!!)
                }
            }

            "STOP" -> {
                // stopCapture runs later on the main looper, after stopSelf has been requested.
                handler?.post {
                    stopCapture()
                }
                stopSelf()
            }
        }

        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        handler?.post {
            stopCapture()
        }
    }

    private fun startProjection(resultCode: Int, data: Intent) {
        // A fresh main-looper handler is made on each START; it also receives the projection
        // callback and image events.
        handler = Handler(Looper.getMainLooper())
        display = (getSystemService(DISPLAY_SERVICE) as DisplayManager).getDisplay(0)

        val displayMetrics = DisplayMetrics().apply {
            display.getRealMetrics(this)
        }
        screenDensity = displayMetrics.densityDpi
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        // The reader must match the borrowed display, so the real screen size is replaced by the
        // recorder's video size; for example, a 1080x2400 screen with 720x1600 video gives a
        // 720x1600 reader.
        if (RecorderState.isPaused) {
            // reuse the recorder's virtual display and its video size
            screenDensity = displayMetrics.densityDpi
            screenWidth = Recorder.videoWidth
            screenHeight = Recorder.videoHeight
            setupImageReader(virtualDisplay = d_2.g)
        } else {
            val projectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // The projection is obtained only once, so a START while one is already held sets
            // nothing up again.
            if (mediaProjection == null) {
                mediaProjection = projectionManager.getMediaProjection(resultCode, data)
                mediaProjection!!.registerCallback(ProjectionStopCallback(this, 1), handler)

                val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay

                setupImageReader(null)
            }
        }
    }


    @SuppressLint("WrongConstant")
    private fun setupImageReader(virtualDisplay: VirtualDisplay?) {
        // maxImages is 1, so only one frame can be held at a time; the wrong-constant suppression
        // covers passing a PixelFormat value as the image format.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1)
        try {

            // Only a non-null display is borrowed; otherwise the service creates its own display
            // through the projection, which yields null when no projection is held.
            if (RecorderState.isPaused && virtualDisplay != null) {
                surface = virtualDisplay.surface
                this@ScreenShotService.virtualDisplay = virtualDisplay
                virtualDisplay.setSurface(imageReader?.surface)
            } else {
                this@ScreenShotService.virtualDisplay = mediaProjection?.createVirtualDisplay(
                    displayName, screenWidth, screenHeight, screenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC or DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    imageReader?.surface, null, handler
                )
            }
            // The listener receives the parameter, not the field, so on the projection path it
            // gets null.
            imageReader?.setOnImageAvailableListener(
                ImageAvailableListener(
                    this, virtualDisplay
                ), handler
            )

        } catch (e: Exception) {
            // Any failure while wiring the reader stops the service.
            e.printStackTrace()
            stopSelf()
        }
    }

    private fun stopCapture() {
        // The path is chosen by RecorderState.isPaused at the moment this runs, not by the path
        // START took.
        if (RecorderState.isPaused) {
            virtualDisplay?.setSurface(surface)
        } else {
            virtualDisplay?.release()
            mediaProjection?.stop()
            mediaProjection = null
        }
        imageReader?.close()
    }

    private fun startForegroundNotification() {
        notificationManager = NotificationManagerCompat.from(this)
        // The channel is created only if absent; importance 2 is
        // NotificationManager.IMPORTANCE_LOW.
        if (RecorderState.sdkVersion >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("ss_notification_channel") == null) {
                @SuppressLint("WrongConstant") val notificationChannel = NotificationChannelCompat.Builder(
                    "ss_notification_channel",
                    2
                )
                notificationChannel.apply {
                    setName("ss_notification")
                    setDescription("ss_notification")
                }.let {
                    notificationManager.createNotificationChannel(it.build())
                }
            }
        }

        val notification = NotificationCompat.Builder(this, "ss_notification_channel").apply {
            setSmallIcon(R.drawable.ic_floating_screenshot)
            setOngoing(true)
        }.run {
            build()
        }


        // From Q on, ForegroundStarter starts the foreground state; below Q, startForeground is
        // called with notification id 1010.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ForegroundStarter.start(this, notification)
        } else {
            startForeground(1010, notification)
        }
    }

    companion object {
        /** The last screenshot saved, for the preview's share and delete. */
        @JvmField
        var outputDir: File? = null
    }
}
