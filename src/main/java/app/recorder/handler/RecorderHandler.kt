/*
 * Runs each recording step on one looper thread, so start, stop and teardown touch the shared
 * ScreenRecorder fields in arrival order, never at once. Errors while starting are reposted as
 * message 2 rather than thrown, so every path ends in finish. A stop is a message 1 with any other
 * obj, which closes audio. Later obj 1 messages then finish once both track indices read -1.
 */
package app.recorder.handler

import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.recorder.ScreenRecorder

/**
 * The recorder's own handler, on its "PlaybackRecorder" thread. Message 0 starts recording: the
 * muxer on the output file, the video encoder, the audio holder, and the virtual display drawing
 * into the encoder's input surface. Message 1 stops: obj 0 asks the video encoder to end its stream
 * and stops the audio holder (whose track ends there), obj 1 says a track has ended, and once no
 * track is left the recorder is released. Message 2 carries an exception from an encoder or an
 * audio source: the recording ends and the recorder is released.
 */
class RecorderHandler(looper: Looper, private val recorder: ScreenRecorder) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> try {
                recorder.muxer = MediaMuxer(recorder.outputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                recorder.startVideoEncoder()
                recorder.prepareAudioRecorder()
                // A null encoder gives setSurface a null surface. isRecording turns true only
                // after every earlier step returned without throwing.
                recorder.virtualDisplay?.setSurface(recorder.videoEncoder?.surface)
                recorder.isRecording.set(true)
            } catch (e: Exception) {
                // The exception travels as message 2's obj, so logging and release happen on this
                // handler after messages already queued.
                Message.obtain(this, 2, e).sendToTarget()
            }

            1 -> if (msg.obj == 1) {
                // A track has reached its end of stream; the file is finished once none is left.
                if (recorder.videoTrackIndex == -1 && recorder.audioTrackIndex == -1) {
                    finish()
                }
            } else {
                recorder.stopRequested.set(true)
                try {
                    recorder.videoEncoder?.codec?.signalEndOfInputStream()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The audio holder stops its codec without an end-of-stream buffer, so its track
                // ends here.
                recorder.audioEncoder?.stop()
                // Clearing the audio index now lets a later obj 1 message finish as soon as the
                // video index is -1 too.
                recorder.audioTrackIndex = -1
                // With the muxer not started no sample was written, so nothing is left to drain.
                if (!recorder.muxerStarted) {
                    finish()
                }
            }

            2 -> {
                Log.e("PlaybackRecorder", "recording failed", msg.obj as? Throwable)
                finish()
            }
        }
    }

    private fun finish() {
        recorder.isRecording.set(false)
        recorder.release()
    }
}
