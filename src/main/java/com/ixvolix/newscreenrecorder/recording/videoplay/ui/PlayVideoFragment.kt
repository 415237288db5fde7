package com.ixvolix.newscreenrecorder.recording.videoplay.ui

import analytics.EventCollectorImpl
import android.content.pm.ActivityInfo
import android.media.AudioTrack
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.support.v4.media.d_2
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.t1_2
import callbacks.FactorySupplier
import callbacks.ListenerEvent
import checks.Verify
import clicks.BackClickListener
import collections.ImmutableSeq
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.applovin.exoplayer2.a.n_2
import com.bumptech.glide.e_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.ui.PlayerView
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import display.ScreenWakeLock
import helpers.DialogHolder
import layouts.RenameDialogBinding
import navigation.ArgumentsLazy
import network.DataFactory
import network.TransferMeterImpl
import playback.PlayVideoViewModel
import player.DeviceInfoData
import player.EventSet
import player.LibraryInfo
import player.MediaEntry
import player.MediaMetadataInfo
import player.PlaybackError
import player.PlaybackRate
import player.PlayerBuilder
import player.PlayerCommands
import player.PlayerFacade
import player.PlayerListener
import player.PositionInfo
import player.TracksInfo
import providers.ScreenWakeLockProvider
import render.RendererSetFactory
import source.SourceFactory
import app.callbacks2.ApiLevelHolder
import text.CaptionGroup
import util.DeviceUtil
import util.Logger
import video.FrameSize
import views.ViewBinder
import java.io.File

