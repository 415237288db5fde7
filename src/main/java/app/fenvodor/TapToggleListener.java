/*
 * Gesture callbacks for two unrelated targets, chosen by which constructor ran. For an
 * AmbFenvoDorView both tap callbacks just consume the event. For a K4LVideoTrimmer a confirmed
 * single tap switches between playing and paused, while a double tap falls through to the default
 * handling.
 */
package app.fenvodor;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.customview.AmbFenvoDorView;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public final class TapToggleListener extends GestureDetector.SimpleOnGestureListener {

    // 0: face-cam view, 1: video trimmer
    public final int type;
    /**
     * Cast back to the target class according to type inside the callbacks.
     */
    public final Object target;

    public TapToggleListener(AmbFenvoDorView ambFenvoDorView) {
        this.type = 0;
        this.target = ambFenvoDorView;
    }

    public TapToggleListener(K4LVideoTrimmer k4LVideoTrimmer) {
        this.type = 1;
        this.target = k4LVideoTrimmer;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // Returning true consumes the double tap.
                return true;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return true;
            default:
                K4LVideoTrimmer k4LVideoTrimmer = (K4LVideoTrimmer) this.target;
                boolean isPlaying = k4LVideoTrimmer.g.isPlaying();
                Handler handler = k4LVideoTrimmer.y;
                // Each tap flips state: pausing also cancels pending message 2 on handler y, and
                // resuming sends it again, so that message is queued only while playing.
                if (isPlaying) {
                    k4LVideoTrimmer.h.setVisibility(View.VISIBLE);
                    handler.removeMessages(2);
                    k4LVideoTrimmer.g.pause();
                    break;
                } else {
                    k4LVideoTrimmer.h.setVisibility(View.GONE);
                    // When flag x is set, the resume first seeks to u; clearing x limits that seek
                    // to the first resume after the flag is set.
                    if (k4LVideoTrimmer.x) {
                        k4LVideoTrimmer.x = false;
                        k4LVideoTrimmer.g.seekTo(k4LVideoTrimmer.u);
                    }
                    handler.sendEmptyMessage(2);
                    k4LVideoTrimmer.g.start();
                    break;
                }
        }
        // Both targets report the single tap as consumed.
        return true;
    }
}
