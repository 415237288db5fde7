/*
 * Holds the state one capture needs: the starting activity and callback, the projection and
 * virtual display, the display size and density, and a background handler created on first use.
 * CaptureImageListener reads this state and clears the projection once a frame is saved.
 */
package app.screenshot;

import android.app.Activity;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCaptureSession {
    public final Activity activity;
    public CaptureCallback callback;

    public MediaProjection projection;

    public VirtualDisplay virtualDisplay;

    /**
     * Static, so all sessions share one value. SourceFetcher type 0 returns it.
     */
    public static File screenshotFile = null;

    public Handler handler;

    public Display display;

    public int densityDpi;
    public int height;
    public int width;

    public ScreenCaptureSession(Activity activity) {

        this.activity = activity;
    }

    // Lazily starts a background thread and returns a handler bound to it
    public final Handler getHandler() {
        if (this.handler == null) {
            // Only the first call creates the thread, here with priority 10. Later calls reuse the
            // stored handler.
            HandlerThread thread = new HandlerThread("cat_window", 10);
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }
        Handler handler = this.handler;
        Intrinsics.checkNotNull(handler);
        return handler;
    }
}
