package floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.settings.SettingsRepository
import app.state.OverlayViewHolder
import com.obbetor.screen_recorder.Recorder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding

/**
 * Puts the idle floating bubble on the screen and takes it off again.
 */
class FloatingViewController {
    lateinit var settingsRepository: SettingsRepository
    lateinit var handler: Handler

    /** Adds the bubble as an overlay at the screen's start edge, unless it is already there. */
    fun show(recorder: Recorder, binding: FloatingNotificationLayoutBinding, closeTarget: OverlayCloseLayoutBinding) {
        val windowManager = recorder.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.CENTER_VERTICAL }
        if (binding.root.parent == null) {
            windowManager.addView(binding.root, params)
        }
        OverlayViewHolder.floatingView = binding.root
    }

    /** Takes the bubble and its close target off the screen. */
    fun hide(binding: FloatingNotificationLayoutBinding, closeTarget: OverlayCloseLayoutBinding) {
        remove(binding.root)
        remove(closeTarget.root)
    }

    /** Called when a recording starts: the idle bubble leaves the screen. */
    fun attach(binding: FloatingNotificationLayoutBinding?, closeTarget: OverlayCloseLayoutBinding) {
        if (binding != null) {
            hide(binding, closeTarget)
        }
    }

    private fun remove(view: View) {
        if (view.parent != null) {
            (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
        }
    }
}
