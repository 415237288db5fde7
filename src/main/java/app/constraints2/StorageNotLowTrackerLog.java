/*
 * Builds once, at class load, the WorkManager-prefixed log tag used by the storage-not-low
 * tracker.
 */
package app.constraints2;

import androidx.work.Logger;

public abstract class StorageNotLowTrackerLog {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("StorageNotLowTracker");
        TAG = tag;
    }
}
