/*
 * Turns every MediaRecorder error into the same fixed message on the recorder's error reporter,
 * ignoring the what and extra codes.
 */
package app.recorder;

import android.media.MediaRecorder;

import com.obbetor.screen_recorder.Recorder;
import kotlin.jvm.internal.Intrinsics;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final Recorder recorder;

    public RecorderErrorListener(Recorder recorder) {
        this.recorder = recorder;
    }

    @Override 
    public final void onError(MediaRecorder mr, int what, int extra) {
        Recorder recorder = this.recorder;
        // Throws NullPointerException if the listener was built with a null recorder.
        Intrinsics.checkNotNullParameter(recorder, "this$0");
        recorder.errorReporter.invoke("Recording failed");
    }
}
