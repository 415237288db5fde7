/*
 * Event callback whose type code comes from which constructor overload is called, not from an
 * argument.
 */
package app.analytics;

public final class StepHandler implements util.ListenerEvent {

    public final int type;

    /**
     * The count-then-elapsed argument order selects type 1.
     */
    public StepHandler(PlaybackEventTime eventTime, int count, long elapsed) {
        type = 1;
    }

    /**
     * The elapsed-then-count order selects type 0; neither value is stored.
     */
    public StepHandler(PlaybackEventTime eventTime, long elapsed, int count) {
        type = 0;
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches only null-check an OverlayHost argument.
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
