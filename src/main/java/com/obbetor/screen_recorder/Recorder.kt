/*
 * Runs screen recording as an Android foreground service. Intent actions sent to onStartCommand
 * start, pause, resume, stop, exit or take a screenshot, and the notification buttons send those
 * same requests. Recording state lives in the shared RecorderState object; the start, pause,
 * resume and stop steps go through RecorderAction objects bound to this service. The companion
 * works out the output video size, the scale factor, the bitrate and the chronometer base, and it
 * also builds the recording notification. onCreate must create the notification channel before any
 * notification is posted, and stopRecording releases the projection, the display and the encoder
 * when the service is destroyed.
 */
package com.obbetor.screen_recorder

import android.app.Service
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.Settings
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.RemoteViews

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.callbacks.SettingsActionCallback
import app.overlay.OverlayController
import app.recorder.ApiCompat
import app.recorder.observeSettingsCoroutine
import app.recorder.observeTimerSettingsCoroutine
import app.recorder.RecorderAction
import app.recorder.RecorderState
import app.recorder.RecordingCommand
import app.recorder.ScreenRecorder
import app.recorder.StartRecordingAction
import app.settings.SettingsRepository
import kotlin.jvm.internal.Ref
import floating.FloatingViewController
import com.bumptech.glide.d_2
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding as FloatingLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding as OptionsGroupHolder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding as ClosedFloatingLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileDescriptor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Hilt service that injects the settings repository before onCreate runs and owns every
 * projection, display, encoder and notification handle used for a recording.
 */
@AndroidEntryPoint(Service::class)
class Recorder : Hilt_Recorder() {


