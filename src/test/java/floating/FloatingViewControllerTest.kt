/*
 * Tests the floating bubble controller directly and through the recorder's idle start. The first
 * test builds a FloatingViewController by hand, shows the bubble, drags it onto the close target
 * with synthetic touch events, and checks that both views detach and the floating controls setting
 * turns off. The second starts the app and delivers the launcher's idle start to a Recorder. It
 * checks that the bubble and the foreground notification appear and that the notification's exit
 * removes the bubble. Both switch the setting on first.
 */
package floating

import org.junit.After
import testing.SettingsStore
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.shared.StartTest
import com.obbetor.screen_recorder.Recorder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatingViewControllerTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    /**
     * Dispatches one new event whose down time and event time are both now, at coordinates
     * relative to the view, with no meta keys.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun bubbleShowsWhileTheSettingIsOnAndDroppingItOnTheCloseTargetTurnsItOff() {
        val app = RuntimeEnvironment.getApplication()
        val repository = SettingsRepository(app)
        runBlocking { repository.setToggleFloatingControls(true) }
        // As Recorder builds the controller and the two views.
        val controller = FloatingViewController()
        // Both fields are assigned before show() is called, the order this test keeps.
        controller.settingsRepository = repository
        controller.handler = Handler(Looper.getMainLooper())
        val inflater = LayoutInflater.from(app)
        val bubble = FloatingNotificationLayoutBinding.inflate(inflater)
        val close = OverlayCloseLayoutBinding.inflate(inflater)

        // Confirms that the write landed before show(), so the bubble is shown with the setting
        // on.
        assertTrue(runBlocking { repository.toggleFloatingControlsFlow.first() })
        controller.show(app, bubble, close)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bubble.root.isAttachedToWindow)

        // A press held past 300 ms is a drag; it brings up the close target, and the bubble is
        // then dragged onto it and released there.
        touch(bubble.fabHead, MotionEvent.ACTION_DOWN, 0f, 0f)
        // 350 ms passes the 300 ms hold by 50 ms; a real sleep is used, so wall-clock time passes
        // between the down and the first move.
        Thread.sleep(350)
        touch(bubble.fabHead, MotionEvent.ACTION_MOVE, 1f, 1f)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(close.root.isAttachedToWindow)
        val from = IntArray(2).also { bubble.root.getLocationOnScreen(it) }
        val to = IntArray(2).also { close.root.getLocationOnScreen(it) }
        // Adds the screen distance from the bubble to the close target onto the 1 px already
        // moved, so the final move puts the bubble over the target.
        val x = 1f + to[0] - from[0]
        val y = 1f + to[1] - from[1]
        touch(bubble.fabHead, MotionEvent.ACTION_MOVE, x, y)
        shadowOf(Looper.getMainLooper()).idle()
        touch(bubble.fabHead, MotionEvent.ACTION_UP, x, y)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(bubble.root.isAttachedToWindow)
        assertFalse(close.root.isAttachedToWindow)
        // The setting's change is written asynchronously, so the flow is polled every 20 ms for up
        // to 5 s before the final check.
        val deadline = System.currentTimeMillis() + 5000
        while (runBlocking { repository.toggleFloatingControlsFlow.first() } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(false, runBlocking { repository.toggleFloatingControlsFlow.first() })
    }

    @Test
    fun theAppsStartShowsTheIdleNotificationAndBubbleAndExitRemovesThem() {
        val app = RuntimeEnvironment.getApplication()
        val repository = SettingsRepository(app)
        runBlocking { repository.setToggleFloatingControls(true) }
        try {
            // Starts the app with onboarding done and overlays allowed, which queues the
            // recorder's start.
            StartTest().start(onboardingPending = false, overlayGranted = true)
            // The launcher starts the recorder in its idle state.
            val idle = shadowOf(app).nextStartedService
            assertEquals(Recorder::class.java.name, idle.component!!.className)
            // A null action is the recorder's idle start, not a recording.
            assertNull(idle.action)
            val service = Robolectric.buildService(Recorder::class.java, idle).create().startCommand(0, 1)
            val recorder = service.get()
            // Up to 250 polls of 20 ms, about 5 s, until the recorder's settingsStore field is
            // set; the test reads the bubble through it.
            repeat(250) { if (recorder.settingsStore == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertTrue(recorder.settingsStore!!.root.isAttachedToWindow)
            assertNotNull(shadowOf(recorder).lastForegroundNotification)

            // Exit on the notification stops the service; with it the bubble goes.
            recorder.onStartCommand(shadowOf(recorder.exitPendingIntent).savedIntent, 0, 2)
            assertTrue(shadowOf(recorder).isStoppedBySelf)
            service.destroy()
            assertFalse(recorder.settingsStore!!.root.isAttachedToWindow)
        } finally {
            // Reset in finally, so the next test starts with floating controls off.
            runBlocking { repository.setToggleFloatingControls(false) }
        }
    }
}
