/*
 * Runs the audio capture pipeline on its looper as a set of message codes. Code 0 opens the
 * sources and prepares the encoder, 1 feeds one input buffer, 2 drains encoded output, 3 releases
 * an output buffer the consumer has finished with, 4 stops the records and codec, and 5 releases
 * them. Codes 0 and 1 both end in the feed step, which queues code 2 after a successful feed. The
 * drain and release steps queue code 1 only while at most one encoded buffer is still waiting to
 * be released.
 */
package app.recorder2;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.ShowAdRunnable;
import app.recorder.ApiCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

public final class RecorderHandler extends Handler {
    public final int retryDelayMs;
    public final AudioRecorderHolder recorder;
    /**
     * Pool of BufferInfo objects reused when a dequeue returns no buffer.
     */
    public final LinkedList pendingCodecBuffers = new LinkedList();
    /**
     * Output indexes handed to the consumer and not yet released with code 3; its size limits when
     * feeding is queued again.
     */
    public final LinkedList pendingOutputs = new LinkedList();

    public RecorderHandler(AudioRecorderHolder audioRecorderHolder, Looper looper) {
        super(looper);
        Intrinsics.checkNotNull(looper);
        this.recorder = audioRecorderHolder;
        // Milliseconds needed to capture 2048 samples, e.g. 2048000 / 44100 = 46; used as the wait
        // before retrying when no input buffer is free.
        this.retryDelayMs = 2048000 / audioRecorderHolder.sampleRate;
    }

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        int i = message.what;
        boolean z = false;
        AudioRecorderHolder audioRecorderHolder = this.recorder;
        if (i != 0) {
            LinkedList linkedList = this.pendingOutputs;
            if (i == 2) {
                // Drains every output buffer that is ready now; stops at the first negative result
                // or when recording stops.
                while (!audioRecorderHolder.stopped.get()) {
                    LinkedList linkedList2 = this.pendingCodecBuffers;
                    MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) linkedList2.poll();
                    if (bufferInfo == null) {
                        bufferInfo = new MediaCodec.BufferInfo();
                    }
                    MediaCodec.BufferInfo bufferInfo2 = bufferInfo;
                    AacEncoder aacEncoder = audioRecorderHolder.encoder;
                    MediaCodec mediaCodec = aacEncoder.codec;
                    // A 1 µs timeout keeps the drain from blocking this looper.
                    Integer valueOf = mediaCodec != null ? Integer.valueOf(mediaCodec.dequeueOutputBuffer(bufferInfo2, 1L)) : null;
                    // -2 is MediaCodec.INFO_OUTPUT_FORMAT_CHANGED. The new output format is posted
                    // to the error handler as a ShowAdRunnable with code 19, and the loop then
                    // ends below like any other negative result.
                    if (valueOf != null && valueOf.intValue() == -2) {
                        ErrorHandler errorHandler = audioRecorderHolder.errorHandler;
                        Intrinsics.checkNotNull(errorHandler);
                        MediaCodec mediaCodec2 = aacEncoder.codec;
                        Message.obtain(errorHandler, new ShowAdRunnable(errorHandler, aacEncoder, mediaCodec2 != null ? mediaCodec2.getOutputFormat() : null, 19)).sendToTarget();
                    }
                    // Each ready buffer is recorded as outstanding and posted as a BufferTask that
                    // keeps its BufferInfo, so that object does not go back to the pool.
                    if (valueOf == null || valueOf.intValue() >= 0) {
                        linkedList.offer(valueOf);
                        if (valueOf != null) {
                            int intValue = valueOf.intValue();
                            ErrorHandler errorHandler2 = audioRecorderHolder.errorHandler;
                            Intrinsics.checkNotNull(errorHandler2);
                            Message.obtain(errorHandler2, new BufferTask(intValue, 0, errorHandler2, audioRecorderHolder.encoder, bufferInfo2)).sendToTarget();
                        }
                    } else {
                        // Only BufferInfo objects from a negative result are cleared and pooled
                        // for the next dequeue.
                        bufferInfo2.set(0, 0, 0L, 0);
                        linkedList2.offer(bufferInfo2);
                        break;
                    }
                }
                // removeMessages(1) drops any pending feed request, a delayed retry included, so
                // the feed runs now and only once for this request.
                if (linkedList.size() <= 1 && !audioRecorderHolder.stopped.get()) {
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 0L);
                }
            } else if (i == 3) {
                // arg1 is the output index the consumer is done with; it is released without
                // rendering, and one outstanding entry is removed.
                int i2 = message.arg1;
                AacEncoder aacEncoder2 = audioRecorderHolder.encoder;
                MediaCodec mediaCodec3 = aacEncoder2.codec;
                Intrinsics.checkNotNull(mediaCodec3);
                mediaCodec3.releaseOutputBuffer(i2, false);
                linkedList.poll();
                if (linkedList.size() <= 1 && !audioRecorderHolder.stopped.get()) {
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 0L);
                }
            } else if (i == 4) {
                // Stops only the sources enabled by the static flags; the codec is stopped after
                // the records, and a failure there is only printed.
                if (AudioRecorderHolder.playbackEnabled) {
                    AudioRecord audioRecord = audioRecorderHolder.playbackRecord;
                    if (audioRecord != null) {
                        audioRecord.stop();
                    }
                }
                if (AudioRecorderHolder.micEnabled) {
                    AudioRecord audioRecord2 = audioRecorderHolder.micRecord;
                    if (audioRecord2 != null) {
                        audioRecord2.stop();
                    }
                }
                AacEncoder aacEncoder3 = audioRecorderHolder.encoder;
                aacEncoder3.getClass();
                try {
                    MediaCodec mediaCodec4 = aacEncoder3.codec;
                    if (mediaCodec4 != null) {
                        mediaCodec4.stop();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (i == 5) {
                // Releases the records and the codec and clears their fields; the playback record
                // is released whenever present, the mic record only when the mic is enabled.
                // Clearing codec lets AacEncoder.prepare run again.
                AudioRecord audioRecord3 = audioRecorderHolder.playbackRecord;
                if (audioRecord3 != null) {
                    audioRecord3.release();
                    audioRecorderHolder.playbackRecord = null;
                }
                if (AudioRecorderHolder.micEnabled) {
                    AudioRecord audioRecord4 = audioRecorderHolder.micRecord;
                    if (audioRecord4 != null) {
                        audioRecord4.release();
                    }
                    audioRecorderHolder.micRecord = null;
                }
                AacEncoder aacEncoder4 = audioRecorderHolder.encoder;
                MediaCodec mediaCodec5 = aacEncoder4.codec;
                if (mediaCodec5 != null) {
                    mediaCodec5.release();
                    aacEncoder4.codec = null;
                }
            }
        } else {
            // Setup opens a playback capture record in 16-bit PCM with a 2048-byte buffer,
            // filtered by the selected usages.
            if (AudioRecorderHolder.playbackEnabled) {
                int i3 = audioRecorderHolder.sampleRate;
                int i4 = audioRecorderHolder.channelMask;
                AudioFormat build = new AudioFormat.Builder().setEncoding(2).setSampleRate(i3).setChannelMask(i4).build();
                AudioPlaybackCaptureConfiguration.Builder builder = ApiCompat.createPlaybackCaptureBuilder(audioRecorderHolder.projection);
                boolean z2 = audioRecorderHolder.includeVoice;
                boolean z3 = audioRecorderHolder.includeGames;
                boolean z4 = audioRecorderHolder.includeMedia;
                // With no usage selected, media playback is captured by default; each selected
                // flag adds its usage, and voice maps to matchUsageUnknown.
                if (!z4 && !z3 && !z2) {
                    builder = ApiCompat.matchUsageMedia(builder);
                    Intrinsics.checkNotNullExpressionValue(builder, "addMatchingUsage(...)");
                }
                if (z4) {
                    builder = ApiCompat.matchUsageMedia(builder);
                    Intrinsics.checkNotNullExpressionValue(builder, "addMatchingUsage(...)");
                }
                if (z3) {
                    builder = ApiCompat.matchUsageGame(builder);
                    Intrinsics.checkNotNullExpressionValue(builder, "addMatchingUsage(...)");
                }
                if (z2) {
                    builder = ApiCompat.matchUsageUnknown(builder);
                    Intrinsics.checkNotNullExpressionValue(builder, "addMatchingUsage(...)");
                }
                AudioPlaybackCaptureConfiguration build2 = builder.build();
                Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                AudioRecord build3;
                try {
                    build3 = new AudioRecord.Builder().setAudioFormat(build).setBufferSizeInBytes(2048).setAudioPlaybackCaptureConfig(build2).build();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    build3 = null;
                }
                // A record left in state 0 (uninitialized) counts as a failure, like a thrown
                // exception.
                if (build3 != null && build3.getState() == 0) {
                    build3 = null;
                }
                // A source that cannot be opened is reported through the error handler; setup goes
                // on without it and leaves its field null.
                if (build3 == null) {
                    ErrorHandler errorHandler3 = audioRecorderHolder.errorHandler;
                    Intrinsics.checkNotNull(errorHandler3);
                    errorHandler3.reportError(audioRecorderHolder, new IllegalArgumentException());
                } else {
                    build3.startRecording();
                    audioRecorderHolder.playbackRecord = build3;
                }
            }
            if (AudioRecorderHolder.micEnabled) {
                int i5 = audioRecorderHolder.sampleRate;
                int i6 = audioRecorderHolder.channelMask;
                AudioRecord audioRecord5 = null;
                try {
                    // Source 1 is the microphone, opened with the same rate, mask, 16-bit encoding
                    // and 2048-byte buffer as playback capture.
                    audioRecord5 = new AudioRecord(1, i5, i6, 2, 2048);
                } catch (SecurityException e4) {
                    // reported below as a missing record
                }
                if (audioRecord5 != null && audioRecord5.getState() != 0) {
                    z = true;
                }
                if (!z) {
                    audioRecord5 = null;
                }
                if (audioRecord5 == null) {
                    ErrorHandler errorHandler4 = audioRecorderHolder.errorHandler;
                    Intrinsics.checkNotNull(errorHandler4);
                    errorHandler4.reportError(audioRecorderHolder, new IllegalArgumentException());
                } else {
                    audioRecord5.startRecording();
                    audioRecorderHolder.micRecord = audioRecord5;
                }
            }
            try {
                AacEncoder aacEncoder5 = audioRecorderHolder.encoder;
                // prepare runs on this handler's thread, so the handler must sit on a background
                // looper or prepare's thread check throws; any failure is reported, not rethrown.
                aacEncoder5.prepare();
            } catch (Exception e5) {
                ErrorHandler errorHandler5 = audioRecorderHolder.errorHandler;
                Intrinsics.checkNotNull(errorHandler5);
                errorHandler5.reportError(audioRecorderHolder, e5);
            }
        }
        int i7 = message.what;
        // Feed step for codes 0 and 1. The input dequeue does not wait, and if the codec is null
        // nothing happens and no retry is queued.
        if ((i7 == 0 || i7 == 1) && !audioRecorderHolder.stopped.get()) {
            MediaCodec mediaCodec6 = audioRecorderHolder.encoder.codec;
            Integer valueOf2 = mediaCodec6 != null ? Integer.valueOf(mediaCodec6.dequeueInputBuffer(0L)) : null;
            if (valueOf2 != null) {
                int intValue2 = valueOf2.intValue();
                if (intValue2 >= 0) {
                    try {
                        // feedEncoder catches its own failures; this catch stops recording on
                        // anything that still escapes.
                        AudioRecorderHolder.feedEncoder(audioRecorderHolder, intValue2);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        audioRecorderHolder.stop();
                    }
                    // After a successful feed, code 2 drains whatever output it produced.
                    if (!audioRecorderHolder.stopped.get()) {
                        sendEmptyMessage(2);
                        return;
                    }
                    return;
                }
                // No input buffer is free, so try again after the time 2048 samples take to
                // record.
                sendEmptyMessageDelayed(1, this.retryDelayMs);
            }
        }
    }
}
