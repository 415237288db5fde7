/*
 * Event callback that keeps only a type code; invoke casts its argument to OverlayHost and
 * null-checks it, the same way in every branch, so a null or wrongly typed argument throws.
 */
package app.analytics;

public final class BoolHandler implements util.ListenerEvent {

    public final int type;

    /**
     * The event time, flag and value arguments are dropped; only type is kept.
     */
    public BoolHandler(PlaybackEventTime eventTime, boolean flag, int value, int type) {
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
            case 1:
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
