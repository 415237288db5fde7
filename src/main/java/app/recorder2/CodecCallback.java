/*
 * Asynchronous MediaCodec callback shared by the two encoder holders; mode decides how owner is
 * cast: 0 for AacEncoder, anything else for VideoEncoderHolder. In the video mode, encoded output
 * goes to ScreenRecorder.handleVideoOutput, and the output format is stored on the recorder before
 * it tries to start the muxer. Codec errors and output failures go to the recorder's handler as
 * message 2. Input callbacks do no feeding in the video mode.
 */
package app.recorder2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Message;
import android.util.Log;

import app.recorder.ComponentHolder;
import app.recorder.ScreenRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class CodecCallback extends MediaCodec.Callback {
    public final int mode;
    public final Encoder owner;

    /**
     * owner must match mode, or the casts in each callback throw ClassCastException.
     */
    public CodecCallback(Encoder encoder, int i) {
        this.mode = i;
        this.owner = encoder;
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        int i = this.mode;
        Encoder encoder = this.owner;
        switch (i) {
            case 0:
                // In mode 0 an error only has its arguments checked; nothing is reported.
                Intrinsics.checkNotNullParameter(codec, "codec");
                Intrinsics.checkNotNullParameter(e, "e");
                ((AacEncoder) encoder).getClass();
                return;
            default:
                Intrinsics.checkNotNullParameter(codec, "codec");
                Intrinsics.checkNotNullParameter(e, "e");
                // Errors that arrive with no session are dropped.
                ComponentHolder componentHolder = ((VideoEncoderHolder) encoder).session;
                if (componentHolder != null) {
                    Message.obtain(componentHolder.component.handler, 2, e).sendToTarget();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int i) {
        int i2 = this.mode;
        Encoder encoder = this.owner;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(codec, "codec");
                ((AacEncoder) encoder).getClass();
                Intrinsics.checkNotNull(null);
                throw null;
            default:
                Intrinsics.checkNotNullParameter(codec, "codec");
                // Requires a session; no input buffer is queued from here.
                Intrinsics.checkNotNull(((VideoEncoderHolder) encoder).session);
                return;
        }
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int i, MediaCodec.BufferInfo bufferInfo) {
        int i2 = this.mode;
        Encoder encoder = this.owner;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(codec, "codec");
                Intrinsics.checkNotNullParameter(bufferInfo, "info");
                ((AacEncoder) encoder).getClass();
                Intrinsics.checkNotNull(null);
                throw null;
            default:
                Intrinsics.checkNotNullParameter(codec, "codec");
                Intrinsics.checkNotNullParameter(bufferInfo, "info");
                ComponentHolder componentHolder = ((VideoEncoderHolder) encoder).session;
                // Output is handled only once a session is set; a null session throws.
                Intrinsics.checkNotNull(componentHolder);
                ScreenRecorder screenRecorder = componentHolder.component;
                try {
                    // Exceptions from the output path become message 2 on ScreenRecorder's handler
                    // instead of propagating out of the callback.
                    screenRecorder.handleVideoOutput(i, bufferInfo);
                    return;
                } catch (Exception e) {
                    Message.obtain(screenRecorder.handler, 2, e).sendToTarget();
                    return;
                }
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat mediaFormat) {
        int i = this.mode;
        Encoder encoder = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(codec, "codec");
                Intrinsics.checkNotNullParameter(mediaFormat, "format");
                ((AacEncoder) encoder).getClass();
                Intrinsics.checkNotNull(null);
                throw null;
            default:
                Intrinsics.checkNotNullParameter(codec, "codec");
                Intrinsics.checkNotNullParameter(mediaFormat, "format");
                ComponentHolder componentHolder = ((VideoEncoderHolder) encoder).session;
                Intrinsics.checkNotNull(componentHolder);
                ScreenRecorder screenRecorder = componentHolder.component;
                // The format is accepted only before a video track exists and before the muxer
                // starts; a later change throws.
                if (screenRecorder.videoTrackIndex >= 0 || screenRecorder.muxerStarted) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                screenRecorder.videoFormat = mediaFormat;
                Log.d("PlaybackRecorder", "onOutputFormatChanged: called");
                // tryStartMuxer runs after videoFormat is set, so it sees the new format.
                ScreenRecorder.tryStartMuxer(screenRecorder);
                return;
        }
    }
}
