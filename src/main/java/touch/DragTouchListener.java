/*
 * Turns a drag on the scale handle into a square resize of the frame. The press stores the raw
 * start point in the frame and keeps the frame's width. Each move writes the offsets back to the
 * frame and sets new layout params, capped by ScreenSize.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.fenvodor.ResizableFrameLayout;
import overlay.ScreenSize;

/**
 * Resizes a ResizableFrameLayout by its scale handle (the view tagged "iv_scale"): the frame grows
 * or shrinks with the finger, square, between 100 px and the screen size that ScreenSize holds.
 * Touches on the frame itself are left to the frame's other listeners.
 */
public final class DragTouchListener implements View.OnTouchListener {
    private static final int MIN_SIZE = 100;
    public final ResizableFrameLayout frame;
    public final int kind;
    /**
     * The frame's width at the press, which every move adds to.
     */
    private int startSize;

    public DragTouchListener(ResizableFrameLayout frame, int kind) {
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!"iv_scale".equals(view.getTag())) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that the handle, which moves with the resized
                // frame, doesn't shift the reference point.
                frame.downX = event.getRawX();
                frame.downY = event.getRawY();
                startSize = frame.getWidth();
                return true;
            case MotionEvent.ACTION_MOVE:
                frame.offsetX = event.getRawX() - frame.downX;
                frame.offsetY = event.getRawY() - frame.downY;
                // The larger of the two offsets sets both sides: a start of 300 with dx 40 and dy
                // -10 gives 340.
                int size = (int) (startSize + Math.max(frame.offsetX, frame.offsetY));
                int limit = Math.min(ScreenSize.screenWidth, ScreenSize.screenHeight);
                // ScreenSize stays 0 until the overlay sets it, and until then there is no upper
                // cap.
                if (limit > 0) {
                    size = Math.min(size, limit);
                }
                // Applied last, so the 100 px minimum wins even over a smaller screen limit.
                size = Math.max(size, MIN_SIZE);
                ViewGroup.LayoutParams params = frame.getLayoutParams();
                params.width = size;
                params.height = size;
                frame.setLayoutParams(params);
                return true;
            default:
                // Up and cancel events are consumed too, which ends the gesture here.
                return true;
        }
    }
}
