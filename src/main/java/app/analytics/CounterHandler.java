/*
 * Event callback carrying frame counters: type 1 adds them into a metrics listener's running
 * totals, while every other code only null-checks an OverlayHost argument.
 */
package app.analytics;

public final class CounterHandler implements util.ListenerEvent {

    public final int type;

    /**
     * Read only by type 1, whose branch adds its counts to the listener's totals.
     */
    public final decoding.FrameCounters counters;

    public CounterHandler(PlaybackEventTime eventTime, decoding.FrameCounters counters, int type) {
        this.type = type;
        this.counters = counters;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.type;
        switch (type) {
            case 0:
                ((OverlayHost) obj).getClass();
                return;
            case 1:
                PlaybackMetricsListener listener = (PlaybackMetricsListener) obj;
                decoding.FrameCounters counters = this.counters;
                // Example: listener totals of 5 dropped and 100 played, plus counters of 2 and 30,
                // become 7 and 130.
                listener.droppedFrames += counters.droppedCount;
                listener.playedFrames += counters.renderedCount;
                return;
            case 2:
                ((OverlayHost) obj).getClass();
                return;
            default:
                ((OverlayHost) obj).getClass();
                return;
        }
    }
}
