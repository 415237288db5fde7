/*
 * Static wrappers around platform calls that exist from API level 29 on: transition visibility,
 * playback-capture builders, typed foreground start, drawable padding and render nodes. Each
 * builder helper returns the builder it was given, so callers can chain them, e.g.
 * matchUsageGame(matchUsageMedia(createPlaybackCaptureBuilder(projection))).
 */
package app.recorder;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.RenderNode;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.view.View;

import com.obbetor.screen_recorder.Recorder;

public abstract class ApiCompat {

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static AudioPlaybackCaptureConfiguration.Builder createPlaybackCaptureBuilder(MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }

    public static AudioPlaybackCaptureConfiguration.Builder matchUsageUnknown(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    public static AudioPlaybackCaptureConfiguration.Builder matchUsageMedia(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static AudioPlaybackCaptureConfiguration.Builder matchUsageGame(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    /**
     * Both foreground starts declare the media-projection service type and differ only in the
     * notification id: 12345 here and 1234 in startForegroundAlt.
     */
    public static void startForegroundDefault(Recorder service, Notification notification) {
        service.startForeground(12345, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }

    public static void startForegroundAlt(Recorder service, Notification notification) {
        service.startForeground(1234, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }

    public static void applyDefaultPadding(GradientDrawable drawable) {
        // Arguments run left, top, right, bottom, in pixels: 8 left, 10 top, 10 right and 8
        // bottom.
        drawable.setPadding(8, 10, 10, 8);
    }

    public static RenderNode createBlurRenderNode() {
        return new RenderNode("BlurViewNode");
    }

    public static void setNodeSize(RenderNode node, int width, int height) {
        // Right and bottom equal width and height because the origin is 0,0, so 1080 by 1920 gives
        // bounds (0, 0, 1080, 1920).
        node.setPosition(0, 0, width, height);
    }
}
