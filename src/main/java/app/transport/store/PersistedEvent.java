/*
 * Immutable value that pairs a stored event's database id with its retry state and event data.
 * Equality compares all three fields, and the hash is built from the same fields.
 */
package app.transport.store;

import app.transport.EventData;
import app.transport.RetryState;

public final class PersistedEvent {
    public final EventData event;
    public final long eventId;
    public final RetryState transportContext;

    public PersistedEvent(long id, RetryState retryState, EventData eventData) {
        this.eventId = id;
        // A null retry state is rejected immediately with NullPointerException.
        if (retryState == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = retryState;
        this.event = eventData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent persistedEvent = (PersistedEvent) obj;
        return this.eventId == persistedEvent.eventId && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
    }

    @Override
    public final int hashCode() {
        long id = this.eventId;
        // The 64-bit id is folded into an int by XORing its halves (id 0x100000002 gives 3). Each
        // field is then mixed in with XOR and a multiply by 1000003, so equal objects always hash
        // equally.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
