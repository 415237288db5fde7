package app.callbacks2;

import com.bumptech.glide.e_2;

/**
 * Logs analytics events where no Context is at hand, through the instance e_2 holds. The static
 * flag is cleared while a screen that must not be interrupted (splash, tools panel) is shown.
 */
public final class AnalyticsBaseActivity {
    public static boolean analyticsEnabled = true;
    public final int kind;

    public AnalyticsBaseActivity(int kind) {
        this.kind = kind;
    }

    public void logEvent(String name) {
        if (e_2.d != null) {
            e_2.d.logEvent(name, null);
        }
    }
}