    companion object{


        /**
         * Picks a bitrate from a table keyed by resolution, with a higher rate above 30 fps. For
         * example, 720 at 60 fps gives 4,500,000, and 360 at 30 fps gives 800,000. Resolutions not
         * in the table get 5,000,000 at any frame rate.
         */
        @JvmStatic
        fun getVideoBitrate(recorder: Recorder, resolution: Int, frameRate: Int): Int {
            return when (resolution) {
                360 -> if (frameRate <= 30) 2000_00 * 4 else 3000_00 * 4
                480 -> if (frameRate <= 30) 1_500_000 else 2_500_000
                720 -> if (frameRate <= 30) 3_000_000 else 4_500_000
                1080 -> if (frameRate <= 30) 5_000_000 else 8_000_000
                1440 -> if (frameRate <= 30) 8_000_000 else 12_000_000
                2000 -> if (frameRate <= 30) 16_000_000 else 24_000_000
                else -> 5_000_000
            }
        }
        @JvmStatic
        fun handleChronometerAction(recorder: Recorder, action: String) {
            when (action) {
                "start" -> {
                    // Start sets the base to now so the timer counts from zero. Stop only resets
                    // the base and does not stop the ticking.
                    recorder.elapsedTimer?.base = SystemClock.elapsedRealtime()
                    recorder.elapsedTimer?.start()
                }

                "stop" -> recorder.elapsedTimer?.base = SystemClock.elapsedRealtime()
                "pause" -> {
                    // The base is set back by pausedDurationMillis so the frozen value shows the
                    // time already recorded. For example, 65000 ms shows 01:05.
                    recorder.elapsedTimer?.base =
                        SystemClock.elapsedRealtime() - RecorderState.pausedDurationMillis
                    recorder.elapsedTimer?.stop()
                }

                "resume" -> {
                    // Resume goes back to the stored start time, so the display picks up from the
                    // recording's own clock and not from the pause.
                    recorder.elapsedTimer?.base = RecorderState.startTimeMillis
                    recorder.elapsedTimer?.start()
                }
            }

        }

        /**
         * videoWidth and videoHeight are written by startRecording and are shared by everything
         * that reads the companion.
         */
        @JvmField
        var videoWidth = 0
        @JvmField
        var videoHeight = 0
        @JvmField
        var videoMaxSize = 0
        @JvmField
        var densityDpi = 0

        // Rounds both sides up to even values; the pair is returned as (height, width).
        @JvmStatic
        fun makeEvenSize(recorder: Recorder, rawWidth: Int, rawHeight: Int): Pair<Int, Int>{
        // Odd sizes are bumped up by one. For example, 1081 x 2341 becomes 1082 x 2342.
        val width = if (rawWidth % 2 != 0) rawWidth + 1 else rawWidth
        val height = if (rawHeight % 2 != 0) rawHeight + 1 else rawHeight
        return Pair(height, width)
    }


        /**
         * Rebuilds the recording notification with pause or resume, stop, tools and screenshot
         * buttons, and then promotes the service to foreground with it. It must run after
         * createNotificationChannel, because it posts to that channel.
         */
        @JvmStatic
        fun showRecordingNotification(recorder: Recorder, isPaused: Boolean) {


        // The pause button's action depends on RecorderState.isRecording. It is "RESUME" when that
        // is set and "PAUSE" otherwise, and both go to the same activity under request code 11.
        var pendingIntent = if (RecorderState.isRecording) {
            Intent().apply {
                setClassName(
                    recorder.packageName,
                    "com.ixvolix.newscreenrecorder.recording.core.FakeActivity"
                )
                action = "RESUME"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            Intent().apply {
                setClassName(
                    recorder.packageName,
                    "com.ixvolix.newscreenrecorder.recording.core.FakeActivity"
                )
                action = "PAUSE"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        recorder.pauseResumePendingIntent = PendingIntent.getActivity(
            recorder,
            11,
            pendingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        pendingIntent =
            Intent().apply {
                setClassName(
                    recorder.packageName,
                    "com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity"
                )
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // recordUri is preferred. The isInitialized check stops the lateinit recordFile
                // from throwing when no file has been assigned, in which case no path is attached.
                if (recorder.recordUri != null) {
                    putExtra("videoPath", recorder.recordUri!!.path)
                } else if (recorder::recordFile.isInitialized) {
                    putExtra("videoPath", recorder.recordFile.path)
                }
            }

        // FLAG_CANCEL_CURRENT replaces any earlier stop intent with the same identity, so the
        // button carries the current path.
        recorder.stopPendingIntent = PendingIntent.getActivity(
            recorder,
            12,
            pendingIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // From Android R onward, the tools button opens the overlay-permission screen for this
        // package until that permission is granted. Below R it always opens the tools dialog.
        if (RecorderState.sdkVersion >= Build.VERSION_CODES.R) {
            if (Settings.canDrawOverlays(recorder.applicationContext)) {
                pendingIntent =
                    Intent().apply {
                        setClassName(
                            recorder.packageName,
                            "com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity"
                        )
                    }
                recorder.toolsPendingIntent =
                    PendingIntent.getActivity(
                        recorder,
                        12004,
                        pendingIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
            } else {
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${recorder.packageName}")
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                recorder.toolsPendingIntent =
                    PendingIntent.getActivity(
                        recorder,
                        12004,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
            }
        } else {
            pendingIntent =
                Intent().apply {
                    setClassName(
                        recorder.packageName,
                        "com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity"
                    )
                }
            recorder.toolsPendingIntent =
                PendingIntent.getActivity(
                    recorder,
                    12004,
                    pendingIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        }

        // The screenshot button reuses the pause target activity with its own action and request
        // code 13.
        val ssPendingIntent =
            Intent().apply {
                setClassName(
                    recorder.packageName,
                    "com.ixvolix.newscreenrecorder.recording.core.FakeActivity"
                )
                action = "take_ss_while_recording"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        val pendingSs = PendingIntent.getActivity(
            recorder,
            13,
            ssPendingIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationCustomLayoutRecord =
            RemoteViews(
                recorder.packageName,
                R.layout.rec_notification_layout
            )
        notificationCustomLayoutRecord.setOnClickPendingIntent(
            R.id.tvPause,
            recorder.pauseResumePendingIntent
        )
        notificationCustomLayoutRecord.setOnClickPendingIntent(
            R.id.tvStop,
            recorder.stopPendingIntent
        )

        notificationCustomLayoutRecord.setOnClickPendingIntent(
            R.id.tvTools,
            recorder.toolsPendingIntent
        )
        notificationCustomLayoutRecord.setOnClickPendingIntent(
            R.id.tvScreenShot_notification,
            pendingSs
        )



        // This running chronometer is only a starting value, because both branches below set the
        // chronometer again.
        notificationCustomLayoutRecord.setChronometer(
            R.id.chronometerNotification,
            RecorderState.startTimeMillis,
            null,
            true
        )


        // When paused, the notification chronometer is frozen at now minus pausedDurationMillis
        // and shows the Resume label and play icon. Otherwise it runs from startTimeMillis.
        if (isPaused) {
            notificationCustomLayoutRecord.setTextViewCompoundDrawables(
                R.id.tvPause,
                0,
                R.drawable.ic_play,
                0,
                0
            )
            notificationCustomLayoutRecord.setTextViewText(R.id.tvPause, "Resume")
            notificationCustomLayoutRecord.setChronometer(
                R.id.chronometerNotification,
                SystemClock.elapsedRealtime() - RecorderState.pausedDurationMillis,
                null,
                false
            )
        } else {

            notificationCustomLayoutRecord.setTextViewCompoundDrawables(
                R.id.tvPause,
                0,
                R.drawable.ic_pause,
                0,
                0
            )
            notificationCustomLayoutRecord.setTextViewText(R.id.tvPause, "Pause")
            notificationCustomLayoutRecord.setChronometer(
                R.id.chronometerNotification,
                RecorderState.startTimeMillis,
                null,
                true
            )

        }


        // The same RemoteViews is used for the collapsed and expanded views, so both show
        // identical controls.
        val notification =
            NotificationCompat.Builder(recorder, "recording_notification_channel")
                .setSmallIcon(R.drawable.ic_video)
                .setCustomContentView(notificationCustomLayoutRecord)
                .setCustomBigContentView(notificationCustomLayoutRecord)
                .build()

        // From Android Q onward, the foreground start goes through ApiCompat. Older releases use
        // notification id 12345, which differs from the idle notification's 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApiCompat.startForegroundDefault(recorder, notification)
        } else {
            recorder.startForeground(12345, notification)
        }

    }


        @JvmStatic
        fun startRecording(recorder: Recorder) {
            // Picks the video width and height from the rotation. At 90 or 270 degrees the screen
            // sides are used as they are; otherwise they are swapped.
            when (recorder.rotation) {
                Surface.ROTATION_90, Surface.ROTATION_270 -> {
                    videoWidth = recorder.screenWidth
                    videoHeight = recorder.screenHeight
                }

                else -> {
                    videoWidth = recorder.screenHeight
                    videoHeight = recorder.screenWidth
                }
            }
            // Older releases record at a standard size picked from the screen dimensions.
            if (RecorderState.sdkVersion < Build.VERSION_CODES.O_MR1) {
                val isRotated =
                    recorder.rotation == Surface.ROTATION_90 || recorder.rotation == Surface.ROTATION_270
                val realSize = intArrayOf(0, 0)
                // The first branch keys on screenWidth. For example, an unrotated screen with
                // width 1440 and height 2960 matches, and 1440 falls in 1280..1919, giving 1280 x
                // 720. Widths below 320, or in none of the listed ranges, keep the 1920 x 1080
                // default.
                if (isRotated && recorder.screenHeight < recorder.screenWidth || !isRotated && recorder.screenHeight > recorder.screenWidth) {
                    realSize[0] = 1920
                    realSize[1] = 1080
                    when (recorder.screenWidth) {
                        3840 -> {
                            realSize[0] = 3840
                            realSize[1] = 2160
                        }

                        in 1920..3839 -> {
                            realSize[0] = 1920
                            realSize[1] = 1080
                        }

                        in 1280..1919 -> {
                            realSize[0] = 1280
                            realSize[1] = 720
                        }

                        in 720..1279 -> {
                            realSize[0] = 720
                            realSize[1] = 480
                        }

                        in 480..719 -> {
                            realSize[0] = 480
                            realSize[1] = 360
                        }

                        in 320..479 -> {
                            realSize[0] = 360
                            realSize[1] = 240
                        }
                    }
                } else if (!isRotated && recorder.screenHeight < recorder.screenWidth || isRotated && recorder.screenHeight > recorder.screenWidth) {
                    realSize[0] = 1080
                    realSize[1] = 1920
                    when (recorder.screenHeight) {
                        3840 -> {
                            realSize[0] = 2160
                            realSize[1] = 3840
                        }

                        in 1920..3839 -> {
                            realSize[0] = 1080
                            realSize[1] = 1920
                        }

                        in 1280..1919 -> {
                            realSize[0] = 720
                            realSize[1] = 1280
                        }

                        in 720..1279 -> {
                            realSize[0] = 480
                            realSize[1] = 720
                        }

                        in 480..719 -> {
                            realSize[0] = 360
                            realSize[1] = 480
                        }

                        in 320..479 -> {
                            realSize[0] = 240
                            realSize[1] = 360
                        }
                    }
                }
                // A square screen matches neither branch, and the size then stays 0 x 0.
                videoWidth = realSize[0]
                videoHeight = realSize[1]
            }
            // The scale factor divides the chosen quality by the shorter video side. For example,
            // with d_2.e at "720" and a 1080 x 2340 video, the factor is 720 / 1080, about 0.667.
            // Any other d_2.e value leaves scaleFactor as it was.
            val minvVal =
                if (videoHeight > videoWidth) videoWidth else videoHeight
            when (d_2.e) {
                "2000", "1080" ->
                    recorder.scaleFactor = 1080f / minvVal

                "720" ->
                    recorder.scaleFactor = 720f / minvVal

                "480" ->
                    recorder.scaleFactor = 480f / minvVal

                "360" ->
                    recorder.scaleFactor = 360f / minvVal
            }

            // The start time is recorded before the output is prepared, so the chronometer and the
            // notification share this base.
            RecorderState.startTimeMillis = SystemClock.elapsedRealtime()
            val formatter: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
            val curDate = formatter.format(Calendar.getInstance().time)
            // The file name embeds a yyyyMMdd_HHmmss timestamp, so recordings started in different
            // seconds get distinct names.
            val mPath =
                "${Environment.DIRECTORY_MOVIES}/MyScreenRecordings/recording-$curDate.mp4"
            val uri = Uri.fromFile(File(mPath))
            val outputTarget = Ref.ObjectRef<Any?>()
            // StartRecordingAction receives the timestamp, an empty holder for the output target
            // and the file URI. It runs on the main thread in a scope that is not tied to
            // serviceScope.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.Main).launch(
                block = StartRecordingAction(recorder, curDate, outputTarget, uri, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * controller and serviceHelper are assigned in onCreate. Reading them earlier throws, because
     * they are lateinit.
     */
    lateinit var controller: FloatingViewController
    lateinit var serviceHelper: OverlayController
    /**
     * Created in onCreate. The companion reaches it only through safe calls, so chronometer
     * actions before that point do nothing.
     */
    private var elapsedTimer: Chronometer? = null
    @JvmField
    var paused: Boolean = false
    @Inject
    lateinit var dataStoreManager: SettingsRepository
    /**
     * The idle floating bubble binding, if one is shown. onDestroy hides it together with the
     * closed-layout binding.
     */
    @JvmField var settingsStore: FloatingLayoutBinding? = null

    /**
     * Screen size and rotation are read by startRecording to pick the video dimensions.
     */
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var rotation = 0

    /**
     * Holds the output path used when recordUri is null. The stop path reads it directly.
     */
    lateinit var recordFile: File
    @JvmField var recordUri: Uri? = null

    /**
     * Projection, display, encoder, descriptors and muxer are the live recording resources that
     * stopRecording stops or releases.
     */
    @JvmField var mediaProjection: MediaProjection? = null

    @JvmField var virtualDisplay: VirtualDisplay? = null

    @JvmField var mediaRecorder: MediaRecorder? = null

    @JvmField var parcelFileDescriptor: ParcelFileDescriptor? = null
    @JvmField var fileDescriptor: FileDescriptor? = null
    @JvmField var muxer: ScreenRecorder? = null
    /**
     * Written only by startRecording, and it stays 0f until a matching quality string is seen.
     */
    @JvmField var scaleFactor = 0f


    /**
     * Two lazily built overlay bindings. The accessors further down cast their values to the
     * concrete binding types.
     */
    @JvmField
    val lazyRecorderState = lazy(RecorderAction(this, 0))
    @JvmField
    val lazyScreenMetrics = lazy(RecorderAction(this, 5))
    /**
     * Pre-built actions that onStartCommand invokes for START, PAUSE, STOP and RESUME.
     */
    val startRecordingAction = RecorderAction(this, 3)

    @JvmField val pauseRecordingAction = RecorderAction(this, 1)
    @JvmField
    val stopRecordingAction = RecorderAction(this, 4)
    @JvmField
    val resumeRecordingAction = RecorderAction(this, 2)
    /**
     * Invoked with a message when a local broadcast fails to send.
     */
    @JvmField
    val errorReporter = SettingsActionCallback(this, 13)

    internal lateinit var display: Display

    // The overlay bindings that the two lazies hold, under the names the recorder's steps use.
    val closedFloatingLayoutBinding: ClosedFloatingLayoutBinding
        get() = lazyRecorderState.value as ClosedFloatingLayoutBinding
    val recordFloatingLayoutBinding: OptionsGroupHolder
        get() = lazyScreenMetrics.value as OptionsGroupHolder

    // Instance forms of the companion's steps, as the recorder's actions call them.
    fun handleChronometerAction(action: String) = handleChronometerAction(this, action)
    fun showRecordingNotification(isPaused: Boolean) = showRecordingNotification(this, isPaused)
    fun startRecording() = startRecording(this)
    /**
     * Main-thread scope for the settings collectors and the START flow read. onDestroy cancels it.
     */
    val serviceScope: CoroutineScope =
        CoroutineScope(context = Dispatchers.Main)
    /**
     * Returning null makes the service start-only. Clients talk to it through intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * The manager is always assigned, even below Android O, because the idle notification's
     * fallback notify needs it. The channel is created only once; an existing channel with this id
     * is left untouched.
     */
    fun createNotificationChannel() {
        val importance =
            NotificationManagerCompat.IMPORTANCE_LOW
        recordingNotificationManager = NotificationManagerCompat.from(this)
        if (RecorderState.sdkVersion < Build.VERSION_CODES.O) return

        if (recordingNotificationManager.getNotificationChannel(
                "recording_notification_channel"
            ) == null
        ) {
            val channel = NotificationChannelCompat.Builder(
                "recording_notification_channel", importance
            )
                .setName("Recording Notification")
                .setDescription(
                    "This is required to show you recording notification."
                )
            recordingNotificationManager.createNotificationChannel(channel.build())
        }
    }

    lateinit var recordingNotificationManager: NotificationManagerCompat


    /**
     * Publishes the command name under the "action" extra on an in-process broadcast. Failures are
     * printed and reported through errorReporter instead of being thrown.
     */
    fun sendRecordingEvent(event: RecordingCommand) {
        try {
            Intent("recording_events_local_broadcast").apply {
                this.putExtra("action", event.name)
                LocalBroadcastManager.getInstance(this@Recorder).sendBroadcast(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorReporter.invoke("Error!")
        }
    }
    override fun onCreate() {
        super.onCreate()
        // The injected repository is handed to the floating controller, together with a
        // main-looper handler, before the overlay controller is built.
        val settingsRepository = dataStoreManager
        this.controller = FloatingViewController()
        controller.settingsRepository = settingsRepository
        controller.handler = Handler(Looper.getMainLooper())
        this.serviceHelper = OverlayController(
            this,
            this
        )
        elapsedTimer = Chronometer(this)

        // The channel is created before showIdleNotification, because on Android O and later a
        // notification posted to a missing channel is not displayed.
        createNotificationChannel()
        serviceScope.launch { observeSettingsCoroutine(this@Recorder) }
        serviceScope.launch { observeTimerSettingsCoroutine(this@Recorder) }
        showIdleNotification()
        val serviceWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager

    }

    /**
     * Destroying the service also tears down any projection and recording still active, the idle
     * bubble and the settings collectors.
     */
    override fun onDestroy() {
        // Teardown order is recording, then bubble, then scope. Reading
        // closedFloatingLayoutBinding here creates that lazy binding if it was never used.
        super.onDestroy()
        stopRecording()
        settingsStore?.let { controller.hide(it, closedFloatingLayoutBinding) }
        serviceScope.cancel()
    }


    /**
     * Builds the idle notification with record, screenshot, home, exit and tools buttons under
     * request codes 12000 to 12004, and then makes the service foreground with it.
     */
    fun showIdleNotification() {
        val recIntent = Intent().apply {
            setClassName(
                packageName,
                "com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity"
            )
        }
        recordPendingIntent = PendingIntent.getActivity(
            this,
            12000,
            recIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        var pendingIntent: Intent
        // While RecorderState.isPaused is set, the screenshot button targets this service with
        // "take_ss_while_recording", which onStartCommand turns into the screenshot activity.
        // Otherwise it opens that activity directly.
        if (!RecorderState.isPaused) {
            pendingIntent =
                Intent().apply {
                    setClassName(
                        packageName,
                        "com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity"
                    )
                }
        } else {
            pendingIntent =
                Intent(this, Recorder::class.java).apply {
                    action = "take_ss_while_recording"
                }
        }

        screenshotPendingIntent = if (RecorderState.isPaused) PendingIntent.getService(
            this,
            12001,
            pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ) else PendingIntent.getActivity(
            this,
            12001,
            pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        pendingIntent = Intent().apply {
            setClassName(
                packageName,
                "com.ixvolix.newscreenrecorder.shared.HomeActivity"
            )
            // Clearing the task and the top makes the home button open a fresh task instead of
            // stacking onto an existing one.
            this.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        homePendingIntent = PendingIntent.getActivity(
            this, 12002, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        // EXIT comes back to onStartCommand, which calls stopSelf, and that leads to onDestroy and
        // stopRecording.
        pendingIntent = Intent(this, Recorder::class.java).apply {
            action = "EXIT"
        }

        exitPendingIntent = PendingIntent.getService(
            this, 12003, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Without the overlay permission, the tools button opens the system permission screen for
        // this package instead of the tools dialog.
        if (Settings.canDrawOverlays(applicationContext)) {
            pendingIntent =
                Intent().apply {
                    setClassName(
                        packageName,
                        "com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity"
                    )
                }
            toolsIntent = PendingIntent.getActivity(
                this, 12004, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            toolsIntent = PendingIntent.getActivity(
                this, 12004, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val notificationCustomLayout =
            RemoteViews(packageName, R.layout.notification_layout)
        notificationCustomLayout.setOnClickPendingIntent(R.id.tvRecord, recordPendingIntent)
        notificationCustomLayout.setOnClickPendingIntent(
            R.id.tvScreenshot,
            screenshotPendingIntent
        )
        notificationCustomLayout.setOnClickPendingIntent(R.id.tvHome, homePendingIntent)
        notificationCustomLayout.setOnClickPendingIntent(R.id.tvExit, exitPendingIntent)
        notificationCustomLayout.setOnClickPendingIntent(R.id.tvTools, toolsIntent)



        val notification =
            NotificationCompat.Builder(this, "recording_notification_channel")
                .setSmallIcon(R.drawable.ic_video)
                .setCustomContentView(notificationCustomLayout)

                .setOngoing(true)
                .setCustomBigContentView(notificationCustomLayout)
                .build()
        // If the foreground start throws, the same notification is still posted with id 1234, so
        // the controls stay reachable.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ApiCompat.startForegroundAlt(this, notification)
            } else {
                startForeground(1234, notification)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            recordingNotificationManager.notify(1234, notification)
        }
    }

    /**
     * The shared state is cleared and the projection and display are released on every call. The
     * encoder teardown and the preview launch run only while RecorderState.isPaused is set.
     */
    fun stopRecording() {
        RecorderState.isRecording = false
        RecorderState.startTimeMillis = 0
        RecorderState.pausedDurationMillis = 0
        mediaProjection?.stop()
        virtualDisplay?.release()
        virtualDisplay = null
        if (RecorderState.isPaused) {
            try {
                // Below Android Q the MediaRecorder is stopped, reset and released in that order.
                // From Q onward the muxer is flagged to stop and then released at once if it is
                // not writing; otherwise a stop message is sent so it can finish.
                if (RecorderState.sdkVersion < Build.VERSION_CODES.Q) {
                    mediaRecorder?.apply {
                        stop()
                        reset()
                        release()
                    }
                } else {
                    muxer?.apply {
                        stopRequested.set(true)
                        if (!isRecording.get()) {
                            release()
                        } else {
                            sendStopMessage(false)
                        }
                    }
                    parcelFileDescriptor?.close()
                }
                // STOP is broadcast and isPaused is cleared only after the encoder has been told
                // to stop, so listeners see the final state.
                sendRecordingEvent(RecordingCommand.STOP)
                RecorderState.isPaused = false
                val intent =
                    Intent().apply {
                        setClassName(
                            this@Recorder.packageName,
                            "com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity"
                        )
                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("isSingle", true)
                        // If recordUri is null and recordFile was never assigned, the lateinit
                        // access throws. The catch then prints the error, and no preview opens.
                        if (recordUri != null) {
                            putExtra("videoPath", recordUri!!.path)
                        } else {
                            putExtra("videoPath", recordFile.path)
                        }
                    }
                startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Assigned by the two notification builders. Reading them before a notification is built
     * throws.
     */
    lateinit var recordPendingIntent: PendingIntent
    lateinit var stopPendingIntent: PendingIntent
    lateinit var pauseResumePendingIntent: PendingIntent
    lateinit var screenshotPendingIntent: PendingIntent

    lateinit var homePendingIntent: PendingIntent
    lateinit var exitPendingIntent: PendingIntent
    lateinit var toolsIntent: PendingIntent
    lateinit var toolsPendingIntent: PendingIntent
    /**
     * The idle notification is refreshed on each command unless RecorderState.isPaused is set.
     * Unknown or missing actions fall through to the platform's default start mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!RecorderState.isPaused)
            showIdleNotification()
        intent?.action?.let { action ->

            when (action) {
                "START" -> {

                    // A START is ignored while RecorderState marks a recording as paused or
                    // running, so a second tap cannot open a second session.
                    if (RecorderState.isPaused || RecorderState.isRecording) {
                        return@let
                    } else {
                        // When d_2.b is null, the projection activity is opened instead of
                        // starting a recording.
                        if (d_2.b != null) {
                            // The overlay setting is read before the start, as the collector
                            // launched in onCreate may not have had its first value yet.
                            serviceScope.launch {
                                paused = dataStoreManager.showFloatingControlsWhileRecordingFlow.first()
                                startRecordingAction()
                            }
                        } else {
                            Intent().apply {
                                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                setClassName(
                                    packageName,
                                    "com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity"
                                )
                            }.also { startActivity(it) }
                        }
                    }
                }

                "STOP" -> {
                    stopRecordingAction()
                }

                "RESUME" -> resumeRecordingAction()

                "PAUSE" -> {
                    pauseRecordingAction()
                }

                "EXIT" -> stopSelf()
                "take_ss_while_recording" -> {
                    Intent().apply {
                        setClassName(
                            this@Recorder.packageName,
                            "com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity"
                        )
                        this.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also { startActivity(it) }
                }
            }

        }
        return super.onStartCommand(intent, flags, startId)
    }


}
