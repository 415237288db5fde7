package app.overlay

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.brush.DragTouchListener
import app.intro.ClickRouter
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding as OptionsGroupHolder
import app.recorder.RecorderState
import app.state.OverlayViewHolder
import ui.ViewUtils
import com.obbetor.screen_recorder.Recorder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

/**
 * Shows the floating control overlay and routes its buttons, chronometer and play/pause icon.
 */
class OverlayController(@JvmField val context: Context, @JvmField val recorder: Recorder) {
    var startTime: Long = 0
    var hostRef: Any? = null
    var windowManager: WindowManager? = null

    fun bindControls(
        stopButton: ImageView?,
        pauseResumeButton: ImageView?,
        dragHandle: ImageView?,
        params: WindowManager.LayoutParams,
        controls: OptionsGroupHolder,
        context: Context
    ) {
        // Each listener is bound in its own try so one failing binding does not stop the rest.
        try {
            controls.ivFPause.setOnClickListener(
                ClickRouter(
                    7,
                    controls,
                    this
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            controls.ivFScreenShot.setOnClickListener(OverlayClickListener(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The optional icons are bound only when present; a null icon is skipped.
        if (stopButton != null) {
            try {
                stopButton.setOnClickListener(OverlayClickListener(this, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (pauseResumeButton != null) {
            try {
                pauseResumeButton.setOnClickListener(ContextClickListener(context, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (dragHandle != null) {
            try {
                dragHandle.setOnTouchListener(
                    DragTouchListener(
                        this,
                        params,
                        controls,
                        dragHandle,
                        controls,
                        1
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showOverlay(controller: OverlayController, controls: OptionsGroupHolder) {
            val context = controller.context
            // If the window manager or layout params cannot be built, nothing is shown or bound.
            val params = try {
                controller.windowManager = context.getSystemService("window") as WindowManager
                // TYPE_APPLICATION_OVERLAY from Android O on, TYPE_PHONE before
                val type = if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
                // wrap content, not focusable, translucent, anchored at start / vertical center
                WindowManager.LayoutParams(-2, -2, type, 8, -3).apply {
                    // Start-aligned and vertically centered, offset 100 px down.
                    gravity = 8388627
                    x = 0
                    y = 100
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                val existing = OverlayViewHolder.floatingView
                // A view already held in OverlayViewHolder is reshown instead of added again, so
                // one floating view stays attached.
                if (existing != null) {
                    try {
                        ViewUtils.showView(existing)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val root = controls.root
                    controller.windowManager?.addView(root, params)
                    ViewUtils.showView(root)
                    // Stored only after addView succeeds, so a failed add leaves the holder
                    // unchanged.
                    OverlayViewHolder.floatingView = root
                }
            } catch (e: Exception) {
                // adding failed: fall back to the view that is already attached, if any
                try {
                    OverlayViewHolder.floatingView?.let { ViewUtils.showView(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                // Runs four seconds after showing, on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({ controls.groupOptions.visibility = View.GONE }, 4000L)
                // Binding happens even when attaching failed, so controls may be wired on a
                // detached view.
                controller.bindControls(
                    controls.ivFStop,
                    controls.ivFTools,
                    controls.fabHead,
                    params,
                    controls,
                    context
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Unknown state strings leave the chronometer untouched.
         */
        @JvmStatic
        fun handleAction(state: String, controls: OptionsGroupHolder) {
            val chronometer = controls.recChronometer
            when (state) {
                "resume" -> {
                    // Resume restarts from the base kept in RecorderState, so the shown time
                    // continues from the pause.
                    chronometer.base = RecorderState.startTimeMillis
                    chronometer.start()
                }

                "stop" -> {
                    // Stop and start both zero the display by setting the base to now.
                    chronometer.base = SystemClock.elapsedRealtime()
                    chronometer.stop()
                }

                "pause" -> {
                    // Pause sets base to now minus elapsed time, so the frozen display shows that
                    // elapsed time.
                    chronometer.base = SystemClock.elapsedRealtime() - RecorderState.pausedDurationMillis
                    chronometer.stop()
                }

                "start" -> {
                    chronometer.base = SystemClock.elapsedRealtime()
                    chronometer.start()
                }
            }
        }

        @JvmStatic
        fun updatePlayIcon(controls: OptionsGroupHolder, showPlayIcon: Boolean) {
            val button = controls.ivFPause
            try {
                if (showPlayIcon) {
                    button.setImageResource(R.drawable.ic_floating_play)
                } else {
                    button.setImageResource(R.drawable.ic_floating_pause)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
