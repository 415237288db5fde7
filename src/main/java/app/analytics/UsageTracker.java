/*
 * Event callback that, for codes other than 0, adds one load's byte count and load time to
 * per-session totals in a metrics listener, keyed by the session id that the session manager gives
 * for the event's timeline and period.
 */
package app.analytics;

import java.util.HashMap;

import app.callbacks3.MediaTimeline;

public final class UsageTracker implements util.ListenerEvent {

    public final int type;

    public final PlaybackEventTime eventTime;

    public final int loadTime;

    public final long loadedBytes;

    /**
     * The estimate argument is discarded.
     */
    public UsageTracker(PlaybackEventTime eventTime, int loadTime, long loadedBytes, long estimate, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.loadTime = loadTime;
        this.loadedBytes = loadedBytes;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            default:
                {
                    PlaybackMetricsListener listener = (PlaybackMetricsListener) obj;
                    listener.getClass();
                    PlaybackEventTime eventTime = this.eventTime;
                    source.PeriodId periodId = eventTime.periodId;
                    // Events without a period id are skipped, since no session id can be looked up
                    // for them.
                    if (periodId != null) {
                        MediaTimeline timeline = eventTime.timeline;
                        String sessionId = listener.sessionManager.getSessionId(timeline, periodId);
                        HashMap bytesBySession = listener.bytesBySession;
                        Long bytes = (Long) bytesBySession.get(sessionId);
                        HashMap timeBySession = listener.timeBySession;
                        Long time = (Long) timeBySession.get(sessionId);
                        // A missing entry counts as zero; example: 4000 stored bytes plus a load
                        // of 1500 give 5500.
                        bytesBySession.put(sessionId, (bytes == null ? 0L : bytes.longValue()) + loadedBytes);
                        // loadTime is an int and is widened to long before being added to the
                        // session's total.
                        timeBySession.put(sessionId, (time != null ? time.longValue() : 0L) + loadTime);
                    }
                    return;
                }
        }
    }
}
