/*
 * Completes the start of a screen recording once the virtual display step has reported. It builds
 * the output pipeline for the platform version and attaches it to the display. It then marks the
 * session running in RecorderState, sends the START event, starts the chronometer, shows the
 * notification and cancels the coroutine scope that led here. Below API 29 a MediaRecorder is
 * configured, prepared and started; from API 29 a content-resolver file descriptor feeds a
 * ScreenRecorder. Setup errors go to the recorder's errorReporter as strings.
 */
package app.recorder.callbacks;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.recorder.RecorderErrorListener;
import app.recorder.RecorderState;
import app.recorder.RecordingCommand;
import app.recorder.ScreenRecorder;

import com.obbetor.screen_recorder.Recorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Finishes starting a recording once the virtual display result is known (kind 10 of the merged
 * MultiLambda, which stays out of the build); false throws before any recorder is touched.
 */
public final class RecorderStartCallback extends Lambda implements Function1 {
    /**
     * The service whose fields this callback reads (Uri, display, size, projection) and writes
     * (mediaRecorder, descriptors, muxer).
     */
    public final Recorder recorder;
    /**
     * Cancelled only at the end of the success path; the early returns on failure leave it active.
     */
    public final CoroutineScope scope;

    public RecorderStartCallback(Recorder recorder, CoroutineScope scope) {
        super(1);
        this.recorder = recorder;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be a Boolean; null or another type throws before the false check is reached.
        if (!((Boolean) value).booleanValue()) {
            throw new IllegalStateException("Virtual display creation is failed.");
        }
        // Below API 29 a MediaRecorder feeds the virtual display; from 29 on an output file
        // descriptor is opened and a ScreenRecorder writes to it.
        if (RecorderState.sdkVersion < 29) {
            Recorder recorder = this.recorder;
            MediaRecorder mediaRecorder = new MediaRecorder();
            // The error listener is attached before any configuration, so errors reported later by
            // this recorder reach the service.
            mediaRecorder.setOnErrorListener(new RecorderErrorListener(recorder));
            try {
                // Audio source, bitrate, sampling rate and channels are set only when d_2.c is
                // true. MediaRecorder requires the source to be set before the output format,
                // which is why this block comes first.
                if (com.bumptech.glide.d_2.c) {
                    mediaRecorder.setAudioSource(1);
                    mediaRecorder.setAudioEncodingBitRate(2822400);
                    mediaRecorder.setAudioSamplingRate(44100);
                    mediaRecorder.setAudioChannels(1);
                }
                mediaRecorder.setVideoSource(2);
                mediaRecorder.setOutputFormat(2);
                // A null recordUri only reports an error, and configuration continues without an
                // output file.
                Uri uri = recorder.recordUri;
                if (uri != null) {
                    mediaRecorder.setOutputFile(uri.getPath());
                }
                else {
                    recorder.errorReporter.invoke("File path is not initialized");
                }
                // The size is computed twice, once for width and once for height, from the same
                // screen dimensions.
                mediaRecorder.setVideoSize(((Number) Recorder.makeEvenSize(recorder, recorder.screenWidth, recorder.screenHeight).getFirst()).intValue(), ((Number) Recorder.makeEvenSize(recorder, recorder.screenWidth, recorder.screenHeight).getSecond()).intValue());
                mediaRecorder.setVideoEncoder(2);
                if (com.bumptech.glide.d_2.c) {
                    mediaRecorder.setAudioEncoder(3);
                }
                // Bitrate here is computed with a frame count of 30 while the frame rate is set to
                // 60.
                mediaRecorder.setVideoEncodingBitRate(Recorder.getVideoBitrate(recorder, Integer.parseInt(com.bumptech.glide.d_2.e), 30));
                mediaRecorder.setVideoFrameRate(60);
                mediaRecorder.prepare();
            }
            catch (Exception e) {
                // A failed setup is reported but not returned from, so start below is still tried
                // and its own catch does the cleanup.
                recorder.errorReporter.invoke(String.valueOf(e.getMessage()));
            }
            try {
                mediaRecorder.start();
            }
            catch (Exception e2) {
                // A recorder that never started cannot be stopped: it is reset and released.
                mediaRecorder.reset();
                mediaRecorder.release();
                recorder.errorReporter.invoke(String.valueOf(e2.getMessage()));
                return Unit.INSTANCE;
            }
            VirtualDisplay virtualDisplay = recorder.virtualDisplay;
            if (virtualDisplay != null) {
                // The display draws into the recorder's surface, which exists only after prepare
                // succeeds.
                virtualDisplay.setSurface(mediaRecorder.getSurface());
            }
            // Stored only after start succeeds; a failed start returns before reaching this
            // assignment.
            recorder.mediaRecorder = mediaRecorder;
        }
        else {
            try {
                Recorder recorder2 = this.recorder;
                Uri uri2 = recorder2.recordUri;
                // The Uri is opened in read-write mode; a null Uri leaves both descriptors null.
                recorder2.parcelFileDescriptor = uri2 != null ? recorder2.getContentResolver().openFileDescriptor(uri2, "rw") : null;
                ParcelFileDescriptor parcelFileDescriptor = recorder2.parcelFileDescriptor;
                // A null parcel descriptor gives a null fileDescriptor, which is still passed on
                // to ScreenRecorder below.
                recorder2.fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
            }
            catch (Exception e3) {
                String message = e3.getMessage();
                // Errors without a message are not reported to errorReporter.
                if (message != null) {
                    this.recorder.errorReporter.invoke(message);
                }
            }
            // This step runs even when the descriptor step failed, so ScreenRecorder can receive a
            // null descriptor.
            try {
                Recorder recorder5 = this.recorder;
                VirtualDisplay virtualDisplay2 = recorder5.virtualDisplay;
                ScreenRecorder screenRecorder = null;
                // When virtualDisplay is null, muxer is assigned null and no exception is raised
                // for that case.
                if (virtualDisplay2 != null) {
                    Context applicationContext = recorder5.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // Both d_2.e and d_2.f are parsed as integers here, so a non-numeric string
                    // throws NumberFormatException into the catch below.
                    screenRecorder = new ScreenRecorder(
                        applicationContext,
                        virtualDisplay2,
                        recorder5.fileDescriptor,
                        recorder5.mediaProjection,
                        ((Number) Recorder.makeEvenSize(recorder5, recorder5.screenWidth, recorder5.screenHeight).getFirst()).intValue(),
                        ((Number) Recorder.makeEvenSize(recorder5, recorder5.screenWidth, recorder5.screenHeight).getSecond()).intValue(),
                        recorder5.scaleFactor,
                        Integer.parseInt(com.bumptech.glide.d_2.f),
                        com.bumptech.glide.d_2.c,
                        com.bumptech.glide.d_2.d,
                        recorder5.scaleFactor,
                        Recorder.getVideoBitrate(recorder5, Integer.parseInt(com.bumptech.glide.d_2.e), 60)
                    );
                    // start runs before muxer is assigned, so a throwing start leaves muxer at its
                    // earlier value.
                    screenRecorder.start();
                }
                recorder5.muxer = screenRecorder;
            }
            catch (Exception e4) {
                // Any failure while starting is printed and reported; the caller still receives Unit.
                e4.printStackTrace();
                this.recorder.errorReporter.invoke(String.valueOf(e4.getMessage()));
                return Unit.INSTANCE;
            }
        }
        // The recorder's flags: isPaused marks a running session and isRecording a paused one,
        // as every reader of RecorderState takes them.
        RecorderState.isPaused = true;
        RecorderState.isRecording = false;
        // Both API branches reach these steps only when nothing returned early.
        recorder.sendRecordingEvent(RecordingCommand.START);
        Recorder.handleChronometerAction(recorder, "start");
        Recorder.showRecordingNotification(recorder, false);
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
