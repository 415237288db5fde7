package app.recorder;

import android.net.Uri;

import app.recorder.callbacks.RecordingTask;

import com.obbetor.screen_recorder.Recorder;

import mi.h0_2;
import mi.y_2;
import of.e_2;
import xf.v_2;

/**
 * Builds the output name and starts a file-creation job; the recording task runs once that job has
 * made the file.
 */
public final class StartRecordingAction extends qf.i_2 implements wf.c_2 {
    public Object scope;
    public final Recorder recorder;
    public final String folderName;
    public final v_2 target;
    public final Uri uri;

    public StartRecordingAction(Recorder recorder, String folderName, v_2 target, Uri uri, e_2 continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
        this.folderName = folderName;
        this.target = target;
        this.uri = uri;
    }

    @Override 
    public final e_2 i(Object obj, e_2 continuationCallback) {
        StartRecordingAction action = new StartRecordingAction(this.recorder, this.folderName, this.target, this.uri, continuationCallback);
        action.scope = obj;
        return action;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((StartRecordingAction) i((y_2) obj, (e_2) obj2)).o(kf.x_2.a);
    }

    @Override 
    public final Object o(Object obj) {
        i9.b_2.v(obj);
        y_2 scope = (y_2) this.scope;
        // For example, folderName "abc" gives "recording-abc" inside "MyScreenRecordings".
        String name = "recording-" + this.folderName;
        Recorder recorder = this.recorder;
        int i = Recorder.requestCode;
        recorder.getClass();

        // Starts on a new scope over the h0_2.b dispatcher, not on this coroutine's scope, so the
        // work is not tied to it.
        com.bumptech.glide.d_2.R(
                com.bumptech.glide.d_2.a(h0_2.b),
                null,
                0,
                new OutputFileAction("MyScreenRecordings", name, new RecordingTask(recorder, this.target, this.uri, scope, 1), recorder, null),
                3);
        return kf.x_2.a;
    }
}
