/*
 * Event callback whose invoke, for codes 0 to 4 and any other, only casts its argument to
 * OverlayHost and null-checks it, so a null or wrongly typed argument throws.
 */
package app.analytics;

public final class ReleaseHandler implements util.ListenerEvent {

    public final int type;

    /**
     * The event time is not stored; only the type code is kept.
     */
    public ReleaseHandler(PlaybackEventTime eventTime, int type) {
        this.type = type;
    }

    @Override
    public final void invoke(Object obj) {
        // The six branches are identical, so the type code has no observable effect here.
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
            case 2:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            case 3:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            case 4:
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
