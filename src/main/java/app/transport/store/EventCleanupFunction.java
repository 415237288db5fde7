/*
 * Callback run against the event database or a query cursor, chosen by kind. Kind 0 clears the
 * dropped-event log and stamps the last metrics upload time. Other kinds turn each cursor row into
 * a recorded drop with a fixed reason, and every kind returns null.
 */
package app.transport.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dropped.DroppedEvent;
import app.metrics.EventDropReason;
import app.time.Clock;

public final class EventCleanupFunction implements EventFunction {
    // Selects which cleanup step apply() runs
    public final int kind;
    public final EventStore eventStore;

    public EventCleanupFunction(EventStore eventStore, int kind) {
        this.kind = kind;
        this.eventStore = eventStore;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = this.eventStore;
        switch (this.kind) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                // The UPDATE has no WHERE clause, so it stamps every row of global_log_event_state
                // with the clock's current time.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((Clock) eventStore.clock).now()).execute();
                break;
            case 1:
                Cursor cursor = (Cursor) obj;
                // Each row's column 1 string and column 0 int are recorded as a drop for
                // MESSAGE_TOO_OLD. An empty cursor records nothing.
                while (cursor.moveToNext()) {
                    eventStore.recordDrop(new DroppedEvent(cursor.getString(1), EventDropReason.MESSAGE_TOO_OLD, cursor.getInt(0), 3));
                }
                break;
            default:
                Cursor cursor2 = (Cursor) obj;
                while (cursor2.moveToNext()) {
                    // Same row layout as kind 1, but the drop reason is MAX_RETRIES_REACHED.
                    eventStore.recordDrop(new DroppedEvent(cursor2.getString(1), EventDropReason.MAX_RETRIES_REACHED, cursor2.getInt(0), 3));
                }
                break;
        }
        return null;
    }
}
