/*
 * Base class for trackers that watch one system condition and push its latest value to registered
 * listeners. The lock guards both the listener set and currentState. setState stores a value only
 * when it differs from the current one, then passes a list copy of the listeners, together with
 * this tracker, to a task on the callback executor, so later changes to the set do not affect that
 * delivery. removeListener calls stopTracking once the last listener is gone. Subclasses supply
 * getInitialState, startTracking and stopTracking.
 */
package app.constraints2;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

import app.collections.CollectionUtils;
import app.listeners.ConstraintListener;
import app.taskexecutor.TaskExecutor;
import app.workexecutor.WorkTaskExecutor;

public abstract class ConstraintTracker {

    public final Context appContext;

    /**
     * Null until the first setState, and a null current state always counts as a change.
     */
    public Object currentState;

    public final Object lock;

    public final LinkedHashSet<ConstraintListener> listeners;

    public final TaskExecutor taskExecutor;

    public ConstraintTracker(Context context, WorkTaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
        // Only the application context is kept, so the tracker does not hold on to the caller's
        // context.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
    }

    public abstract Object getInitialState();

    public final void removeListener(ConstraintListener listener) {
        synchronized (this.lock) {
            // Tracking stops only when remove actually removed this listener and the set is now
            // empty, so removing an unknown or duplicate listener never stops it.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (this.lock) {
            Object state = this.currentState;
            // Values are compared with equals. For example, with a current state of true,
            // setState(true) does nothing, while setState(false) stores the new value and notifies
            // listeners.
            if (state == null || !state.equals(newState)) {
                this.currentState = newState;
                // Notify a snapshot of the listeners on the task executor.
                List listenersList = CollectionUtils.toList(this.listeners);
                ((WorkTaskExecutor) this.taskExecutor).getCallbackExecutor().execute(new androidx.fragment.app.d_2(7, listenersList, this));
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
