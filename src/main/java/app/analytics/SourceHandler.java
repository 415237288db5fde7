/*
 * Event callback that, for codes other than 0, records the stored player error as a metrics
 * listener's pending error; code 0 only null-checks an OverlayHost argument.
 */
package app.analytics;

import app.callbacks3.PlaybackError;

public final class SourceHandler implements util.ListenerEvent {

    public final int type;

    public final PlaybackError error;

    public SourceHandler(PlaybackEventTime eventTime, app.callbacks3.PlayerError error, int type) {
        this.type = type;
        // Stored as PlaybackError, so the PlayerError passed in must be assignable to that type.
        this.error = error;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            // Overwrites any pending error already held by the listener.
            default:
                ((PlaybackMetricsListener) obj).pendingError = error;
                return;
        }
    }
}
