/*
 * Reacts to a MediaProjection stopping, with the action chosen by the mode given at construction.
 * Mode 1 treats the target as a ScreenShotService and posts its stopSelf to the service's handler.
 * Any other mode defers to the base callback.
 */
package app.screenshot;

import android.media.projection.MediaProjection;
import android.os.Handler;

import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public static final int DEFAULT_MODE = 0;
    public final int mode;
    public final Object target;

    public ProjectionStopCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        Object object1 = this.target;

        switch (this.mode) {
            case 1:
                // Mode 1: the service stops on its handler; its onDestroy tears the capture down
                ScreenShotService screenShotService = (ScreenShotService) object1;
                Handler handler = screenShotService.handler;
                // With no handler the stop is ignored, so the service keeps running.
                if (handler != null) {
                    handler.post(screenShotService::stopSelf);
                    return;
                }
                return;
            default:
                super.onStop();
                return;
        }
    }
}
