/*
 * Both methods check the static analyticsEnabled switch and that e_2.d is non-null, and drop the
 * event otherwise. logScreen wraps the name in a screen_view event under the screen_name key.
 */
package app.callbacks2;

import android.os.Bundle;
import com.bumptech.glide.e_2;

/**
 * Sends the app's analytics events through the analytics instance the application keeps in
 * e_2.d, while analytics is on. The kind only tells the callers apart.
 */
public final class AnalyticsBaseActivity {
    /**
     * Static, so turning it off silences every instance at once.
     */
    public static boolean analyticsEnabled = true;
    public final int kind;

    public AnalyticsBaseActivity(int kind) {
        this.kind = kind;
    }

    public final void logEvent(String event) {
        if (analyticsEnabled && e_2.d != null) {
            e_2.d.logEvent(event, null);
        }
    }

    public final void logScreen(String screen) {
        // The bundle is built even when the event is then dropped.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        if (analyticsEnabled && e_2.d != null) {
            e_2.d.logEvent("screen_view", bundle);
        }
    }
}
