/*
 * Puts the idle floating bubble into an overlay window at the screen's left edge, vertically
 * centred, and prepares window parameters for a close target near the bottom. FloatingDragListener
 * receives both windows' parameters. show stores the WindowManager and publishes the bubble in
 * FloatingViewHolder, and hide and attach undo that through the same stored manager. handler is
 * the shared timer: collapse schedules the fade on it, hide cancels it, and neither schedules a
 * fade while handler is null. isOverTrash tests whether the two windows overlap on screen.
 */
package floating

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.overlay.ContextClickListener
import app.overlay.FloatingDragListener
import app.overlay.ViewAnimatorUpdater
import app.settings.SettingsRepository
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import display.screenWidth
import kotlin.jvm.internal.Ref
import overlay.FloatingViewHolder

/**
 * Shows the idle floating bubble (and, while it is dragged, the close target) in overlay windows,
 * wires its actions, and fades the head after the options close.
 */
class FloatingViewController {
    /**
     * Set by show; while it is null, hide returns without removing either window.
     */
    @JvmField
    var windowManager: WindowManager? = null

    @JvmField
    var settingsRepository: SettingsRepository? = null

    /**
     * Timer for the fade; collapse needs it assigned, and clearing it cancels every task posted on
     * it, not only the fade.
     */
    @JvmField
    var handler: Handler? = null

    /** Time of the last screenshot tap, for its 1 s debounce. */
    @JvmField
    var lastClickTime: Long = 0

    fun show(context: Context, binding: FloatingNotificationLayoutBinding, closed: OverlayCloseLayoutBinding) {
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions take TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // With this gravity, the params' x and y are measured from the left edge and from the
        // vertical centre.
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The close target sits at the bottom centre of the screen.
        val closeParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        closeParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // With bottom gravity, y lifts the close target 100 px above the screen's bottom edge.
        closeParams.y = 100
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager = manager
        // Adding a view that is already attached throws, so a second show keeps the window already
        // on screen.
        if (binding.root.parent == null) {
            manager.addView(binding.root, params)
        }
        FloatingViewHolder.floatingView = binding.root

        binding.fabHead.setOnTouchListener(
            FloatingDragListener(
                this, binding, Ref.LongRef(), params, screenWidth(context), context, Ref.ObjectRef<Any?>(),
                binding, closed, closeParams
            )
        )
        binding.ivFRecord.setOnClickListener(ContextClickListener(context, 1))
        binding.ivFHome.setOnClickListener(ContextClickListener(context, 2))
        // Tools and screenshot are ClickRouter kind 8 and ActionClickListener's last kind in the
        // app; both close the options and open their screen, as openFromMenu does.
        binding.ivFTools.setOnClickListener {
            openFromMenu(context, binding, "com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity")
        }
        binding.ivFScreenshot.setOnClickListener {
            // A second tap within a second is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                openFromMenu(context, binding, "com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity")
            }
        }
        collapse(binding.fabHead, binding.groupOptions)
    }

    /** Removes the bubble and the close target from the screen. */
    fun hide(binding: FloatingNotificationLayoutBinding, closed: OverlayCloseLayoutBinding) {
        // Cancelled first, so no fade is left waiting for a bubble that is off screen.
        handler?.removeCallbacksAndMessages(null)
        val manager = windowManager ?: return
        // removeView on a detached view throws, so each window is removed only while attached, and
        // hide can safely run twice.
        if (closed.root.parent != null) manager.removeView(closed.root)
        if (binding.root.parent != null) manager.removeView(binding.root)
        FloatingViewHolder.floatingView = null
    }

    /** A recording starts: the idle bubble leaves the screen for the recording overlay. */
    fun attach(binding: FloatingNotificationLayoutBinding, closed: OverlayCloseLayoutBinding) {
        hide(binding, closed)
    }

    /** Two seconds after the options close, the head fades to half. */
    fun collapse(head: ImageView, options: Group) {
        val handler = handler ?: return
        // Clearing earlier tasks restarts the 2 s wait, so only the latest call to collapse fades
        // the head.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // Checked when the timer fires, not when it was set: options opened during the wait
            // stop this fade.
            if (!options.isShown) {
                val animator = ValueAnimator.ofFloat(1f, 0.5f)
                animator.duration = 300
                animator.addUpdateListener(ViewAnimatorUpdater(head, 0))
                animator.start()
            }
        }, 2000)
    }

    private fun openFromMenu(context: Context, binding: FloatingNotificationLayoutBinding, className: String) {
        if (binding.groupOptions.isShown) {
            binding.groupOptions.visibility = View.GONE
            binding.fabHead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_floating_circle))
        }
        val intent = Intent()
        intent.setClassName(context.packageName, className)
        // Needed because context need not be an Activity, and starting an activity from a
        // non-Activity context without a new task throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    companion object {
        /** True when the bubble's window overlaps the close target's window on screen. */
        @JvmStatic
        fun isOverTrash(controller: FloatingViewController, bubble: RelativeLayout, trash: ConstraintLayout): Boolean {
            // If the close target's window is not attached, there is no overlap, whatever the
            // positions.
            if (trash.parent == null) return false
            // Rect.intersects needs a real overlap: a bubble at (0,0,100,100) and a target at
            // (100,0,200,100) only touch, so the result is false.
            return screenRect(bubble).let { Rect.intersects(it, screenRect(trash)) }
        }

        private fun screenRect(view: View): Rect {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
