/*
 * Touch handler that lets the user drag the floating face cam window and treats a quick press and
 * release as a tap. ACTION_DOWN records the press time on the service, along with the window
 * position and the finger position. ACTION_MOVE moves the window by the distance the finger has
 * travelled. ACTION_UP toggles the camera controls when the press was short. Any other action is
 * left unconsumed.
 */
package app.obrelin;

import kotlin.math.MathKt;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.constraintlayout.widget.Group;

import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService;
import kotlin.jvm.internal.Intrinsics;

public final class FenvoDorDragListener implements View.OnTouchListener {
    public final Group controlsGroup;
    /**
     * Window position and raw touch point captured at ACTION_DOWN; moves are measured from these
     * values, so they must be set before any move arrives.
     */
    public int initialX;
    public int initialY;
    public float initialTouchX = 0.0f;
    public float initialTouchY = 0.0f;
    public final WindowManager.LayoutParams layoutParams;
    public final FenvoDorService service;

    public FenvoDorDragListener(FenvoDorService fenvoDorService, WindowManager.LayoutParams layoutParams, Group group) {
        this.service = fenvoDorService;
        this.layoutParams = layoutParams;
        this.controlsGroup = group;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        int action = event.getAction();
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        FenvoDorService service = this.service;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                // Raw coordinates are relative to the screen, so moving the window does not shift
                // them. Example: initialX 100 and a press at rawX 50.0 moved to 80.4 gives delta
                // 30 and x 130.
                int deltaX = MathKt.roundToInt(event.getRawX() - initialTouchX);
                int deltaY = MathKt.roundToInt(event.getRawY() - this.initialTouchY);
                layoutParams.x = initialX + deltaX;
                layoutParams.y = initialY + deltaY;
                ViewManager windowManager = service.windowManager;
                // If the service has no window manager, the new position is stored but not
                // applied.
                if (windowManager != null) {
                    windowManager.updateViewLayout(service.floatingView, layoutParams);
                }
                return true;
            }
            // A release within 300 ms of the press counts as a tap on the widget
            if (System.currentTimeMillis() - service.lastTimestamp < 300L) {
                Log.i("AmbLogs-FenvoDorService", "view is clicked: ");
                Group controlsGroup = this.controlsGroup;
                Intrinsics.checkNotNullExpressionValue(controlsGroup, "$groupCamControls");
                // A tap flips both the group's visibility and the view finder's hidden flag, so
                // the two stay in step.
                if (controlsGroup.getVisibility() == View.VISIBLE) {
                    service.getViewFinder().setControlItemsHidden(true);
                    controlsGroup.setVisibility(View.GONE);
                } else {
                    service.getViewFinder().setControlItemsHidden(false);
                    controlsGroup.setVisibility(View.VISIBLE);
                }
            }
            // The layout is applied again on every release, whether or not it was a tap.
            ViewManager windowManager = service.windowManager;
            if (windowManager != null) {
                windowManager.updateViewLayout(service.floatingView, layoutParams);
            }
            return true;
        }
        service.lastTimestamp = System.currentTimeMillis();
        initialX = layoutParams.x;
        initialY = layoutParams.y;
        initialTouchX = event.getRawX();
        this.initialTouchY = event.getRawY();
        return true;
    }
}
