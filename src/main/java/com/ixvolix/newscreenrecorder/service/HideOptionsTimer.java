/*
 * Countdown started when the options open with the floating head on the left edge; ticks do
 * nothing, and on finish it hides the options group if it is still shown and puts the shared
 * floatParams.x back to 0, the left-edge position.
 */
package com.ixvolix.newscreenrecorder.service;

import android.os.CountDownTimer;
import android.view.View;

public class HideOptionsTimer extends CountDownTimer {
    public final FloatingTouchListener touchListener;

    public HideOptionsTimer(FloatingTouchListener touchListener, long duration, long interval) {
        super(duration, interval);
        this.touchListener = touchListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (touchListener.recordingService.optionsGroup.isShown()) {
            touchListener.recordingService.optionsGroup.setVisibility(View.GONE);
            touchListener.floatParams.x = 0;
        }
    }
}
