/*
 * Ends a surface-input encode under Robolectric by queuing an empty input buffer flagged end of
 * stream, in place of MediaCodec.signalEndOfInputStream. The buffer index comes from the parent
 * ShadowMediaCodec's private list of inputs that were offered but not yet queued.
 */
package shadows.media;

import android.media.MediaCodec;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the device's surface-input encoder at its end: Robolectric's MediaCodec does
 * nothing on signalEndOfInputStream, where a device's encoder answers with an empty output buffer
 * flagged end of stream. Here an input buffer that the codec has offered carries that flag.
 */
@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {
    @RealObject
    private MediaCodec codec;

    @Implementation
    protected void signalEndOfInputStream() {
        // With no buffer offered, get(0) throws IndexOutOfBoundsException.
        List<Integer> offered = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        codec.queueInputBuffer(offered.get(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
