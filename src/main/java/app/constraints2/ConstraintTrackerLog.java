/*
 * Builds once, at class load, the WorkManager-prefixed log tag for the constraint tracker base.
 */
package app.constraints2;

import androidx.work.Logger;

public abstract class ConstraintTrackerLog {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("ConstraintTracker");
        TAG = tag;
    }
}
