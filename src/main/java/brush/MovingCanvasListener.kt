/*
 * Moves and swaps views owned by BrushService, reading its floating params, window manager and
 * views. Down records the window's start position and the raw finger position, move places the
 * window at start plus finger offset, and up tells a tap from a drag. Raw screen coordinates are
 * used because the view moves under the finger.
 */
package brush

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.ixvolix.newscreenrecorder.tool.service.BrushService
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Touch listener of the floating brush button: dragging moves the button's window, a tap (a
 * release within 300 ms, barely moved) swaps the button for the full-screen drawing canvas.
 */
class MovingCanvasListener(
    private val service: BrushService,
    private val canvasParams: WindowManager.LayoutParams,
    // The BrushService call also hands the spare bottom params, an unused slot and its kind.
    private val spareParams: WindowManager.LayoutParams?,
    private val unused: Any?,
    private val button: View,
    private val kind: Int
) : View.OnTouchListener {
    private var downTime = 0L
    private var startX = 0
    private var startY = 0
    private var touchX = 0f
    private var touchY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no floating params the event is not consumed.
        val params = service.floatingParams ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                startX = params.x
                startY = params.y
                touchX = event.rawX
                touchY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: window x at 100, finger down at 400 and now at 460, gives x = 100 + 60
                // = 160.
                params.x = startX + (event.rawX - touchX).roundToInt()
                params.y = startY + (event.rawY - touchY).roundToInt()
                service.windowManager?.updateViewLayout(service.floatingBrushView, params)
            }

            MotionEvent.ACTION_UP -> {
                // A tap needs under 300 ms and at most 10 px of travel on each axis; a 12 px shift
                // counts as a drag.
                val moved = abs(event.rawX - touchX) > 10 || abs(event.rawY - touchY) > 10
                if (System.currentTimeMillis() - downTime < 300 && !moved) {
                    service.windowManager?.let {
                        it.removeView(service.floatingBrushView)
                        it.addView(service.canvasLayoutView, canvasParams)
                        service.canvasVisible = true
                    }
                }
            }
        }
        return true
    }
}
