/*
 * Callback run with a database, chosen by kind. Kind 0 reports whether any stored event exists for
 * the retry state's context, and other kinds load a batch of events with their metadata. A batch
 * first takes events at the retry state's priority, then tops up from the other priorities until
 * the configured limit. All metadata for the batch is then read in one IN query, and each event
 * that has metadata is rebuilt with it.
 */
package app.transport.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.carditem.CardItemBinding;
import app.cursors.MapCursorCallback;
import app.priority.Priority;
import app.transport.RetryState;

public final class EventQueryFunction implements EventFunction {
    // Selects which query apply() runs
    public final int kind;
    public final RetryState retryState;
    public final EventStore eventStore;

    public EventQueryFunction(EventStore eventStore, RetryState retryState, int kind) {
        this.kind = kind;
        this.eventStore = eventStore;
        this.retryState = retryState;
    }

    @Override
    public final Object apply(Object obj) {
        int i = 0;
        EventStore eventStore = this.eventStore;
        RetryState retryState = this.retryState;
        switch (this.kind) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // With no matching context row there can be no events, so false is returned
                // without querying the events table.
                Long contextId = EventStore.findContextId(database, retryState);
                // LIMIT 1 stops at the first match, and the callback's result is cast to Boolean.
                return contextId == null ? Boolean.FALSE : (Boolean) EventStore.mapCursor(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new com.applovin.exoplayer2.e.f.h_2(28));
            default:
                SQLiteDatabase database2 = (SQLiteDatabase) obj;
                EventStoreConfig config = eventStore.config;
                ArrayList events = eventStore.loadEvents(database2, retryState, config.limit);
                // Fill the remaining space with events of the other priorities
                for (Priority priority : Priority.values()) {
                    if (priority != retryState.priority) {
                        int remaining = config.limit - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(eventStore.loadEvents(database2, retryState.withPriority(priority), remaining));
                    }
                }
                HashMap map = new HashMap();
                // Builds, for example, "event_id IN (4,7,9)", with commas only between ids and
                // never after the last one.
                StringBuilder sb = new StringBuilder("event_id IN (");
                while (i < events.size()) {
                    sb.append(((PersistedEvent) events.get(i)).eventId);
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                    i++;
                }
                sb.append(')');
                // MapCursorCallback fills map, which is then read by Long event id to get a set of
                // key and value pairs.
                EventStore.mapCursor(database2.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MapCursorCallback(map));
                // A ListIterator lets set() replace events in place, so batch order is kept.
                // Events without metadata stay as loaded.
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                    if (map.containsKey(Long.valueOf(persistedEvent.eventId))) {
                        CardItemBinding mutableCopy = persistedEvent.event.toBuilder();
                        for (ScreenshotViewHolder screenshotViewHolder : (Set<ScreenshotViewHolder>) map.get(Long.valueOf(persistedEvent.eventId))) {
                            mutableCopy.addMetadata(screenshotViewHolder.key, screenshotViewHolder.value);
                        }
                        // PersistedEvent fields are final, so metadata goes onto a builder copy,
                        // and a new PersistedEvent with the same id and context takes the old
                        // one's slot.
                        listIterator.set(new PersistedEvent(persistedEvent.eventId, persistedEvent.transportContext, mutableCopy.build()));
                    }
                }
                return events;
        }
    }
}
