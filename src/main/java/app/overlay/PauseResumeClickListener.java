/*
 * Handles the recording overlay's pause/resume button. It reads the shared
 * RecorderState.isRecording flag, swaps the button icon and calls the recorder service's resume or
 * pause action. Failures and old platform versions end in a short toast.
 */
package app.overlay;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.recorder.RecorderState;

import com.obbetor.screen_recorder.Recorder;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding;

/**
 * The recording overlay's pause/resume button (case 7 of the merged app.intro.ClickRouter).
 */
public final class PauseResumeClickListener implements View.OnClickListener {
    public final FloatingRecordingLayoutBinding binding;
    public final OverlayController controller;

    public PauseResumeClickListener(FloatingRecordingLayoutBinding binding, OverlayController controller) {
        this.binding = binding;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // While paused, this resumes and shows the pause icon, otherwise it pauses and shows the
        // play icon; the icon is set before the recorder call, so a failure leaves the icon
        // changed.
        if (RecorderState.isRecording) {
            // An exception from casting recordingService, or from the action itself, lands in the
            // catch below.
            try {
                // Pause and resume need API 24; below that only a toast is shown and the state is
                // untouched.
                if (Build.VERSION.SDK_INT >= 24) {
                    binding.ivFPause.setImageResource(R.drawable.ic_floating_pause);
                    ((Recorder) controller.recordingService).resumeRecordingAction.invoke();
                    return;
                }
                Context context = controller.context;
                Toast.makeText(context, "context.getString(R.string.version_not_support_feature)", Toast.LENGTH_SHORT).show();
            } catch (Exception unused) {
                Toast.makeText(controller.context, "context.getString(R.string.went_wrong_resuming)", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    // This branch mirrors the resume branch: play icon, then pauseRecordingAction,
                    // under the same version check and catch.
                    binding.ivFPause.setImageResource(R.drawable.ic_floating_play);
                    ((Recorder) controller.recordingService).pauseRecordingAction.invoke();
                    return;
                }
                Toast.makeText(controller.context, "context.getString(R.string.version_not_support_feature)", Toast.LENGTH_SHORT).show();
            } catch (Exception unused2) {
                Toast.makeText(controller.context, "R.string.went_wrong_pause", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