class PlayVideoFragment :
    Fragment(),
    PlayerListener {
    var player: PlayerFacade? = null
    var mediaItemIndex = 0
    var playbackPosition = 0L
    var playWhenReady = true
    var videoPath: String? = null
    var videoOrientation: String? = null
    val viewModel = ArgumentsLazy(PlayVideoViewModel::class, t1_2(7, this))
    var binding: RenameDialogBinding? = null
    /**
     * The wake lock is started in onCreateView, resumed in onResume and stopped in onStop.
     */
    val screenWakeLock = DialogHolder.lazyValue(ScreenWakeLockProvider(this, 11))
    val onBackPressedCallback =
        a0_2(4, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_play_video, null, false)
        // missingId always holds the id of the view being looked up, so the exception thrown
        // further down names the first view that was absent.
        var missingId = R.id.navigateBack
        val navigateBack = ViewBinder.findView(R.id.navigateBack, view) as ImageView?
        if (navigateBack != null) {
            missingId = R.id.player_view
            val playerView = ViewBinder.findView(R.id.player_view, view) as PlayerView?
            if (playerView != null) {
                missingId = R.id.progress_bar
                val progressBar = ViewBinder.findView(R.id.progress_bar, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.videoInfo
                    val videoInfo = ViewBinder.findView(R.id.videoInfo, view) as Group?
                    if (videoInfo != null) {
                        missingId = R.id.videoTitle
                        val videoTitle = ViewBinder.findView(R.id.videoTitle, view) as TextView?
                        if (videoTitle != null) {
                            missingId = R.id.view57
                            val divider = ViewBinder.findView(R.id.view57, view)
                            if (divider != null) {
                                binding = RenameDialogBinding(
                                    view as ConstraintLayout,
                                    navigateBack,
                                    playerView,
                                    progressBar,
                                    videoInfo,
                                    videoTitle,
                                    divider
                                )
                                context?.let { c ->
                                    val reporter = FragLifeCycleObserver("play_video_screen", c)
                                    lifecycle.addObserver(reporter)
                                }
                                // A path held by the view model wins over the fragment argument.
                                // The path stays null when neither has one.
                                videoPath =
                                    (viewModel.value as PlayVideoViewModel).videoPath
                                        ?: arguments?.getString("video_path")
                                videoOrientation =
                                    (viewModel.value as PlayVideoViewModel).videoOrientation
                                        ?: arguments?.getString("video_orientation")

                                (screenWakeLock.value as ScreenWakeLock?)?.start()
                                // Any value other than exactly "Portrait", including null, locks
                                // the screen to landscape.
                                if (videoOrientation == "Portrait") {
                                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                } else {
                                    activity?.requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                }

                                player = activity?.let { act ->
                                    val builder = PlayerBuilder(act)
                                    val renderers = RendererSetFactory(act)
                                    // The builder may only be set up while its built flag is
                                    // false. Setting the flag afterwards means a second build
                                    // trips this check.
                                    Verify.checkCondition(!builder.built)
                                    builder.renderersSupplier = FactorySupplier(renderers, 0)
                                    Verify.checkCondition(!builder.built)
                                    builder.built = true
                                    PlayerFacade(builder)
                                }
                                player?.let {
                                    (binding!!.playerView as PlayerView).player = it
                                }

                                // Any exception thrown during player setup is swallowed. The
                                // player then stays without a source or without being prepared.
                                activity?.run {
                                    try {
                                        player?.addListener(this@PlayVideoFragment)
                                        // With no path, no source is set, but playWhenReady, seek
                                        // and prepare still run.
                                        val file = videoPath?.let { File(it) }
                                        val mediaSource = file?.let { videoFile ->
                                            val factory = SourceFactory(
                                                DataFactory(this, DeviceUtil.userAgent(this), 0)
                                            )
                                            val uri = Uri.fromFile(videoFile)
                                            val emptyEntry = MediaEntry.EMPTY
                                            val entryBuilder = d_2()
                                            entryBuilder.b = uri
                                            factory.create(entryBuilder.a())
                                        }
                                        mediaSource?.let { source ->
                                            player?.setSource(source)
                                        }
                                        player?.playWhenReady = playWhenReady
                                        // On first creation this seeks to item 0 at position 0
                                        // with playWhenReady true. After releasePlayer, the saved
                                        // values resume playback where it stopped.
                                        player?.seekTo(mediaItemIndex, 10, playbackPosition, false)
                                        player?.prepare()
                                    } catch (ignored: Exception) {
                                    }
                                }
                                (binding!!.navigateBack as ImageView).setOnClickListener(
                                    BackClickListener(this, 5)
                                )
                                (binding!!.videoTitle as TextView).text = videoPath?.let { File(it).name }
                                val currentBinding = binding!!
                                val root = when (currentBinding.layoutType) {
                                    1 -> currentBinding.root as ConstraintLayout
                                    else -> currentBinding.root as ConstraintLayout
                                }
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        (screenWakeLock.value as ScreenWakeLock?)?.resume()
        // On API 24 and above with an existing player, nothing restarts here. The player is
        // released only in onDestroyView, so onResume does not rebuild it.
        if (ApiLevelHolder.SDK_INT < 24 || player == null) {
            val surfaceView = (binding!!.playerView as PlayerView).f
            if (surfaceView is GLSurfaceView) {
                surfaceView.onResume()
            }
            if (player?.currentPosition!! > 0L) {
                player?.currentIndex()?.let { index ->
                    player?.currentPosition?.let { position ->
                        player?.seekTo(index, 10, position, false)
                    }
                }
            }
            player?.playWhenReady = true
            player?.prepare()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Below API 24 the player is released on pause. From API 24 it is released in
        // onDestroyView instead. This pairs with the API check in onResume.
        if (ApiLevelHolder.SDK_INT < 24) {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        // Stops playback and clears the shown captions.
        val current = player
        // Stopping halts playback and drops the shown captions but keeps the player object, so it
        // can be prepared again later.
        if (current != null) {
            current.checkThread()
            val core = current.core
            core.checkThread()
            core.audioFocus.updateFocus(1, core.playWhenReady)
            core.stopWithError(null)
            val emptyCaptions = CaptionGroup.EMPTY
            val emptyList = ImmutableSeq.EMPTY
            val positionUs = core.playbackInfo.positionUs
            core.currentCues = CaptionGroup(emptyList)
        }
        (screenWakeLock.value as ScreenWakeLock?)?.stop(7)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (ApiLevelHolder.SDK_INT >= 24) {
            releasePlayer()
        }
        // Leaving the screen always restores portrait, whatever orientation the video forced.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Logs an analytics event each time playback starts or stops.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        context?.run {
            if (isPlaying) {
                e_2.r(this, "recordings_video_resume")
            } else {
                e_2.r(this, "recordings_video_pause")
            }
        }
    }

    // Keeps the playback state for a later restart, then releases the player's resources.
    fun releasePlayer() {
        // Position, item index and play flag are saved before release so that the next setup
        // resumes from them. playWhenReady is saved as false when the player is null.
        playbackPosition = player?.currentPosition!!
        mediaItemIndex = player?.currentIndex()!!
        playWhenReady = player?.playWhenReady == true
        val current = player
        if (current != null) {
            current.checkThread()
            val core = current.core
            val message = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(core))).append(" [ExoPlayerLib/2.19.1] [")
                .append(DeviceUtil.DEVICE_DEBUG_INFO).append("] [")
            val registeredModules = LibraryInfo.registeredModules
            val modules = synchronized(LibraryInfo::class.java) {
                LibraryInfo.registeredModulesString
            }
            Logger.info("ExoPlayerImpl", message.append(modules).append("]").toString())
            core.checkThread()
            // A keep-session audio track is only kept below API 21, so only there does it need
            // releasing.
            if (DeviceUtil.SDK_INT < 21) {
                val track: AudioTrack? = core.keepSessionTrack
                if (track != null) {
                    track.release()
                    core.keepSessionTrack = null
                }
            }
            core.noisyReceiver.setEnabled(false)
            core.wakeLockHolder.setStayAwake(false)
            core.wifiLockHolder.setStayAwake(false)
            val audioFocus = core.audioFocus
            audioFocus.listener = null
            audioFocus.abandonFocus()
            // When the internal release reports failure, a listener event is sent now. The
            // listeners are released on the next line, and after that none would receive it.
            if (!core.internalPlayer.release()) {
                core.listeners.sendEvent(10, ListenerEvent(3))
            }
            core.listeners.release()
            core.updateHandler.handler.removeCallbacksAndMessages(null)
            val meter = core.bandwidthMeter
            val collector = core.analyticsCollector
            (meter as TransferMeterImpl).eventDispatcher.removeListener(collector)
            val info = core.playbackInfo
            // A sleeping playback state is woken first, then moved to state 1 with its loading
            // period reset.
            if (info.sleeping) {
                core.playbackInfo = info.copyAwake()
            }
            val idle = core.playbackInfo.copyWithState(1)
            core.playbackInfo = idle
            val reset = idle.copyWithLoadingPeriod(idle.periodId)
            core.playbackInfo = reset
            // Buffered position is set equal to the current position and total buffered duration
            // to zero, so no buffered media is reported after release.
            reset.bufferedPositionUs = reset.positionUs
            core.playbackInfo.totalBufferedDurationUs = 0L
            val analyticsImpl = core.analyticsCollector as EventCollectorImpl
            val handler = analyticsImpl.handler
            Verify.checkNotNullValue(handler)
            handler.post(
                n_2(analyticsImpl, 6)
            )
            core.trackSelector.release()
            core.removeSurfaceCallbacks()
            // Only a surface the player itself owns is released, and the reference is cleared so
            // it is not released twice.
            val surface: Surface? = core.ownedSurface
            if (surface != null) {
                surface.release()
                core.ownedSurface = null
            }
            core.currentCues = CaptionGroup.EMPTY
        }
    }

    override fun onRenderedFirstFrame() {}

    override fun onCues(list: List<Any?>) {}
    override fun onPlayerStateChanged(ready: Boolean, state: Int) {}
    override fun onPositionDiscontinuity() {}
    override fun onRepeatModeChanged(mode: Int) {}
    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onMediaEntryTransition(mediaEntry: MediaEntry?, reason: Int) {}
    override fun onTracksChanged(value: TracksInfo) { }
    override fun onAvailableCommandsChanged(value: PlayerCommands) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    override fun onPlaybackStateChanged(value: Int) { }
    override fun onPositionChanged(index: Int, oldItem: PositionInfo, newItem: PositionInfo) { }
    override fun onDeviceInfoChanged(value: DeviceInfoData) { }
    override fun onLoadingChanged(value: Boolean) { }
    override fun onDeviceVolumeChanged(index: Int, value: Boolean) { }
    override fun onMediaMetadataChanged(value: MediaMetadataInfo) { }
    override fun onPlayerError(value: PlaybackError) { }
    override fun onPlaybackRateChanged(value: PlaybackRate) { }
    override fun onSuppressionReasonChanged(value: Int) { }
    override fun onEvents(value: EventSet) { }
    override fun onMetadata(metadata: Metadata) { }
    override fun onPlayerErrorChanged(value: PlaybackError) { }
    override fun onVideoSizeChanged(value: FrameSize) { }
    override fun onAudioSessionChanged(value: Int) { }
    override fun onSeekProcessed() { }
    override fun onCaptionsChanged(value: CaptionGroup) { }
    override fun onSilenceSkippingChanged(value: Boolean) { }

    companion object {
        const val NO_POSITION = 0
    }
}
