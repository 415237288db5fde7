/*
 * Runs BrushService through Robolectric's service controller. START shows the floating brush
 * button, and a tap on it attaches the canvas. A stroke is drawn and then undone, and STOP makes
 * the service stop itself. Drawing is measured by rendering the canvas view into a bitmap and
 * counting the path draws the shadow canvas recorded, which needs LEGACY graphics mode.
 */
package com.ixvolix.newscreenrecorder.tool.service

import org.junit.After
import testing.SettingsStore
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class BrushServiceTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are the same, with zero meta state; every call sends one
        // single-pointer event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun pathsDrawn(view: View): Int {
        // A 200 by 200 bitmap is just a target for draw(); each call starts a fresh shadow canvas
        // with an empty history.
        val canvas = Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        // Counts the drawPath calls recorded during this one draw.
        return shadowOf(canvas).pathPaintHistoryCount
    }

    @Test
    fun strokeThenUndoLeavesTheCanvasEmptyAndStopEndsTheService() {
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication()
        // The intents the tools panel's brush box sends: START, then STOP.
        val controller = Robolectric.buildService(
            BrushService::class.java, Intent(app, BrushService::class.java).setAction("START")
        ).create().startCommand(0, 1)
        val service = controller.get()

        // A tap on the floating brush button swaps it for the canvas.
        val button = service.floatingBrushView!!.findViewById<View>(R.id.ivBrush)
        // A down and an up at the same point read as a tap, not a drag.
        touch(button, MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(button, MotionEvent.ACTION_UP, 5f, 5f)
        // Runs the work posted by the tap, so the canvas is attached before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.canvasVisible)
        assertTrue(service.canvasLayoutView!!.isAttachedToWindow)

        val canvas = service.canvasView!!
        touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(canvas, MotionEvent.ACTION_MOVE, 80f, 90f)
        touch(canvas, MotionEvent.ACTION_UP, 80f, 90f)
        // One down, move and up must leave exactly one path drawn.
        assertEquals(1, pathsDrawn(canvas))

        service.canvasLayoutView!!.findViewById<View>(R.id.ivUndo).performClick()
        assertEquals(0, pathsDrawn(canvas))

        // withIntent swaps the intent before a second start command with start id 2.
        controller.withIntent(Intent(app, BrushService::class.java).setAction("STOP")).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
