/*
 * Tracks per-work timers and timeouts in two maps guarded by one lock, and keeps a scheduler.
 * stopTimer removes a work's timer entry and, only if one existed, logs the stop and drops its
 * timeout as well.
 */
package app.timer;

import app.scheduling.TaskScheduler;
import app.workmodel.WorkId;

import java.util.HashMap;

public final class WorkTimer {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkTimer");

    public final TaskScheduler scheduler;

    public final HashMap timers = new HashMap();

    public final HashMap timeouts = new HashMap();

    public final Object lock = new Object();

    public WorkTimer(TaskScheduler scheduler) {

        this.scheduler = scheduler;
    }

    public final void stopTimer(WorkId workId) {
        synchronized (this.lock) {
            // A timeout is removed only when a timer entry was present; otherwise nothing changes.
            if (this.timers.remove(workId) != null) {
                androidx.work.Logger.get().debug(TAG, "Stopping timer for " + workId);
                this.timeouts.remove(workId);
            }
        }
    }
}
