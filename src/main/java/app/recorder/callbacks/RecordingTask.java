/*
 * Runs when the output file exists. It records the file and its file Uri on the recorder service,
 * and gets a MediaProjection from d_2.a and d_2.b. It then creates a virtual display sized from
 * Recorder's static dimensions, and publishes the display to the holder, the service and d_2.g.
 * Finally it calls RecorderStartCallback with whether a display was made.
 */
package app.recorder.callbacks;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.recorder.ProjectionCallback;

import com.bumptech.glide.d_2;
import com.obbetor.screen_recorder.Recorder;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Receives the created output file (kind 1, the only kind the recorder uses): takes the projection
 * that the consent gave, creates the virtual display of the screen and hands its result to the
 * recorder's start step.
 */
public final class RecordingTask extends Lambda implements Function1 {
    public final Recorder recorder;
    /**
     * Holder through which the caller receives the display; it gets null when no projection was
     * available.
     */
    public final Ref.ObjectRef target;
    public final Uri uri;
    public final CoroutineScope scope;
    public final int kind;

    public RecordingTask(Recorder recorder, Ref.ObjectRef target, Uri uri, CoroutineScope scope, int kind) {
        super(1);
        this.recorder = recorder;
        this.target = target;
        this.uri = uri;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object file) {
        File videoFile = (File) file;
        Recorder recorder = this.recorder;
        recorder.recordFile = videoFile;
        // The file's own Uri is used for the output: it carries the absolute path of the created
        // file.
        recorder.recordUri = Uri.fromFile(videoFile);
        MediaProjectionManager manager = (MediaProjectionManager) recorder.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A null projection skips display creation and passes false on, so RecorderStartCallback
        // throws.
        MediaProjection projection = manager.getMediaProjection(d_2.a, d_2.b);
        recorder.mediaProjection = projection;
        VirtualDisplay virtualDisplay = null;
        if (projection != null) {
            // A callback must be registered before the projection creates a display (API 34).
            projection.registerCallback(new ProjectionCallback(), new Handler(Looper.getMainLooper()));
            // No surface is given here; the start step supplies the output surface or encoder
            // afterwards.
            virtualDisplay = projection.createVirtualDisplay("ScreenRecorder", Recorder.videoWidth, Recorder.videoHeight,
                    Recorder.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);
        }
        target.element = virtualDisplay;
        recorder.virtualDisplay = virtualDisplay;
        // the screenshot service borrows it while the recording is paused
        d_2.g = virtualDisplay;
        // The start step runs synchronously inside this call, so its exceptions, including the
        // failed-display one, propagate to this task's caller.
        new RecorderStartCallback(recorder, scope).invoke(virtualDisplay != null);
        return Unit.INSTANCE;
    }
}
