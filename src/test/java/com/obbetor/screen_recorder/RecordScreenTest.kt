/*
 * Drives screen recording end to end under Robolectric, on a fake device that has AVC and AAC
 * encoders and media permissions granted before each test. Each test taps the home tab's record
 * button, answers the projection consent, and hands the services and activities the app starts to
 * Robolectric by hand. consent and then startRecording build that shared path in order. The
 * recorder they produce is kept in a field so release can stop it, and the home fragment is kept
 * so one test can consent twice. Later stop, pause and screenshot commands come from the
 * started-service queue or the recorder's pending intents, and each goes to the same Recorder's
 * onStartCommand. Looper idling stands in for time, while waitFor polls real time for work the
 * recorder does off the main thread.
 */
package com.obbetor.screen_recorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import app.recorder.RecorderState
import android.view.View
import app.settings.SettingsRepository
import com.bumptech.glide.d_2
import java.time.Duration
import com.android.server.media.projection.DeviceMediaProjection
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment
import com.ixvolix.newscreenrecorder.recording.core.FakeActivity
import app.recordings.TestHost
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import prefs.PreferenceAccess
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService
import com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import shadows.media.ShadowSurfaceEncoder
import testing.SettingsStore

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RecordScreenTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // The device's encoders: one AVC and one AAC encoder.
        val avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
            .setIsEncoder(true)
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                // One High profile at level 4, with surface input as the only color format, so the
                // recorder can feed the encoder from a Surface.
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel4
            }))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
            .build()
        // Listed in the codec list so lookups by MIME type and capability find this AVC encoder
        // under its name.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.encoder").setIsEncoder(true).setCapabilities(avc).build()
        )
        // The shadow codecs take 1024-byte (video) or 2048-byte (audio) buffers in and out, and
        // their processing lambda does nothing.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1024, 1024) { _, _ -> })
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(2048, 2048) { _, _ -> })
        // Granted up front so the app's permission checks pass without any prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
    }

    /**
     * Set by startRecording or by a test, so release can stop a recording that a test left
     * running.
     */
    private var recorder: Recorder? = null

    @After
    fun release() {
        // The recorder's state is process-wide: a recording still running is stopped.
        if (RecorderState.isPaused) {
            // isPaused is true from a recording's start until its stop, as the assertions below
            // show; the STOP goes straight to the saved recorder.
            recorder?.onStartCommand(Intent(app, Recorder::class.java).setAction("STOP"), 0, 9)
        }
        d_2.b = null
        SettingsStore.settle()
    }

    private lateinit var home: HomeFragment
    /**
     * Elapsed real time at which consent is answered; the countdown test measures from it.
     */
    private var consentAt = 0L

    /** The home tab's record button opens ProjectionActivity; the user answers the consent dialog. */
    private fun consent(resultCode: Int, data: Intent?): ProjectionActivity {
        // The home tab of the main screen, from the app's start (overlays allowed)
        if (!::home.isInitialized) {
            // Made once per test, so a second consent in the same test reuses this home screen.
            home = TestHost.mainScreen(R.id.homeFragment).host.childFragmentManager.primaryNavigationFragment as HomeFragment
            // Dropped so that a later nextStartedService yields the START sent after consent, not
            // the recorder's idle start.
            shadowOf(app).clearStartedServices() // the recorder's idle start
        }
        // Cleared so that nextStartedActivity returns what the record click started.
        shadowOf(app).clearNextStartedActivities()
        home.binding.btnRecord.performClick()
        val projection = shadowOf(app).nextStartedActivity
        assertEquals(ProjectionActivity::class.java.name, projection.component!!.className)
        // setup runs create, start and resume; the idle then lets the activity ask for consent.
        val activity = Robolectric.buildActivity(ProjectionActivity::class.java, projection).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The consent dialog appears as an activity started for a result; if none was started, the
        // test fails here.
        val consentDialog = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(consentDialog)
        // Cleared again so a later nextStartedActivity is the preview, not the consent dialog.
        shadowOf(app).clearNextStartedActivities()
        consentAt = SystemClock.elapsedRealtime()
        // Delivers the user's answer to ProjectionActivity, then idles so the handlers it posts
        // run.
        shadowOf(activity).receiveResult(consentDialog.intent, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 10 s of real time, idling the main looper every 20 ms; on timeout it
        // returns without failing and the caller's next assertion reports it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Consent given: after the countdown (3 s unless set), the START the activity sends runs the recorder until its muxer has started. */
    private fun startRecording(): Recorder {
        consent(Activity.RESULT_OK, DeviceMediaProjection.consentResult())
        // Advances the clock by the default countdown so the START the activity sends is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val start = shadowOf(app).nextStartedService
        assertEquals(Recorder::class.java.name, start.component!!.className)
        assertEquals("START", start.action)
        // Robolectric starts no service by itself: the START intent is delivered here with flags 0
        // and start id 1, and later commands reuse this recorder with ids 2 to 4.
        val recorder = Robolectric.buildService(Recorder::class.java, start).create().startCommand(0, 1).get()
        this.recorder = recorder
        // The muxer starts once the encoders run, which the main thread does not wait for, hence
        // the poll.
        waitFor { recorder.muxer?.muxerStarted == true }
        return recorder
    }

    @Test
    fun recordFromTheHomeButtonThenStopOpensThePreview() {
        val recorder = startRecording()

        val file = recorder.recordFile
        assertTrue(file.exists())
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MyScreenRecordings"), file.parentFile)
        // Eight digits, an underscore and six digits between "recording-" and ".mp4".
        assertTrue(file.name, file.name.matches(Regex("recording-\\d{8}_\\d{6}\\.mp4")))
        val screenRecorder = recorder.muxer!!
        assertNotNull(screenRecorder.videoEncoder!!.codec)
        assertTrue(screenRecorder.muxerStarted)
        assertTrue(RecorderState.isPaused)
        // The home tab follows the recorder's state: Pause and Stop while it records, Record once it stops.
        waitFor { home.binding.btnStop.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding.btnRecord.visibility)

        home.binding.btnStop.performClick()
        // The Stop click queues a STOP command, passed by hand to the recorder with start id 2;
        // the idle lets the home tab redraw.
        recorder.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.binding.btnRecord.visibility)

        val preview = shadowOf(app).nextStartedActivity
        // Matched by class name; the preview gets the file's path and isSingle set to true.
        assertEquals("com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity", preview.component!!.className)
        assertEquals(file.path, preview.getStringExtra("videoPath"))
        assertTrue(preview.getBooleanExtra("isSingle", false))
        assertFalse(RecorderState.isPaused)

        // The preview names the recording; its delete, once confirmed, deletes it and closes.
        val screen = Robolectric.buildActivity(InvisibleVideoActivity::class.java, preview).setup().get()
        assertEquals(file.name, screen.binding.tvVideoName.text.toString())
        screen.binding.tvDelete.performClick()
        // The delete in screen.adLoader is the confirmation; only after it is the file gone and
        // the screen finishing.
        screen.adLoader!!.delete.performClick()
        assertFalse(file.exists())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun stopFromTheNotificationStopsTheRecordingThenOpensThePreview() {
        val recorder = startRecording()

        // savedIntent is what the notification's stop button fires; it opens
        // InvisibleVideoActivity, which finishes during create and queues STOP for the recorder.
        val stopButton = shadowOf(recorder.stopPendingIntent).savedIntent
        assertTrue(Robolectric.buildActivity(InvisibleVideoActivity::class.java, stopButton).create().get().isFinishing)
        recorder.onStartCommand(shadowOf(app).nextStartedService, 0, 4)

        assertFalse(RecorderState.isPaused)
        assertEquals(recorder.recordFile.path, shadowOf(app).nextStartedActivity.getStringExtra("videoPath"))
    }

    @Test
    fun pauseThenResumeFromTheNotification() {
        val recorder = startRecording()

        // Fires the notification's pause/resume intent through FakeActivity, then delivers the
        // command it queues to the recorder with start id 3.
        fun tapPauseResume() {
            val buttonIntent = shadowOf(recorder.pauseResumePendingIntent).savedIntent
            Robolectric.buildActivity(FakeActivity::class.java, buttonIntent).create()
            recorder.onStartCommand(shadowOf(app).nextStartedService, 0, 3)
        }

        tapPauseResume()
        // After the first tap, isRecording and dropFrames are both true and the home button offers
        // Resume; the second tap turns both back and shows Pause.
        assertTrue(RecorderState.isRecording)
        assertTrue(recorder.muxer!!.dropFrames.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.home_resume), home.binding.btnPauseResume.text.toString())

        tapPauseResume()
        assertFalse(RecorderState.isRecording)
        assertFalse(recorder.muxer!!.dropFrames.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.home_pause), home.binding.btnPauseResume.text.toString())
    }

    @Test
    fun aScreenshotWhileRecordingGivesTheDisplayBackToTheRecorder() {
        val recorder = startRecording()
        // Held together with its current surface, so the surface in use can be compared before and
        // after the screenshot.
        val display = d_2.g!!
        val encoderSurface = display.surface
        // the notification's screenshot button, while recording
        recorder.onStartCommand(shadowOf(recorder.screenshotPendingIntent).savedIntent, 0, 3)
        Robolectric.buildActivity(CoreSsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Drains the started-service queue up to ScreenShotService; if the queue ends without one,
        // first throws.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == ScreenShotService::class.java.name }
        val service = Robolectric.buildService(ScreenShotService::class.java, start).create().startCommand(0, 1)
        // The surface changes while the screenshot service runs; once the service is destroyed and
        // the looper idles, the encoder's surface is back.
        assertNotSame(encoderSurface, display.surface)
        service.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(encoderSurface, display.surface)
    }

    @Test
    fun consentRefusedStartsNothing() {
        // Refused consent sends no START and closes ProjectionActivity.
        val activity = consent(Activity.RESULT_CANCELED, null)

        assertNull(shadowOf(app).nextStartedService)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecordingFileThatCantBeMadeIsReported() {
        // a file stands where the recordings folder goes
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MyScreenRecordings")
        folder.deleteRecursively()
        // An empty file at the folder's path makes creating the folder fail; the toast shows that
        // error text and no muxer is made.
        folder.writeText("")
        consent(Activity.RESULT_OK, DeviceMediaProjection.consentResult())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        recorder = Robolectric.buildService(Recorder::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Not a directory", ShadowToast.getTextOfLatestToast())
        assertNull(recorder!!.muxer)
    }

    @Test
    fun withOverlaysAllowedTheCountdownLastsTheStoredDelay() {
        val prefs = PreferenceAccess.getInstance(app).preferences
        try {
            // commit writes at once, so ProjectionActivity reads a 5 s delay when consent arrives.
            prefs.edit().putString("delay", "5").commit()
            val activity = consent(Activity.RESULT_OK, DeviceMediaProjection.consentResult())
            val countdown = activity.overlayView!!
            assertTrue(countdown.isAttachedToWindow)
            // Steps the clock 100 ms at a time, at most 100 steps, until a service is queued; with
            // delay 5, START appears 5000 to 5999 ms after consentAt because a step can overshoot.
            repeat(100) { if (shadowOf(app).peekNextStartedService() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            val countdownMillis = SystemClock.elapsedRealtime() - consentAt
            assertTrue("$countdownMillis ms", countdownMillis in 5000..5999)

            assertEquals("START", shadowOf(app).nextStartedService.action)
            assertEquals(View.GONE, countdown.visibility)
            assertTrue(activity.isFinishing)

            // No delay: the recorder starts with the consent.
            prefs.edit().putString("delay", "0").commit()
            consent(Activity.RESULT_OK, DeviceMediaProjection.consentResult())
            assertEquals("START", shadowOf(app).nextStartedService.action)
        } finally {
            // Removed even when the test fails, so other tests get the default delay.
            prefs.edit().remove("delay").commit()
        }
    }

    @Test
    @Config(shadows = [ShadowSurfaceEncoder::class])
    fun aRecordingWithTheMicEndsWithItsFileFinished() {
        val settings = SettingsRepository(app)
        // Enabled before startRecording, so the recorder creates an audio encoder.
        runBlocking { settings.setEnableMic(true) }
        val recorder = startRecording()
        val screenRecorder = recorder.muxer!!
        assertNotNull(screenRecorder.audioEncoder)

        home.binding.btnStop.performClick()
        recorder.onStartCommand(shadowOf(app).nextStartedService, 0, 2)

        // the recorder's thread clears isRecording, then releases
        waitFor { !screenRecorder.isRecording.get() && screenRecorder.muxer == null }
        assertFalse(screenRecorder.isRecording.get())
        // released: its muxer stopped
        assertNull(screenRecorder.muxer)
    }

    @Test
    fun resolutionAndFrameRateFromTheSettingsReachTheEncoderFormat() {
        val settings = SettingsRepository(app)
        runBlocking {
            settings.setResolution("SEVEN_TWENTY")
            settings.setFrameRate("SIXTY")
        }

        // The defaults are restored in finally, so later tests record at the default size and rate
        // even if this one fails.
        val format = try {
            startRecording().muxer!!.videoEncoder!!.codec!!.outputFormat
        } finally {
            runBlocking {
                settings.setResolution("DEFAULT_RES")
                settings.setFrameRate("DEFAULT_FPS")
            }
        }

        // The 1080x1920 screen scaled to 720 on its short side
        assertEquals(720, format.getInteger(MediaFormat.KEY_WIDTH))
        // The scale is 720/1080 = 2/3, so the 1920-pixel long side becomes 1280; the frame rate
        // SIXTY gives 60.
        assertEquals(1280, format.getInteger(MediaFormat.KEY_HEIGHT))
        assertEquals(60, format.getInteger(MediaFormat.KEY_FRAME_RATE))
    }
}
