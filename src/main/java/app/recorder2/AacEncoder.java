/*
 * Sets up and starts an AAC encoder for PCM audio at the sample rate and channel count given to
 * the constructor. RecorderHandler calls prepare once while it sets up capture, on its own
 * background looper. The started codec stays in the codec field, where the feed and drain steps
 * use it.
 */
package app.recorder2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AacEncoder implements Encoder {
    public MediaCodec codec;
    public final boolean codecIsNamed;
    public String codecName;
    public int channelCount = 2;
    public int sampleRate = 44100;

    public AacEncoder(String str, int i, int i2) {
        // the callback is created but never attached to the codec
        new CodecCallback(this, 0);
        this.codecIsNamed = false;
        if (str != null) {
            this.codecName = str;
        }
        this.sampleRate = i;
        this.channelCount = i2;
    }

    public final void prepare() throws IOException {
        // Throws on a thread with no Looper and on the main thread, so codec setup cannot run on
        // the UI thread.
        if (Looper.myLooper() == null || Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // A second prepare is refused until the codec field is cleared, which RecorderHandler does
        // when it releases the codec.
        if (this.codec != null) {
            throw new IllegalStateException("Check failed.".toString());
        }
        int i = this.sampleRate;
        // The bitrate equals the raw 16-bit PCM rate, e.g. 2 channels × 16 × 44100 = 1,411,200
        // bits per second.
        int i2 = this.channelCount * 16 * i;
        int i4 = this.channelCount;
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString("mime", "audio/mp4a-latm");
        mediaFormat.setInteger("bitrate", i2);
        mediaFormat.setInteger("channel-count", i4);
        mediaFormat.setInteger("sample-rate", i);
        mediaFormat.setInteger("aac-profile", 2);
        String string = mediaFormat.getString("mime");
        MediaCodec mediaCodec = null;
        // codecIsNamed is final and set false in the constructor, so the encoder is chosen by MIME
        // type.
        if (!this.codecIsNamed) {
            Intrinsics.checkNotNull(string);
            mediaCodec = MediaCodec.createEncoderByType(string);
        } else {
            String str = this.codecName;
            if (str != null) {
                mediaCodec = MediaCodec.createByCodecName(str);
            }
        }
        try {
            if (mediaCodec != null) {
                mediaCodec.configure(mediaFormat, null, null, 1);
            }
            if (mediaCodec != null) {
                mediaCodec.start();
            }
        } catch (MediaCodec.CodecException e) {
            e.printStackTrace();
        }
        this.codec = mediaCodec;
    }
}
