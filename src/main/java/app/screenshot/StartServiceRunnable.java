/*
 * When run, sends ScreenShotService a START intent from the given CoreSsActivity, so the request
 * can be posted for later. The mode only decides whether the activity then finishes: mode 0
 * finishes it, and any other value leaves it open.
 */
package app.screenshot;

import android.content.Intent;

import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity;
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;

import kotlin.jvm.internal.Intrinsics;

public final class StartServiceRunnable implements Runnable {
    /**
     * Fixed at construction and read once per run.
     */
    public final int mode;
    public final CoreSsActivity component;

    public StartServiceRunnable(CoreSsActivity coreSsActivity, int i) {
        this.mode = i;
        this.component = coreSsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int modey = this.mode;
        CoreSsActivity activity = this.component;

        switch (modey) {
            case 0:
                // Mode 0 also closes the activity after starting the service
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, ScreenShotService.class);
                intent.setAction("START");
                activity.startService(intent);
                activity.finish();
                return;
            // Same START request, but the activity stays open.
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent3 = new Intent(activity, ScreenShotService.class);
                intent3.setAction("START");
                activity.startService(intent3);
                return;
        }
    }
}
