/*
 * Tests ToolsDialogActivity. It is reached from the floating bubble's tools button, its FenvoDor
 * switch starts and stops FenvoDorService, and its close button finishes it. Its audio chip writes
 * one choice to SettingsRepository, and a refused overlay permission turns the floating switch
 * off. open() builds the activity and idles until the resolution chip group has a checked chip.
 * Tests read started services and activities from Robolectric shadows and restore stored settings
 * at the end.
 */
package com.ixvolix.newscreenrecorder.tool

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding
import app.settings.SettingsRepository
import floating.FloatingViewController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testing.SettingsStore

@RunWith(RobolectricTestRunner::class)
class ToolsDialogActivityTest {

    @After
    fun settleSettings() = SettingsStore.settle()

    companion object {
        /** Opens the dialog and waits for its stored choices, after which its listeners are set. */
        fun open(intent: Intent? = null): ToolsDialogActivity {
            val dialog = Robolectric.buildActivity(ToolsDialogActivity::class.java, intent).setup().get()
            val chips = dialog.binding!!.chipGroupResOptions
            // Up to 250 rounds of idling and 20 ms sleeps, about five seconds; once a chip is
            // checked the remaining rounds do nothing.
            repeat(250) { if (chips.checkedChipIds.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            return dialog
        }
    }

    @Test
    fun bubbleToolsOpensTheDialogItsFaceCamSwitchStartsThenStopsTheFaceCamAndCloseEndsIt() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        ShadowSettings.setCanDrawOverlays(true)
        app.grantPermissions(Manifest.permission.CAMERA)
        // The idle bubble as Recorder shows it.
        val controller = FloatingViewController()
        // The controller gets a main-looper handler before show(), since it is built here rather
        // than by a service.
        controller.handler = Handler(Looper.getMainLooper())
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val bubble = FloatingNotificationLayoutBinding.inflate(inflater)
        val close = OverlayCloseLayoutBinding.inflate(inflater)
        // Shows the bubble and close views from inflated bindings, so the bubble's buttons can be
        // clicked.
        controller.show(RuntimeEnvironment.getApplication(), bubble, close)

        bubble.ivFTools.performClick()
        // Tapping the bubble's tools button must start ToolsDialogActivity; that intent is passed
        // to open() so the dialog sees the same extras.
        val opened = app.nextStartedActivity
        assertEquals(ToolsDialogActivity::class.java.name, opened.component!!.className)
        val dialog = open(opened)

        val faceCam = dialog.binding!!.switchFenvoDor
        // CAMERA was granted above; the first tap must send START to FenvoDorService and the
        // second STOP.
        for (action in listOf("START", "STOP")) {
            faceCam.performClick()
            val started = app.nextStartedService
            assertEquals(FenvoDorService::class.java.name, started.component!!.className)
            assertEquals(action, started.action)
        }
        dialog.binding!!.close.performClick()
        assertTrue(dialog.isFinishing)
        // Removes the bubble and close views shown at the start of the test.
        controller.hide(bubble, close)
    }

    @Test
    fun internalAudioChipStoresInternalAudioAlone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val store = SettingsRepository(app)
        // Mic, internal, mute, mic and internal.
        fun audio() = runBlocking {
            // Index order is mic, internal, mute, then mic-and-internal; before and the final
            // assertion both rely on it.
            listOf(store.enableMicFlow.first(), store.enableSystemAudioFlow.first(), store.enableMuteFlow.first(), store.micAndInternalAudioFlow.first())
        }
        val before = audio()
        // Stored as 480 and 90 fps so the dialog's opening chips can be matched against known
        // values.
        runBlocking { store.setResolution("FOUR_EIGHTY"); store.setFrameRate("NINETY") }
        val dialog = open()
        val binding = dialog.binding!!
        // It opens on the stored choices.
        assertTrue(binding.chip480.isChecked && binding.chip90Fps.isChecked)
        assertTrue(binding.chipMic.isChecked == before[0] && binding.chipInternal.isChecked == before[1])

        binding.chipInternal.performClick()
        // Waits for the chip's write before the flows are read.
        SettingsStore.settle()

        // Only internal audio is on: mic, mute and mic-and-internal are all false.
        assertEquals(listOf(false, true, false, false), audio())
        // Restores the four audio flags and the defaults so later tests start from the same store.
        runBlocking {
            store.setEnableMic(before[0]); store.setEnableSystemAudio(before[1])
            store.setEnableMute(before[2]); store.setMicAndInternalAudio(before[3])
            store.setResolution("DEFAULT_RES"); store.setFrameRate("DEFAULT_FPS")
        }
    }

    @Test
    fun refusedOverlayPermissionTurnsTheFloatingSwitchOff() {
        ShadowSettings.setCanDrawOverlays(false)
        val dialog = open()
        val floating = dialog.binding!!.switchFloatingControl

        // Without overlay permission, turning the switch on starts the overlay-permission settings
        // screen for a result.
        floating.performClick()
        val settings = shadowOf(dialog).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        // Answers that request with RESULT_CANCELED; idling lets the result callback run before
        // the switch is read.
        shadowOf(dialog).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(floating.isChecked)
    }
}
