/*
 * Event callback whose invoke, for codes 0, 1, 2 and any other, only casts its argument to
 * OverlayHost and null-checks it, so a null or wrongly typed argument throws.
 */
package app.analytics;

public final class FlagHandler implements util.ListenerEvent {

    public final int type;

    /**
     * Unlike the sibling handlers, type comes first here; the event time and flag are discarded.
     */
    public FlagHandler(int type, PlaybackEventTime eventTime, boolean flag) {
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
            case 2:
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
