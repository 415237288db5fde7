/*
 * Replaces MediaProjectionManager under Robolectric. createScreenCaptureIntent gives an explicit
 * intent with no action or extras, naming only CONSENT_DIALOG, so a test can recognise the started
 * consent screen by its component. getMediaProjection reads only the result code and whether data
 * is present, then makes a new MediaProjection through Robolectric.
 */
package shadows.projection;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stands in for the device's screen-capture service (Robolectric has no shadow for it): the
 * consent intent opens the system's consent dialog, and an accepted consent gives a projection
 * (see ShadowMediaProjection). Robolectric is a test dependency, so this shadow lives with the tests.
 */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {

    /** The system UI's consent dialog. */
    public static final ComponentName CONSENT_DIALOG = new ComponentName(
            "com.android.systemui", "com.android.systemui.mediaprojection.MediaProjectionPermissionActivity");

    @Implementation
    protected Intent createScreenCaptureIntent() {
        return new Intent().setComponent(CONSENT_DIALOG);
    }

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        // As on the device: only an accepted consent with its data gives a projection.
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        // Each accepted call gives a distinct projection, and any non-null data works because its
        // extras are never read.
        return Shadow.newInstanceOf(MediaProjection.class);
    }
}
