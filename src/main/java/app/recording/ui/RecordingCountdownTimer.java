/*
 * CountDownTimer used for two owners, chosen by constructor. For a ProjectionActivity it ticks
 * each second for the given time, animating countdownText and showing the seconds left, and when
 * it finishes it starts the Recorder service and closes the activity. For a
 * FloatingRecordingLayoutBinding it runs two seconds and, when it finishes, hides groupOptions if
 * it is shown. timerKind records which constructor ran, and owner is cast back to that type in
 * each callback.
 */
package app.recording.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.obbetor.screen_recorder.Recorder;

import config.AppConfig;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding;

import prefs.PreferenceAccess;

import app.recorder.RecorderState;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewUtils;

public final class RecordingCountdownTimer extends CountDownTimer {
    public final int timerKind;
    public final Object owner;

    public RecordingCountdownTimer(FloatingRecordingLayoutBinding holder) {
        // 2000 ms total with a 1000 ms interval; onTick does nothing for this kind, so only
        // onFinish matters.
        super(2000L, 1000L);
        this.timerKind = 1;
        this.owner = holder;
    }

    public RecordingCountdownTimer(ProjectionActivity activity, long millis) {
        super(millis, 1000L);
        this.timerKind = 0;
        this.owner = activity;
    }

    @Override
    public final void onTick(long j) {
        switch (timerKind) {
            case 1:
                break;
            case 0:
            default:
                ProjectionActivity activity = (ProjectionActivity) owner;
                View view = activity.countdownText;
                // The animation and the text both need countdownText; if it is null the tick
                // changes nothing.
                if (view != null) {
                    view.startAnimation(activity.countdownAnimation);
                    TextView textView = activity.countdownText;
                    if (textView != null) {
                        // j is the time left in milliseconds, so integer division shows whole
                        // seconds rounded down, e.g. 2999 shows "2".
                        textView.setText(j / 1000 + "");
                    }
                }
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (timerKind) {
            // Any kind other than 0, which here means kind 1, treats owner as the binding.
            default:
                FloatingRecordingLayoutBinding holder = (FloatingRecordingLayoutBinding) owner;
                if (holder.groupOptions.isShown()) {
                    Group group = holder.groupOptions;
                    Intrinsics.checkNotNullExpressionValue(group, "groupOptions");
                    ViewUtils.hide(group);
                    return;
                }
                return;

            case 0:
                // Clears AppConfig.countdownActive and the activity's timer reference before the
                // service starts.
                AppConfig.countdownActive = false;
                ProjectionActivity activity = (ProjectionActivity) owner;
                activity.countdownTimer = null;
                View view = activity.overlayView;
                // overlayView is passed to d_2.I only when it is non-null.
                if (view != null) {
                    com.bumptech.glide.d_2.I(view);
                }

                Intent intent = new Intent(activity, Recorder.class);
                intent.setAction("START");

                if (RecorderState.sdkVersion >= 26) {
                    androidx.core.content.ContextCompat.startForegroundService(activity, intent);
                } else {
                    activity.startService(intent);
                }

                activity.finishAndRemoveTask();
                PreferenceAccess prefs1 = PreferenceAccess.getInstance(activity);
                PreferenceAccess prefs2 = PreferenceAccess.getInstance(activity);
                // Each finished countdown raises the stored counter by one, e.g. 7 to 8, written
                // through both PreferenceAccess instances.
                prefs2.setCounter(prefs2.getCounter() + 1);
                prefs1.setCounter(prefs2.getCounter());
                activity.finishAndRemoveTask();
        }
    }
}
