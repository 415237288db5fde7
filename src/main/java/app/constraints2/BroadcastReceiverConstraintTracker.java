/*
 * Base tracker for a condition that arrives through system broadcasts. startTracking registers one
 * shared receiver on the application context with the subclass's IntentFilter, and stopTracking
 * unregisters it. Subclasses supply the filter and an onReceive(Intent) handler.
 */
package app.constraints2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;

import app.receiver.CallbackReceiver;
import app.workexecutor.WorkTaskExecutor;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {

    /**
     * The same receiver instance is used for both registration and unregistration, so the
     * unregister call matches the earlier register call.
     */
    public final CallbackReceiver receiver = new CallbackReceiver(this, 1);

    public BroadcastReceiverConstraintTracker(Context context, WorkTaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override
    public final void startTracking() {
        Logger.d().a(BroadcastReceiverTrackerLog.TAG, getClass().getSimpleName() + ": registering receiver");
        this.appContext.registerReceiver(this.receiver, getIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger.d().a(BroadcastReceiverTrackerLog.TAG, getClass().getSimpleName() + ": unregistering receiver");
        this.appContext.unregisterReceiver(this.receiver);
    }
}
