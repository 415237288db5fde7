/*
 * MediaProjection callback with no overrides, so each event keeps the default empty handling.
 */
package app.recorder;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
}
