/*
 * Captures PCM audio from app playback, the microphone, or both mixed, and feeds it into the AAC
 * encoder held in encoder. RecorderHandler drives it: it opens playbackRecord and micRecord, then
 * calls feedEncoder with each free input buffer index. feedEncoder reads up to 2048 bytes, stamps
 * the buffer with a presentation time kept continuous through timestamps, and queues it. stop()
 * sets the shared stopped flag, which ends feeding and draining, and asks the encoder handler to
 * stop the records and codec.
 */
package app.recorder2;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseLongArray;

import app.recorder.ComponentHolder;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecorderHolder implements Encoder {
    /**
     * These flags are static, so each new holder overwrites the source choice seen by all
     * instances and by RecorderHandler.
     */
    public static boolean micEnabled;
    public static boolean playbackEnabled;
    public final int bytesPerSecond;
    public int channelMask;
    public final Context context;
    public final AacEncoder encoder;
    public ErrorHandler errorHandler;
    public RecorderHandler encoderHandler;
    public final boolean includeGames;
    public final boolean includeMedia;
    public final boolean includeVoice;
    public AudioRecord micRecord;
    public AudioRecord playbackRecord;
    public final MediaProjection projection;
    public final int sampleRate;

    public ComponentHolder session;
    public final HandlerThread thread;
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Maps a sample count to its duration in microseconds, and keeps under key -1 the timestamp
     * where the previous buffer ended.
     */
    public final SparseLongArray timestamps = new SparseLongArray(2);

    public AudioRecorderHolder(boolean z, boolean z2, int i, int i2, MediaProjection mediaProjection, String str, Context context, boolean z3, boolean z4, boolean z5) {
        this.encoder = new AacEncoder(str, i, i2);
        this.sampleRate = i;
        // Two bytes per 16-bit sample, e.g. 44100 Hz gives 88200.
        this.bytesPerSecond = i * 2;
        int i3 = 12;
        if (i2 == 1) {
            i3 = 16;
        }
        this.channelMask = i3;
        micEnabled = z;
        this.projection = mediaProjection;
        playbackEnabled = z2;
        this.thread = new HandlerThread("f");
        this.context = context;
        this.includeMedia = z3;
        this.includeGames = z4;
        this.includeVoice = z5;
    }

    public static final void feedEncoder(AudioRecorderHolder audioRecorderHolder, int i) {
        AacEncoder aacEncoder = audioRecorderHolder.encoder;
        // Negative indexes are ignored; RecorderHandler only calls this with a non-negative one.
        if (i < 0) {
            return;
        }
        try {
            if (audioRecorderHolder.stopped.get()) {
                return;
            }
            AudioRecord audioRecord = audioRecorderHolder.playbackRecord;
            // Playback is the default source; the microphone is read alone only when playback
            // capture is off.
            if (!playbackEnabled && micEnabled) {
                audioRecord = audioRecorderHolder.micRecord;
            }
            // a stopped record ends the stream
            boolean z = true;
            if (audioRecord == null || audioRecord.getRecordingState() != 1) {
                z = false;
            }
            Log.d("f", "feedAudioEncoder: " + i);
            MediaCodec mediaCodec = aacEncoder.codec;
            Intrinsics.checkNotNull(mediaCodec);
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(i);
            Intrinsics.checkNotNull(inputBuffer);
            // Start offset for queueInputBuffer, taken before put advances the position.
            Integer valueOf = Integer.valueOf(inputBuffer.position());
            int read = 0;
            if (!z) {
                byte[] bArr = new byte[2048];
                if (audioRecord != null) {
                    read = audioRecord.read(bArr, 0, 2048);
                }
                if (micEnabled && playbackEnabled) {
                    // mix the microphone samples into the playback samples
                    byte[] bArr2 = new byte[2048];
                    AudioRecord audioRecord2 = audioRecorderHolder.micRecord;
                    Intrinsics.checkNotNull(audioRecord2);
                    int read2 = audioRecord2.read(bArr2, 0, 2048);
                    if (read <= read2) {
                        read2 = read;
                    }
                    // Both sources are 16-bit little-endian PCM: samples are added as shorts and
                    // clamped, so loud passages saturate instead of wrapping around.
                    for (int i2 = 0; i2 + 1 < read2; i2 += 2) {
                        int mixed = (short) ((bArr[i2] & 0xFF) | (bArr[i2 + 1] << 8)) + (short) ((bArr2[i2] & 0xFF) | (bArr2[i2 + 1] << 8));
                        mixed = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
                        bArr[i2] = (byte) mixed;
                        bArr[i2 + 1] = (byte) (mixed >> 8);
                    }
                }
                // All 2048 bytes are copied in, but only read bytes are queued as the buffer's
                // size.
                inputBuffer.put(bArr);
                // A read error becomes an empty buffer instead of a negative size.
                if (read < 0) {
                    read = 0;
                }
            }
            // Sample count of the read: bytes × 8 bits / 16 bits, so 2048 bytes gives 1024.
            int i3 = (read << 3) >> 4;
            SparseLongArray sparseLongArray = audioRecorderHolder.timestamps;
            long j = sparseLongArray.get(i3, -1L);
            if (j == -1) {
                // Buffer duration in microseconds, e.g. 1024 × 1,000,000 / 88200 = 11609, cached
                // per sample count.
                j = (i3 * 1000000L) / audioRecorderHolder.bytesPerSecond;
                sparseLongArray.put(i3, j);
            }
            // Estimated capture start of this buffer: now in microseconds minus its duration.
            long elapsedRealtimeNanos = (SystemClock.elapsedRealtimeNanos() / 1000) - j;
            // key -1 holds where the previous buffer ended
            long j3 = sparseLongArray.get(-1, -1L);
            long j2 = j3 != -1 ? j3 : elapsedRealtimeNanos;
            long j4 = j << 1;
            // Timestamps follow on from the previous buffer unless the clock-based start is at
            // least two buffer durations past it, as after a stall; then they resync to the clock.
            if (elapsedRealtimeNanos - j2 >= j4) {
                j2 = elapsedRealtimeNanos;
            }
            sparseLongArray.put(-1, j2 + j);
            // Flag 4 is end of stream, and such a buffer carries no data.
            int i4 = z ? 4 : 1;
            Intrinsics.checkNotNull(valueOf);
            mediaCodec.queueInputBuffer(i, valueOf.intValue(), read, j2, i4);
        } catch (Exception e) {
            audioRecorderHolder.stop();
        }
    }

public final void stop() {
    // Drops everything still queued on the error handler, posted BufferTasks included. It then
    // sets stopped before sending message 4, so the drain loop and the feed step see the flag
    // before the records and codec are stopped.
    Handler handler = this.errorHandler;
    if (handler != null) {
        Intrinsics.checkNotNull(handler);
        handler.removeCallbacksAndMessages(null);
    }
    this.stopped.set(true);
    Handler handler2 = this.encoderHandler;
    if (handler2 != null) {
        Intrinsics.checkNotNull(handler2);
        handler2.sendEmptyMessage(4);
    }
}
}
