/*
 * Drives the home tab's recording-settings dialog from the app's start. It seeds the settings
 * repository with a resolution, a frame rate and the mic, opens the main screen on the home tab
 * and clicks its settings button. It then checks that the dialog's chips start on those stored
 * values. Next it clicks three other chips and polls the repository's flows until every expected
 * value has been written. The finally block runs settle first and only then writes the defaults
 * other tests record with, so a late edit from the dialog cannot overwrite them.
 */
package com.ixvolix.newscreenrecorder.recording.setting

import android.os.Looper
import android.view.View
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog
import android.widget.CompoundButton
import app.recordings.TestHost
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment
import org.junit.Assert.assertTrue
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.SettingsStore

/** The home tab's recording-settings dialog. */
@RunWith(RobolectricTestRunner::class)
class RecordingSettingsDialogTest {
    /**
     * Built over the Robolectric application, so the values it writes are the ones the dialog
     * shows, as the first assertion proves.
     */
    private val settings = SettingsRepository(RuntimeEnvironment.getApplication())

    /**
     * Up to 150 rounds of running the main looper's queued work, re-checking, then sleeping 20 ms,
     * which is roughly 3 s. The sleep gives off-main-thread work time to land between rounds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    @Test
    fun opensOnTheStoredChoicesThenEachChipWritesItsSetting() = try {
        chooseInTheDialog()
    } finally {
        // The store outlives the test: the other tests record with its defaults.
        SettingsStore.settle()
        // Runs after settle, so no edit still pending from the dialog can land after these resets.
        runBlocking {
            settings.setResolution("DEFAULT_RES")
            settings.setFrameRate("DEFAULT_FPS")
            settings.setEnableSystemAudio(false)
            settings.setEnableMic(true)
        }
    }

    private fun chooseInTheDialog() {
        runBlocking {
            settings.setResolution("SEVEN_TWENTY")
            settings.setFrameRate("NINETY")
            settings.setEnableMic(true)
        }
        // The home tab of the main screen, from the app's start
        val home = TestHost.mainScreen(R.id.homeFragment)
        (home.host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding.btnRecordingSettings.performClick()
        home.idle()
        val dialog = home.host.childFragmentManager.fragments.filterIsInstance<RecordingSettingsDialog>().single()
        val view = dialog.requireView()
        fun checked(id: Int) = view.findViewById<CompoundButton>(id).isChecked
        // The stored resolution, frame rate, sound source and floating-controls switch (on unless set)
        waitFor { checked(R.id.chip720) }
        assertTrue(checked(R.id.chip90Fps) && checked(R.id.chipMic) && checked(R.id.switchFloatingControl))

        view.findViewById<View>(R.id.chip360).performClick()
        view.findViewById<View>(R.id.chip60Fps).performClick()
        view.findViewById<View>(R.id.chipInternal).performClick()
        // Picking the internal-audio chip must turn system audio on and both mic and mute off. The
        // wait ends only when all five flows agree, and otherwise throws after 150 rounds.
        waitFor {
            runBlocking {
                settings.resolutionFlow.first() == "THREE_SIXTY" && settings.frameRateFlow.first() == "SIXTY" &&
                    settings.enableSystemAudioFlow.first() && !settings.enableMicFlow.first() && !settings.enableMuteFlow.first()
            }
        }
    }
}
