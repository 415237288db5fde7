package app.brush

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.overlay.OverlayController
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding as OptionsGroupHolder
import kotlin.math.roundToInt

/**
 * Drags the recording overlay by its head: the window follows the finger from where it was on
 * the press. The shrinker passed the controls twice and a kind; both copies are the same views.
 */
class DragTouchListener(
    private val controller: OverlayController,
    private val params: WindowManager.LayoutParams,
    private val controls: OptionsGroupHolder,
    private val handle: View,
    private val views: OptionsGroupHolder,
    private val kind: Int
) : View.OnTouchListener {
    private var startX = 0
    private var startY = 0
    private var touchX = 0f
    private var touchY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = params.x
                startY = params.y
                touchX = event.rawX
                touchY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                params.x = startX + (event.rawX - touchX).roundToInt()
                params.y = startY + (event.rawY - touchY).roundToInt()
                controller.windowManager?.updateViewLayout(controls.root, params)
            }
        }
        return true
    }
}
