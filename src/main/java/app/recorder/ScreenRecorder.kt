/*
 * Encodes screen video with an AVC MediaCodec and optional audio through AudioRecorderHolder, and
 * writes both into one MediaMuxer. The constructor lists every AVC and AAC encoder. start() takes
 * the next AVC encoder name, builds the encoder holders and a handler thread, and posts message 0
 * to RecorderHandler. Encoder output reaches handleVideoOutput and handleAudioOutput, which queue
 * buffers until tryStartMuxer has every needed format; it then adds the tracks, starts the muxer
 * and replays the queue. writeSample rebases each track's timestamps, end-of-stream buffers post a
 * stop message, and release() tears down the display, threads, codecs and muxer.
 */
package app.recorder

import android.content.Context
import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.projection.MediaProjection
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import app.recorder.handler.RecorderHandler
import app.recorder2.ErrorHandler as AudioEventHandler
import app.recorder2.AudioRecorderHolder
import app.recorder2.RecorderHandler as AudioWorkerHandler
import app.recorder2.VideoEncoderHolder
import java.io.FileDescriptor
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The init block copies the constructor arguments into properties; reserved becomes bitRate, which
 * is passed to each VideoEncoderHolder that start() builds.
 */
class ScreenRecorder(
    context: Context,
    virtualDisplay: VirtualDisplay?,
    outputFd: FileDescriptor,
    mediaProjection: MediaProjection?,
    width: Int,
    height: Int,
    scaleFactor: Float,
    frameRate: Int,
    isAudioOnly: Boolean,
    isAudioEnabled: Boolean,
    speed: Float,
    reserved: Int
) {

    val scaleFactor: Float
    @JvmField
    var videoTrackIndex = -1
    var audioTrackIndex = -1

    val stopRequested = AtomicBoolean(false)
    /**
     * Gates both output handlers: while false, incoming encoder buffers are ignored, neither
     * written nor queued.
     */
    val isRecording = AtomicBoolean(false)
    // Holds encoder output buffers that arrive before the muxer is started
    val pendingVideoIndices = LinkedList<Int>()
    val pendingAudioIndices = LinkedList<Int>()
    /**
     * These lists run parallel to the index lists: the n-th info belongs to the n-th index, and
     * tryStartMuxer polls one from each in step.
     */
    val pendingAudioInfos = LinkedList<MediaCodec.BufferInfo>()
    val pendingVideoInfos = LinkedList<MediaCodec.BufferInfo>()
    /**
     * When set, output buffers still go back to their codecs, but their data is not written to the
     * muxer.
     */
    val dropFrames = AtomicBoolean(false)

    var hasVideo = false
    var hasAudio = false
    var virtualDisplay: VirtualDisplay?
    val outputFd: FileDescriptor
    val width: Int
    val height: Int
    val speed = 1.0f
    val context: Context
    val frameRate: Int
    val sampleRate = 44100
    val channelCount = 2
    val isHwEncoder: Boolean
    val isMicMuted: Boolean
    val isPaused: Boolean

    var videoEncoder: VideoEncoderHolder? = null
    var audioEncoder: AudioRecorderHolder? = null
    @JvmField
    var videoFormat: MediaFormat? = null
    var audioFormat: MediaFormat? = null
    val videoProfileLevels = ArrayList<MediaCodecInfo.CodecProfileLevel>()
    val videoCodecNames = ArrayList<String>()
    val audioCodecNames = ArrayList<String>()
    var mediaProjection: MediaProjection? = null
    val supportsHighFps = true
    /**
     * Cleared in init for frame rates up to 60; otherwise start() clears it on the second wrap of
     * codecIndex, after firstPass.
     */
    var useFallbackCodec = true
    var firstPass = true
    /**
     * Index of the next entry of videoCodecNames and videoProfileLevels that start() will use; it
     * wraps to 0 past the end.
     */
    var codecIndex = 0
    var handlerThread: HandlerThread? = null
    @JvmField
    var handler: RecorderHandler? = null
    var playbackPositionUs = 0L
    /**
     * release() releases and drops virtualDisplay only while this is false.
     */
    var ownsDisplay = false
    var muxer: MediaMuxer? = null
    @JvmField
    var muxerStarted = false
    /**
     * First nonzero presentation time seen per track; 0 means none is recorded yet, so writeSample
     * takes the next nonzero time as the base.
     */
    var videoBaseTimeUs = 0L
    var audioBaseTimeUs = 0L
    /**
     * Both output handlers subtract this from each sample time before writing; start() resets it
     * to 0.
     */
    var timeOffsetUs = 0L
    // The encoder bitrate that the recorder computed for the chosen resolution.
    val bitRate = reserved


    init {
        hasVideo = isAudioOnly
        this.scaleFactor = scaleFactor
        // This first pass over all codecs records every AVC encoder together with the first
        // profile-level it advertises. Name and level are appended together, so the two lists stay
        // index-aligned for start().
        for (codecInfo in MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos) {
            if (codecInfo.isEncoder) {
                for (type in codecInfo.supportedTypes) {
                    if (type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)) {
                        videoCodecNames.add(codecInfo.name)
                        videoProfileLevels.add(codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).profileLevels[0])
                    }
                }
            }
        }
        // The second pass collects the names of AAC encoders.
        for (codecInfo in MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos) {
            if (codecInfo.isEncoder) {
                for (type in codecInfo.supportedTypes) {
                    if (type.equals(MediaFormat.MIMETYPE_AUDIO_AAC, ignoreCase = true)) {
                        audioCodecNames.add(codecInfo.name)
                    }
                }
            }
        }
        this.virtualDisplay = virtualDisplay
        this.outputFd = outputFd
        this.width = width
        this.height = height
        hasVideo = isAudioOnly
        hasAudio = isAudioEnabled
        isHwEncoder = true
        isMicMuted = false
        isPaused = false
        this.context = context
        // Unless the recording is audio-only or has audio enabled, the projection stays null, so
        // start() builds no AudioRecorderHolder.
        if (isAudioOnly || isAudioEnabled) {
            this.mediaProjection = mediaProjection
        }
        this.frameRate = frameRate
        // For example, 30 fps clears useFallbackCodec here, while 90 fps leaves it set until
        // start() clears it.
        if (this.frameRate <= 60) {
            useFallbackCodec = false
        }
    }


    /**
     * Wires the existing audio holder and does nothing when there is none. The error handler uses
     * the calling thread's looper. The holder's thread is started before its looper is read, since
     * a HandlerThread has a looper only after start(). Message 0 then begins work on that thread.
     */
    fun prepareAudioRecorder() {
        audioEncoder?.let {
            it.session = ComponentHolder(this)
            it.errorHandler = AudioEventHandler(Looper.myLooper(), it.session)
            it.thread.start()
            val workerHandler = AudioWorkerHandler(it, it.thread.looper)
            it.encoderHandler = workerHandler
            workerHandler.sendEmptyMessage(0)
        }
    }

    fun startVideoEncoder() {
        val callback = ComponentHolder(this)
        val encoder = videoEncoder
        if (encoder != null) {
            // Precondition: the holder has no codec yet, so a second call on the same holder
            // throws IllegalStateException.
            check(encoder.codec == null)
            encoder.session = callback
        }
        if (encoder != null) {
            try {
                val format = encoder.createFormat()
                val codec = MediaCodec.createByCodecName(encoder.codecName)
                try {
                    // The callback is set before configure, as MediaCodec's asynchronous mode
                    // requires; the input surface must be created between configure and start.
                    if (encoder.session != null) {
                        codec.setCallback(encoder.callback)
                    }
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    encoder.surface = codec.createInputSurface()
                    codec.start()
                } catch (e: MediaCodec.CodecException) {
                    e.printStackTrace()
                }
                encoder.codec = codec
            } catch (e: Exception) {
                encoder.releaseCodec()
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes one AAC output buffer or queues it: until the muxer runs with an audio track, the
     * index and info go to the pending lists for tryStartMuxer to replay.
     */
    fun handleAudioOutput(i: Int, info: MediaCodec.BufferInfo) {
        if (isRecording.get()) {
            if (!muxerStarted || audioTrackIndex == -1) {
                pendingAudioIndices.add(i)
                pendingAudioInfos.add(info)
                return
            }

            if (!dropFrames.get()) {
                val buffer = audioEncoder!!.encoder.codec!!.getOutputBuffer(i)!!
                info.presentationTimeUs -= timeOffsetUs
                writeSample(audioTrackIndex, info, buffer)
            }
            // Message 3 carries the buffer index to the audio worker whether or not the data was
            // written.
            Message.obtain(audioEncoder!!.encoderHandler, 3, i, 0).sendToTarget()
            // Flag 4 is BUFFER_FLAG_END_OF_STREAM: the track is marked finished and a stop message
            // jumps the handler queue.
            if ((info.flags and 4) != 0) {
                audioTrackIndex = -1
                sendStopMessage(allTracksFinished = true)
            }
        }
    }

    /**
     * Follows the same flow as handleAudioOutput for video, except that the buffer is released on
     * the codec directly; if that release fails, the holder's codec is released too.
     */
    fun handleVideoOutput(i: Int, info: MediaCodec.BufferInfo) {
        if (isRecording.get()) {
            if (muxerStarted) {
                if (videoTrackIndex != -1) {
                    if (!dropFrames.get()) {
                        val buffer = videoEncoder?.let { it.codec!!.getOutputBuffer(i) }
                        info.presentationTimeUs -= timeOffsetUs
                        if (buffer != null) {
                            writeSample(videoTrackIndex, info, buffer)
                        }
                    }
                    videoEncoder?.let {
                        try {
                            it.codec!!.releaseOutputBuffer(i, false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            it.releaseCodec()
                        }
                    }
                    if ((info.flags and 4) != 0) {
                        videoTrackIndex = -1
                        sendStopMessage(allTracksFinished = true)
                        return
                    }
                    return
                }
            }
            // Reached when the muxer is not started or videoTrackIndex is -1.
            pendingVideoIndices.add(i)
            pendingVideoInfos.add(info)
        }
    }

    /**
     * Tears down in this order: display, formats and track indexes, handler thread, video surface
     * and codec, then the audio worker (message 5 is sent before its thread quits), then the
     * muxer.
     */
    fun release() {
        virtualDisplay?.let {
            if (!ownsDisplay) {
                virtualDisplay?.release()
                virtualDisplay = null
            }
        }
        audioFormat = null
        videoFormat = null
        audioTrackIndex = -1
        videoTrackIndex = -1
        muxerStarted = false
        handlerThread?.quitSafely()
        handlerThread = null
        videoEncoder?.let {
            it.surface?.release()
            it.surface = null
            it.codec?.release()
            it.codec = null
            videoEncoder = null
        }
        audioEncoder?.let {
            it.encoderHandler?.sendEmptyMessage(5)
            it.thread.quitSafely()
            audioEncoder = null
        }
        muxer?.let {
            // Muxer stop and release errors are swallowed; for example, stop() on a muxer that
            // never started throws IllegalStateException.
            try {
                it.stop()
                it.release()
            } catch (e: Exception) {
            }
            muxer = null
        }
        handler = null
    }

    /**
     * Runs release() only while a display is still referenced.
     */
    protected fun finalize() {
        virtualDisplay?.let {
            release()
        }
    }

    /**
     * Posts message 1 with obj 1 or 0 to the front of the handler queue, so it is handled before
     * any pending messages; after release() the handler is null and nothing is sent.
     */
    fun sendStopMessage(allTracksFinished: Boolean) {
        try {
            val message = Message.obtain(handler, 1, if (allTracksFinished) 1 else 0)
            handler?.sendMessageAtFrontOfQueue(message)
        } catch (e: Exception) {
        }
    }

    /**
     * Codec rotation example: with three AVC encoders, codecIndex 3 wraps to 0 and clears
     * firstPass, and the next wrap clears useFallbackCodec. Each call builds fresh holders and a
     * new PlaybackRecorder thread, whose RecorderHandler receives message 0.
     */
    fun start() {
        playbackPositionUs = 0L
        timeOffsetUs = 0L
        if (codecIndex >= videoCodecNames.size) {
            when {
                firstPass -> firstPass = false
                useFallbackCodec -> useFallbackCodec = false
            }
            codecIndex = 0
        }
        val name = videoCodecNames[codecIndex]
        val profileLevel = videoProfileLevels[codecIndex]
        codecIndex++
        videoEncoder = VideoEncoderHolder(width, height, scaleFactor, frameRate, speed, bitRate, name, profileLevel)
        // An audio holder is built only when init kept a projection.
        val recorder = if (hasVideo || hasAudio) {
            mediaProjection?.let {
                AudioRecorderHolder(hasVideo, hasAudio, sampleRate, channelCount, it, null,
                    context, isHwEncoder, isMicMuted, isPaused)
            }
        } else {
            null
        }
        audioEncoder = recorder
        val handlerThread = HandlerThread("PlaybackRecorder")
        handlerThread.start()
        this.handlerThread = handlerThread
        val handler = RecorderHandler(handlerThread.looper, this)
        this.handler = handler
        handler.sendEmptyMessage(0)
    }


    fun writeSample(trackIndex: Int, info: MediaCodec.BufferInfo, sampleBuffer: ByteBuffer?) {
        var buffer = sampleBuffer
        // Flag 2 is BUFFER_FLAG_CODEC_CONFIG; its size is zeroed so config data is never written
        // as a sample.
        if ((info.flags and 2) != 0) {
            info.size = 0
        }
        val endOfStream = (info.flags and 4) != 0
        // Empty buffers without end of stream are skipped. Otherwise times are rebased per track:
        // a first video pts of 5000000 becomes the base and is written as 0, then 5033333 is
        // written as 33333. A pts of 0, or a track matching neither index, stays unchanged.
        if (info.size == 0 && !endOfStream) {
            buffer = null
        } else {
            val pts = info.presentationTimeUs
            if (pts != 0L) {
                if (trackIndex == videoTrackIndex) {
                    if (videoBaseTimeUs == 0L) {
                        videoBaseTimeUs = pts
                        info.presentationTimeUs = 0L
                    } else {
                        info.presentationTimeUs = pts - videoBaseTimeUs
                    }
                } else if (trackIndex == audioTrackIndex) {
                    if (audioBaseTimeUs == 0L) {
                        audioBaseTimeUs = pts
                        info.presentationTimeUs = 0L
                    } else {
                        info.presentationTimeUs = pts - audioBaseTimeUs
                    }
                }
            }
        }
        if (buffer != null) {
            // Narrows the buffer to the window from offset to offset+size that MediaMuxer reads;
            // write errors are only logged.
            buffer.position(info.offset)
            buffer.limit(info.offset + info.size)
            try {
                muxer?.writeSampleData(trackIndex, buffer, info)
            } catch (e: Exception) {
                Log.e("PlaybackRecorder", "writeSampleData: ", e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun tryStartMuxer(recorder: ScreenRecorder) {
            if (recorder.muxerStarted) return
            val vf = recorder.videoFormat ?: return
            if (recorder.audioEncoder != null && recorder.audioFormat == null) return

            // Tracks must be added before MediaMuxer.start().
            recorder.videoTrackIndex = recorder.muxer!!.addTrack(vf)
            if (recorder.audioEncoder != null) {
                recorder.audioTrackIndex = recorder.audioFormat?.let { recorder.muxer!!.addTrack(it) } as Int
            } else {
                recorder.audioTrackIndex = -1
            }
            recorder.muxer?.start()
            recorder.muxerStarted = true

            // flush pending samples
            if (recorder.pendingVideoIndices.isNotEmpty() || recorder.pendingAudioIndices.isNotEmpty()) {
                while (true) {
                    val vi = recorder.pendingVideoInfos.poll() ?: break
                    val index = recorder.pendingVideoIndices.poll()
                    recorder.handleVideoOutput(index!!, vi)
                }
                if (recorder.audioEncoder != null) {
                    while (true) {
                        val ai = recorder.pendingAudioInfos.poll() ?: break
                        val index = recorder.pendingAudioIndices.poll()
                        recorder.handleAudioOutput(index!!, ai)
                    }
                }
            }
        }
    }
}
