/*
 * Event callback keeping only its type code; invoke casts the argument to OverlayHost and
 * null-checks it in both branches.
 */
package app.analytics;

public final class StringHandler implements util.ListenerEvent {

    public final int type;

    /**
     * The event time and string value are dropped.
     */
    public StringHandler(PlaybackEventTime eventTime, String value, int type) {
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
