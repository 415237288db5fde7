/*
 * Saves a frame from an ImageReader through a context-based SaveBitmapTask whose mode-0
 * ScreenshotResultCallback reports the outcome. It then points the virtual display back at the
 * stored surface. Unlike CaptureImageListener, it does not detach itself or stop the projection.
 */
package app.screenshot;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.view.Surface;

import androidx.emoji2.text.ScreenshotResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectionImageSaver implements ImageReader.OnImageAvailableListener {
    public final Context component;
    public final VirtualDisplay virtualDisplay;
    public final ScreenCaptureSession session;
    public final Surface surface;

    public ProjectionImageSaver(Context context, ScreenCaptureSession screenCaptureSession, VirtualDisplay virtualDisplay, Surface surface) {
        this.component = context;
        this.session = screenCaptureSession;
        this.virtualDisplay = virtualDisplay;
        this.surface = surface;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader reader) {
        VirtualDisplay virtualDisplay = this.virtualDisplay;
        Surface surface = this.surface;
        Context component = this.component;
        Intrinsics.checkNotNullParameter(component, "$sContext");
        ScreenCaptureSession session = this.session;
        Intrinsics.checkNotNullParameter(session, "this$0");
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Mode 0 of the callback makes onPostExecute refresh the list, open the preview and show a
        // toast, rather than finish a ScreenshotActivity.
        SaveBitmapTask task = new SaveBitmapTask(component, new ScreenshotResultCallback(component, 0));
        try {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Image[]{reader.acquireLatestImage()});
            // Runs only if the task was queued without throwing. A failure in either call is
            // printed and the frame is dropped.
            virtualDisplay.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
