/*
 * Holds the settings of an H.264 screen encoder and builds its MediaFormat, with a CodecCallback
 * in video mode that routes encoded frames to the session's ScreenRecorder. The frame size comes
 * from static fields that each construction overwrites, so every holder builds its format with the
 * size from the most recent one.
 */
package app.recorder2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import app.recorder.ComponentHolder;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEncoderHolder implements Encoder {
    public final CodecCallback callback;
    public MediaCodec codec;
    public String codecName;
    public final int frameRate;
    public final MediaCodecInfo.CodecProfileLevel profileLevel;
    public ComponentHolder session;
    public Surface surface;
    public final int bitRate;

    /**
     * i and i2 are the width and height before scaling, f the scale, i3 the frame rate and i4 the
     * bitrate.
     */
    public VideoEncoderHolder(int i, int i2, float f, int i3, float f2, int i4, String str, MediaCodecInfo.CodecProfileLevel codecProfileLevel) {
        this.codecName = "";
        this.callback = new CodecCallback(this, 1);
        maxWidth = i;
        maxHeight = i2;
        scale = f;
        this.frameRate = i3;
        this.codecName = str;
        this.profileLevel = codecProfileLevel;
        // The bitrate is the one the recorder computed for the chosen resolution and frame rate.
        this.bitRate = i4;
    }

    public static int maxWidth = 1080;
    public static int maxHeight = 1920;
    public static float scale = 1.0f;

    public final MediaFormat createFormat() {
        MediaFormat mediaFormat;
        try {
            // The size is truncated after scaling, e.g. 1080 × 0.75 = 810 and 1920 × 0.75 = 1440,
            // while 1080 × 0.333 gives 359.
            mediaFormat = MediaFormat.createVideoFormat("video/avc", (int) (maxWidth * scale), (int) (maxHeight * scale));
            Intrinsics.checkNotNullExpressionValue(mediaFormat, "createVideoFormat(...)");
            mediaFormat.setInteger("color-format", 2130708361);
            mediaFormat.setInteger("bitrate", this.bitRate);
            mediaFormat.setInteger("frame-rate", this.frameRate);
            // Key frames every 5 seconds.
            mediaFormat.setInteger("i-frame-interval", 5);
        } catch (Exception e) {
            // On failure the codec is stopped and null is returned, so callers must check for
            // null.
            e.printStackTrace();
            releaseCodec();
            return null;
        }
        MediaCodecInfo.CodecProfileLevel codecProfileLevel = this.profileLevel;
        if (codecProfileLevel == null) {
            return mediaFormat;
        }
        try {
            int i = codecProfileLevel.profile;
            // Profile and level are set only together, and only when both are non-zero.
            if (i != 0) {
                int i2 = codecProfileLevel.level;
                if (i2 != 0) {
                    mediaFormat.setInteger("profile", i);
                    mediaFormat.setInteger("level", i2);
                }
            }
            return mediaFormat;
        } catch (Exception e2) {
            e2.printStackTrace();
            releaseCodec();
            return null;
        }
    }

    /**
     * Stops the codec if one is set and prints any failure; the codec field is left as it is.
     */
    public final void releaseCodec() {
        try {
            MediaCodec mediaCodec = this.codec;
            if (mediaCodec != null) {
                Intrinsics.checkNotNull(mediaCodec);
                mediaCodec.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
