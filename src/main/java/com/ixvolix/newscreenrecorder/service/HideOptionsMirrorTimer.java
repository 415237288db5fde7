/*
 * Countdown started when the options open with the floating head on the right edge; ticks do
 * nothing, and when it runs out it hides the options group if still shown and sets the shared
 * floatParams.x to the value from c.q.a.Q, the same x the listener uses for that edge.
 */
package com.ixvolix.newscreenrecorder.service;

import android.os.CountDownTimer;
import android.view.View;

public class HideOptionsMirrorTimer extends CountDownTimer {
        public final FloatingTouchListener touchListener;

        public HideOptionsMirrorTimer(FloatingTouchListener touchListener, long duration, long interval) {
        super(duration, interval);
        this.touchListener = touchListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
        if (touchListener.recordingService.optionsGroup.isShown()) {
        touchListener.floatParams.x = c.q.a.Q(touchListener.recordingService.appContext);
        touchListener.recordingService.optionsGroup.setVisibility(View.GONE);
        }
        }
        }
