/*
 * Builds once, at class load, the WorkManager-prefixed log tag used by the battery-not-low
 * tracker.
 */
package app.constraints2;

import androidx.work.Logger;

public abstract class BatteryNotLowTrackerLog {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("BatteryNotLowTracker");
        TAG = tag;
    }
}
