package com.ixvolix.newscreenrecorder.recording.setting

import android.os.Looper
import android.view.View
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tab's recording-settings dialog (shown over the app's activity until HomeFragment opens it in a test). */
@RunWith(RobolectricTestRunner::class)
class RecordingSettingsDialogTest {
    private val settings = SettingsRepository(RuntimeEnvironment.getApplication())

    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Lets the store's writes still queued for the main thread finish, so none is left for the next test. */
    @After
    fun drainStoreWrites() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun resolutionChipWritesResolutionAndFpsChipFrameRateAndAudioChipOneSource() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = RecordingSettingsDialog()
        dialog.show(activity.supportFragmentManager, "recordingSettings")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        view.findViewById<View>(R.id.chip360).performClick()
        view.findViewById<View>(R.id.chip60Fps).performClick()
        view.findViewById<View>(R.id.chipInternal).performClick()
        waitFor {
            runBlocking {
                settings.resolutionFlow.first() == "THREE_SIXTY" && settings.frameRateFlow.first() == "SIXTY" &&
                    settings.enableSystemAudioFlow.first() && !settings.enableMicFlow.first() && !settings.enableMuteFlow.first()
            }
        }
    }
}
