/*
 * Turns touch events on an overlay handle into window moves. ACTION_DOWN records the window and
 * finger positions. Each ACTION_MOVE sets the window to the start position plus the finger's
 * travel and pushes it to the WindowManager. ACTION_UP treats a gesture that never passed 10 px as
 * a tap. All three phases share the start, touch and moved fields, so ACTION_DOWN must arrive
 * first. A tap toggles the option group and runs the view's click handling.
 */
package app.brush;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import app.overlay.OverlayController;
import app.ui.ViewUtils;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding;

/**
 * Moves a floating overlay by its handle. Kind 1 is the recording controls: dragging moves the
 * window, a tap without movement shows or hides the option buttons.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final OverlayController controller;
    public final WindowManager.LayoutParams params;
    public final FloatingRecordingLayoutBinding window;
    public final ImageView handle;
    public final FloatingRecordingLayoutBinding controls;
    public final int kind;
    /**
     * The window position at ACTION_DOWN; moves are applied relative to it rather than
     * accumulated.
     */
    public int startX;
    public int startY;
    /**
     * The finger position in screen coordinates from getRawX/getRawY, so moving the window does
     * not shift the reference point.
     */
    public float touchX;
    public float touchY;
    /**
     * Set once the finger strays more than 10 px on either axis. It is only cleared on the next
     * ACTION_DOWN, so returning to the start point still counts as a drag.
     */
    public boolean moved;

    public DragTouchListener(OverlayController controller, WindowManager.LayoutParams params, FloatingRecordingLayoutBinding window, ImageView handle, FloatingRecordingLayoutBinding controls, int kind) {
        this.controller = controller;
        this.params = params;
        this.window = window;
        this.handle = handle;
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = params.x;
                startY = params.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                moved = false;
                // Returning true claims the gesture, so the later MOVE and UP events are delivered
                // here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // For example, a down at raw x 200 with window x 50, then the finger at 260, gives
                // dx 60 and window x 110. The int cast truncates toward zero.
                int dx = (int) (event.getRawX() - touchX);
                int dy = (int) (event.getRawY() - touchY);
                // Small jitter under 10 px still counts as a tap.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    moved = true;
                }
                // The position updates even for jitter under the threshold, so a tap can nudge the
                // window by up to 10 px.
                params.x = startX + dx;
                params.y = startY + dy;
                WindowManager windowManager = controller.getWindowManager();
                // updateViewLayout throws for a view that is not attached to the WindowManager, so
                // it is skipped when there is no manager or the root has no parent.
                if (windowManager != null && window.getRoot().getParent() != null) {
                    windowManager.updateViewLayout(window.getRoot(), params);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // The toggle acts on the controls binding, which is a separate reference from
                    // the window binding being moved.
                    Group options = controls.groupOptions;
                    if (options.getVisibility() == View.VISIBLE) {
                        ViewUtils.hide(options);
                    } else {
                        ViewUtils.showView(options);
                    }
                    // performClick keeps accessibility click handling in step with a touch that
                    // was consumed here.
                    view.performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed and leave the saved state
                // unchanged.
                return false;
        }
    }
}
