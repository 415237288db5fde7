/*
 * Builds once, at class load, the WorkManager-prefixed log tag used by the battery charging
 * tracker.
 */
package app.constraints2;

import androidx.work.Logger;

public abstract class BatteryChargingTrackerLog {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("BatteryChrgTracker");
        TAG = tag;
    }
}
