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
import com.obbetor.screen_recorder.RecordingTestApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
@Config(application = RecordingTestApplication::class)
class OverlayControllerTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun overlayPauseButtonPausesTheRecorder() {
        // The device's AVC encoder
        val avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)).setIsEncoder(true)
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel4
            }))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.encoder").setIsEncoder(true).setCapabilities(avc).build()
        )
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1024, 1024) { _, _ -> })
        val app = RuntimeEnvironment.getApplication()
        runBlocking { SettingsRepository(app).setShowFloatingControlsWhileRecording(true) }
        // The user has given screen-capture consent.
        d_2.a = Activity.RESULT_OK
        d_2.b = DeviceMediaProjection.consentResult()
        val start = Intent(app, Recorder::class.java).setAction("START")
        val controller = Robolectric.buildService(Recorder::class.java, start).create()
        val recorder = controller.get()
        idleUntil { recorder.paused }
        controller.startCommand(0, 1)
        val overlay = recorder.recordFloatingLayoutBinding
        idleUntil { recorder.muxer?.muxerStarted == true }
        try {
            assertTrue(overlay.root.isAttachedToWindow)
            assertFalse(RecorderState.isRecording)

            overlay.ivFPause.performClick()

            // isRecording is the recorder's paused flag; the encoder gets no more frames.
            assertTrue(RecorderState.isRecording)
            assertTrue(recorder.muxer!!.dropFrames.get())
        } finally {
            recorder.onStartCommand(Intent(app, Recorder::class.java).setAction("STOP"), 0, 2)
            d_2.b = null
        }
    }
}
