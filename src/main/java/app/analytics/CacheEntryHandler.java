/*
 * Event callback whose invoke casts the argument to OverlayHost and null-checks it in both
 * branches, so code 0 and every other code behave alike.
 */
package app.analytics;

public final class CacheEntryHandler implements util.ListenerEvent {

    public final int type;

    /**
     * The event time, name, time and duration arguments are not stored.
     */
    public CacheEntryHandler(PlaybackEventTime eventTime, String name, long time, long duration, int type) {
        this.type = type;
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
                    ((OverlayHost) obj).getClass();
                    return;
                }
        }
    }
}
