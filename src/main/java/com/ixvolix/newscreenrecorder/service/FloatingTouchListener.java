/*
 * Drives the floating record head: dragging moves the overlay window, releasing snaps it to the
 * left or right edge and mirrors its views on the right side, a release within 500 ms of the press
 * toggles the option buttons, and dropping it onto the close target removes both overlays. It
 * works on RecordingService's public fields (windowManager, floatingView, closeView, optionsGroup,
 * maxX, lastTouchTime) and edits the floatParams object in place, which the two hide timers also
 * change later. Each gesture must start with ACTION_DOWN, because that is where the start window
 * position, raw pointer position and press time used by ACTION_MOVE and ACTION_UP are recorded.
 */
package com.ixvolix.newscreenrecorder.service;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

public class FloatingTouchListener implements View.OnTouchListener {

    public final RecordingService recordingService;
    public final ImageView headView;
    /**
     * floatParams is the live layout of the floating window and is changed in place here and by
     * the hide timers; closeParams positions the close target that is added on each press.
     */
    public final WindowManager.LayoutParams floatParams, closeParams;

    public FloatingTouchListener(RecordingService recordingService, WindowManager.LayoutParams floatParams, WindowManager.LayoutParams closeParams, ImageView headView) {
        this.recordingService = recordingService;
        this.floatParams = floatParams;
        this.closeParams = closeParams;
        this.headView = headView;
    }

    /**
     * Window position and raw pointer position captured on ACTION_DOWN; ACTION_MOVE adds the
     * pointer's offset to the captured window position, so the drag stays relative to where the
     * finger first touched.
     */
    public int startX, startY;
    public float downRawX;
    public float downRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Press time read back on ACTION_UP to tell a tap from a drag.
                recordingService.lastTouchTime = System.currentTimeMillis();

