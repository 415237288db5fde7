/*
 * Replaces MediaProjection under Robolectric, and each projection's shadow keeps its own callback
 * list. createVirtualDisplay hands the display to Robolectric's DisplayManager, then posts one
 * fill of SCREEN_COLOR onto the given surface, so the frame lands only when that looper next runs.
 * stop calls onStop on each registered callback in order and then empties the list, so a later
 * stop reaches nobody.
 */
package shadows.projection;

import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's screen projection: createVirtualDisplay makes a Robolectric virtual
 * display and, like the screen compositor, then renders one frame of the screen (a solid colour,
 * SCREEN_COLOR) into the given surface; stop tells the registered callbacks.
 */
@Implements(MediaProjection.class)
public class ShadowMediaProjection {

    /** The colour of the "screen" this stand-in renders. */
    public static final int SCREEN_COLOR = Color.rgb(20, 120, 200);

    private final List<MediaProjection.Callback> callbacks = new ArrayList<>();

    /**
     * The handler is ignored, so onStop runs on whichever thread calls stop. A callback registered
     * twice is stored twice and hears onStop twice.
     */
    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        callbacks.add(callback);
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
            Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        DisplayManager displayManager = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        // DisplayManager takes the surface before the flags, the reverse of this method's
        // parameter order.
        VirtualDisplay display = displayManager.createVirtualDisplay(name, width, height, dpi, surface, flags, callback, handler);
        if (surface != null) {
            // The first frame arrives after the caller has finished wiring its reader.
            new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper()).post(() -> {
                Canvas canvas = surface.lockHardwareCanvas();
                canvas.drawColor(SCREEN_COLOR);
                surface.unlockCanvasAndPost(canvas);
            });
        }
        return display;
    }

    @Implementation
    protected void stop() {
        // Iterating a copy lets a callback register another during onStop without a
        // ConcurrentModificationException; the clear below then drops that newcomer without
        // notifying it.
        for (MediaProjection.Callback callback : new ArrayList<>(callbacks)) {
            callback.onStop();
        }
        callbacks.clear();
    }
}
