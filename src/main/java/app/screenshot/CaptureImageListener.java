/*
 * Handles a frame from an ImageReader for a capture session. It passes the latest image to a
 * SaveBitmapTask on the shared thread pool, then detaches itself from the reader and stops and
 * clears the session's media projection, so one listener gives one screenshot. The session
 * supplies the activity and callback that the task reports to.
 */
package app.screenshot;

import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.AsyncTask;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureImageListener implements ImageReader.OnImageAvailableListener {
    public final ScreenCaptureSession session;
    public final ImageReader imageReader;

    public CaptureImageListener(ScreenCaptureSession screenCaptureSession, ImageReader imageReader) {
        this.session = screenCaptureSession;
        this.imageReader = imageReader;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader reader) {
        ScreenCaptureSession session = this.session;
        Intrinsics.checkNotNullParameter(session, "this$0");
        ImageReader imageReader = this.imageReader;
        Intrinsics.checkNotNullParameter(imageReader, "$imageReader");
        Intrinsics.checkNotNullParameter(reader, "reader");
        CaptureCallback callback = session.callback;
        SaveBitmapTask task = new SaveBitmapTask(session.activity, callback);
        try {
            // acquireLatestImage drops any older queued frames. If it returns null, the task's
            // background step saves nothing and returns null.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Image[]{reader.acquireLatestImage()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only one capture is taken: detach the listener and end the projection
        imageReader.setOnImageAvailableListener(null, null);
        MediaProjection projection = session.projection;
        if (projection != null) {
            projection.stop();
        }
        session.projection = null;
    }
}