                startX = floatParams.x;
                startY = floatParams.y;

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                // The close target is shown on every press so it is ready as a drop zone; the
                // attach check keeps the same view from being added twice, and a failure is only
                // logged so the touch is still consumed.
                try {
                    if (!recordingService.closeView.isAttachedToWindow()) {
                        recordingService.windowManager.addView(recordingService.closeView, closeParams);
                    }
                } catch (Exception e) {
                    Log.i("AmbLogs", "onTouch: " + e.getMessage());
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Restores the background that ACTION_MOVE cleared during the drag.
                recordingService.rotateLayout.setBackgroundResource(R.drawable.bg_floating);

                int moveToX;

                // Chooses the side by the window's x against half of maxX; with maxX 900 a release
                // at x 450 or more picks the right side. moveToX only selects the branch, since
                // the right-side x written below comes from c.q.a.Q.
                if (floatParams.x >= (recordingService.maxX / 2))
                    moveToX = recordingService.maxX;
                else
                    moveToX = 0;

                // a short press toggles the option buttons
                if ((System.currentTimeMillis() - recordingService.lastTouchTime < 500)) {

                    // A tap is never a drop, so the close target shown on ACTION_DOWN is taken
                    // away at once.
                    if (recordingService.closeView != null && recordingService.closeView.isAttachedToWindow())
                        recordingService.windowManager.removeView(recordingService.closeView);

                    // Left side keeps normal scale; opening the options here also starts a 4000 ms
                    // HideOptionsTimer that hides them again if they are still shown.
                    if (moveToX == 0) {
                        recordingService.rotateLayout.setScaleX(1);
                        headView.setScaleX(1);
                        recordingService.chronometer.setScaleX(1);

                        if (!recordingService.optionsGroup.isShown()) {
                            recordingService.optionsGroup.setVisibility(View.VISIBLE);
                            floatParams.x = 0;

                            HideOptionsTimer hideOptionsTimer = new HideOptionsTimer(this, 1000 * 4, 1000);
                            hideOptionsTimer.start();
                        } else {
                            recordingService.optionsGroup.setVisibility(View.GONE);
                            floatParams.x = 0;
                        }

                    } else {
                        // Right side sets scaleX to -1 on the layout, head and chronometer,
                        // mirroring them horizontally.
                        recordingService.rotateLayout.setScaleX(-1);
                        headView.setScaleX(-1);
                        recordingService.chronometer.setScaleX(-1);

                        if (!recordingService.optionsGroup.isShown()) {
                            floatParams.x = c.q.a.Q(recordingService.appContext);
                            recordingService.optionsGroup.setVisibility(View.VISIBLE);

                            // Right-side variant of the timer, which puts x back to the right-edge
                            // value on finish instead of 0.
                            HideOptionsMirrorTimer hideOptionsTimerMirror = new HideOptionsMirrorTimer(this, 1000 * 4, 1000);
                            hideOptionsTimerMirror.start();
                        } else {
                            recordingService.rotateLayout.setScaleX(-1);
                            headView.setScaleX(-1);
                            recordingService.chronometer.setScaleX(-1);

                            floatParams.x = c.q.a.Q(recordingService.appContext);
                            recordingService.optionsGroup.setVisibility(View.GONE);
                        }
                    }

                } else {


                    // After a drag the window snaps to the side moveToX chose, with the same
                    // scaling as a tap, and the options are left as they are.
                    if (moveToX == 0) {
                        recordingService.rotateLayout.setScaleX(1);
                        headView.setScaleX(1);
                        recordingService.chronometer.setScaleX(1);

                        floatParams.x = 0;

                    } else {
                        recordingService.rotateLayout.setScaleX(-1);
                        headView.setScaleX(-1);
                        recordingService.chronometer.setScaleX(-1);

                        floatParams.x = c.q.a.Q(recordingService.appContext);

                    }

                    // check whether the floating view was dropped onto the close view
                    View floatingView = recordingService.floatingView;
                    View closeView = recordingService.closeView;
                    int[] floatingLocation = new int[2];
                    int[] closeLocation = new int[2];
                    floatingView.getLocationOnScreen(floatingLocation);
                    closeView.getLocationOnScreen(closeLocation);
                    // Both rectangles are built from screen locations and measured sizes, so they
                    // are compared in the same coordinate space.
                    Rect floatingRect = new Rect(floatingLocation[0], floatingLocation[1],
                            floatingLocation[0] + floatingView.getMeasuredWidth(),
                            floatingLocation[1] + floatingView.getMeasuredHeight());
                    Rect closeRect = new Rect(closeLocation[0], closeLocation[1],
                            closeLocation[0] + closeView.getMeasuredWidth(),
                            closeLocation[1] + closeView.getMeasuredHeight());

                    // Any overlap counts as a drop; Rect.intersect also shrinks floatingRect to
                    // the overlap, which is not read afterwards.
                    if (floatingRect.intersect(closeRect)) {

                        if (recordingService.closeView != null && recordingService.closeView.isAttachedToWindow())
                            recordingService.windowManager.removeView(recordingService.closeView);

                        if (recordingService.floatingView != null && recordingService.floatingView.isAttachedToWindow())
                            recordingService.windowManager.removeView(recordingService.floatingView);

                    } else {
                        // Not dropped on the target: only the close target is removed and the
                        // floating controls stay.
                        if (recordingService.closeView != null && recordingService.closeView.isAttachedToWindow())
                            recordingService.windowManager.removeView(recordingService.closeView);
                    }
                }

                // Applies the snapped x, unless the view was just removed over the close target.
                if (recordingService.floatingView != null && recordingService.floatingView.isAttachedToWindow())
                    recordingService.windowManager.updateViewLayout(recordingService.floatingView, floatParams);

                return true;

            case MotionEvent.ACTION_MOVE:

                // Background is cleared while dragging and restored on ACTION_UP.
                recordingService.rotateLayout.setBackgroundResource(0);

                // Pressing at raw (300, 800) with the window at (0, 100) and moving to (350, 760)
                // gives offsets 50 and -40, so the window goes to (50, 60).
                int rawX = Math.round(event.getRawX() - downRawX);
                int rawY = Math.round(event.getRawY() - downRawY);
                floatParams.x = startX + rawX;
                floatParams.y = startY + rawY;
                // Each move re-lays out the window straight away, so the head follows the finger.
                recordingService.windowManager.updateViewLayout(recordingService.floatingView, floatParams);
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }

}
