/*
 * Runs the Recorder service under Robolectric with a shadow AVC encoder and checks its recording
 * overlay. It tests the overlay's pause button, the overlay coming back on a second recording in
 * the same service, and no overlay when the setting is off. record registers the codec and
 * settings once, starts the service and waits for the muxer. stop sends STOP and clears d_2.b, and
 * the teardown resets the shared settings store.
 */
package app.overlay

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import app.recorder.RecorderState
import app.settings.SettingsRepository
import com.android.server.media.projection.DeviceMediaProjection
import com.bumptech.glide.d_2
import com.obbetor.screen_recorder.Recorder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import testing.SettingsStore
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class OverlayControllerTest {

    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() {
        SettingsStore.settle()
        // The store outlives the test: the idle bubble's setting goes back to its default.
        runBlocking { SettingsRepository(app).setToggleFloatingControls(false) }
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks so that
     * background threads can progress. On timeout it simply returns, and the assertions that
     * follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts a recording with "floating controls while recording" [on], as after the user's consent. */
    private fun record(recorder: Recorder? = null, on: Boolean = true): Recorder {
        // Only a service's first recording sets up the codecs and settings; when a recorder is
        // passed in, what is already registered is reused.
        if (recorder == null) {
            // The device's AVC encoder
            val avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)).setIsEncoder(true)
                .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                    profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                    level = MediaCodecInfo.CodecProfileLevel.AVCLevel4
                }))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
            // Adds a codec-list entry advertising an AVC encoder that accepts 1920x1080
            // High-profile input from a surface.
            ShadowMediaCodecList.addCodec(
                MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.encoder").setIsEncoder(true).setCapabilities(avc).build()
            )
            // Adds the shadow encoder itself, with 1024-byte input and output buffers and a
            // callback that does nothing with the data.
            ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1024, 1024) { _, _ -> })
            runBlocking {
                SettingsRepository(app).setShowFloatingControlsWhileRecording(on)
                // Turns the idle bubble setting on, so the test can check that the bubble stays
                // hidden while recording.
                SettingsRepository(app).setToggleFloatingControls(true)
            }
        }
        // d_2.a gets an OK result code and d_2.b gets DeviceMediaProjection's consent result
        // before START is handled.
        d_2.a = Activity.RESULT_OK
        d_2.b = DeviceMediaProjection.consentResult()
        val start = Intent(app, Recorder::class.java).setAction("START")
        // START comes with the service's creation, as when the recording starts the recorder.
        val started = recorder ?: Robolectric.buildService(Recorder::class.java, start).create().get()
        started.onStartCommand(start, 0, 1)
        // Returns only once RecorderState.isPaused is true and the muxer has started, or when the
        // 10 s limit runs out.
        idleUntil { RecorderState.isPaused && started.muxer?.muxerStarted == true }
        return started
    }

    private fun stop(recorder: Recorder) {
        recorder.onStartCommand(Intent(app, Recorder::class.java).setAction("STOP"), 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        d_2.b = null
    }

    @Test
    fun overlayPauseButtonPausesTheRecorder() {
        val recorder = record()
        val overlay = recorder.recordFloatingLayoutBinding
        try {
            assertTrue(overlay.root.isAttachedToWindow)
            // The idle bubble (floating controls on) stays off while the recording runs.
            assertFalse(recorder.settingsStore?.root?.isAttachedToWindow == true)
            // RecorderState.isRecording stays false until the pause button is tapped.
            assertFalse(RecorderState.isRecording)

            overlay.ivFPause.performClick()

            // isRecording is the recorder's paused flag; the encoder gets no more frames.
            assertTrue(RecorderState.isRecording)
            // The muxer's dropFrames flag turns true with the pause.
            assertTrue(recorder.muxer!!.dropFrames.get())
        } finally {
            stop(recorder)
        }
    }

    @Test
    fun theNextRecordingShowsTheOverlayAgain() {
        val recorder = record()
        stop(recorder)
        // STOP removes the overlay from the window.
        assertFalse(recorder.recordFloatingLayoutBinding.root.isAttachedToWindow)

        // Reuses the same service instance, so codec and settings setup is skipped and the
        // settings from the first call still hold.
        record(recorder)
        try {
            assertTrue(recorder.recordFloatingLayoutBinding.root.isAttachedToWindow)
        } finally {
            stop(recorder)
        }
    }

    @Test
    fun withTheSettingOffNoOverlayShows() {
        val recorder = record(on = false)
        try {
            // && short-circuits, so if lazyScreenMetrics was never initialized the binding isn't
            // touched.
            assertFalse(recorder.lazyScreenMetrics.isInitialized() && recorder.recordFloatingLayoutBinding.root.isAttachedToWindow)
        } finally {
            stop(recorder)
            // Turns the setting back on, the value the other tests expect.
            runBlocking { SettingsRepository(app).setShowFloatingControlsWhileRecording(true) }
        }
    }
}
