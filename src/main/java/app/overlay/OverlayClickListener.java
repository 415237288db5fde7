/*
 * Click handler for two overlay buttons, chosen by kind. Kind 0 opens the screenshot activity, and
 * any other kind stops recording through the controller's Recorder.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obbetor.screen_recorder.Recorder;

import config.AppConfig;
import app.recorder.RecorderState;

public final class OverlayClickListener implements View.OnClickListener {
    // Selects which action a click performs
    public final int kind;
    public final OverlayController controller;

    public OverlayClickListener(OverlayController overlayController, int kind) {
        this.kind = kind;
        this.controller = overlayController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OverlayController overlayController = this.controller;
        switch (this.kind) {
            case 0:
                // The screenshot screen opens only while RecorderState.isPaused is set, and the
                // pending-screenshot flag is cleared first. Otherwise the click is ignored.
                if (RecorderState.isPaused) {
                    AppConfig.isScreenshotPending = false;
                    Context context = (Context) overlayController.context;
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity");
                    // Intent.FLAG_ACTIVITY_NEW_TASK, needed because the controller's context may
                    // not be an Activity.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                // recordingService must hold a Recorder, or the cast throws ClassCastException.
                Recorder recorder = (Recorder) overlayController.recordingService;
                recorder.stopRecordingAction.invoke();
                return;
        }
    }
}
