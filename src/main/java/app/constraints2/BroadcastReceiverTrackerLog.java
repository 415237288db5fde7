/*
 * Builds once, at class load, the WorkManager-prefixed log tag shared by broadcast-receiver-based
 * constraint trackers.
 */
package app.constraints2;

import androidx.work.Logger;

public abstract class BroadcastReceiverTrackerLog {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        TAG = tag;
    }
}
