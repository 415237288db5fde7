/*
 * Plays one recorded video file full screen with an ExoPlayer and ties that player to the fragment
 * lifecycle. onCreateView checks the layout's views, reads the path and orientation from the view
 * model or the arguments, and locks the screen orientation. It then builds the player and starts
 * loading the file at the saved item index and position. onResume hides the system bars and
 * prepares the player again when needed, and onStop stops it and shows the bars. The player is
 * released in onPause below API 24 or in onDestroyView from API 24, and releasePlayer saves the
 * position, item index and play-when-ready into fields that the next setup in onCreateView reads.
 */
package com.ixvolix.newscreenrecorder.recording.videoplay.ui

import android.content.pm.ActivityInfo
import androidx.core.view.WindowInsetsCompat
import android.net.Uri
import com.google.android.exoplayer2.text.Cue
import android.os.Bundle
import com.google.android.exoplayer2.MediaItem.Builder as d_2
import android.view.LayoutInflater
import com.google.android.exoplayer2.Player
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.bumptech.glide.e_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.ui.PlayerView
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import androidx.core.view.WindowInsetsControllerCompat as ScreenWakeLock
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentPlayVideoBinding
import androidx.navigation.NavArgsLazy as ArgumentsLazy
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory as DataFactory
import playback.PlayVideoViewModel
import com.google.android.exoplayer2.DeviceInfo as DeviceInfoData
import com.google.android.exoplayer2.Player.Events as EventSet
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.MediaMetadata as MediaMetadataInfo
import com.google.android.exoplayer2.PlaybackException as PlaybackError
import com.google.android.exoplayer2.PlaybackParameters as PlaybackRate
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder
import com.google.android.exoplayer2.Player.Commands as PlayerCommands
import com.google.android.exoplayer2.ExoPlayer as PlayerFacade
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.Player.PositionInfo as PositionInfo
import com.google.android.exoplayer2.Tracks as TracksInfo
import com.google.android.exoplayer2.DefaultRenderersFactory as RendererSetFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory as SourceFactory
import com.google.android.exoplayer2.util.Util as ApiLevelHolder
import com.google.android.exoplayer2.text.CueGroup as CaptionGroup
import com.google.android.exoplayer2.util.Util as DeviceUtil
import com.google.android.exoplayer2.video.VideoSize as FrameSize
import androidx.viewbinding.ViewBindings
import java.io.File

class PlayVideoFragment :
    Fragment(),
    PlayerListener {
    var player: PlayerFacade? = null
    /**
     * These three fields are saved by releasePlayer and applied when onCreateView next sets up a
     * player. Until then they start at the first item, position 0 and playing.
     */
    var mediaItemIndex = 0
    var playbackPosition = 0L
    var playWhenReady = true
    /**
     * videoPath and videoOrientation are filled in onCreateView, each from the view model first
     * and the navigation arguments second. A null path leaves the player with no media source.
     */
    var videoPath: String? = null
    var videoOrientation: String? = null
    /**
     * Built on first access to value from the fragment's arguments, or from an empty Bundle when
     * there are none.
     */
    val viewModel = ArgumentsLazy(PlayVideoViewModel::class) { arguments ?: Bundle() }
    var binding: FragmentPlayVideoBinding? = null
    /**
     * Null when the fragment has no activity at the first access. Because lazy caches its first
     * result, that null or that controller is kept for the fragment's life.
     */
    val screenWakeLock = lazy { activity?.window?.let { ScreenWakeLock(it, it.decorView) } }
    // system back and the back arrow: leave the player, flagging the feedback after the first and fourth video
    val onBackPressedCallback = androidx.activity.a0_2(4, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and not attached; the fragment framework adds the returned root.
        val view = layoutInflater.inflate(R.layout.fragment_play_video, null, false)
        // missingId always names the view being looked up, so a failed lookup reports that id. The
        // checks run navigateBack, player_view, progress_bar, videoInfo, videoTitle, view57 and
        // stop at the first missing one. For example, a layout without videoInfo fails there with
        // missingId equal to R.id.videoInfo.
        var missingId = R.id.navigateBack
        val navigateBack = ViewBindings.findChildViewById<ImageView>(view, R.id.navigateBack)
        if (navigateBack != null) {
            missingId = R.id.player_view
            val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view)
            if (playerView != null) {
                missingId = R.id.progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                if (progressBar != null) {
                    missingId = R.id.videoInfo
                    val videoInfo = ViewBindings.findChildViewById<Group>(view, R.id.videoInfo)
                    if (videoInfo != null) {
                        missingId = R.id.videoTitle
                        val videoTitle = ViewBindings.findChildViewById<TextView>(view, R.id.videoTitle)
                        if (videoTitle != null) {
                            missingId = R.id.view57
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view57)
                            if (divider != null) {
                                // The binding is made only after every required child has been
                                // found.
                                binding = FragmentPlayVideoBinding.bind(view)
                                // The lifecycle observer is registered only when a context is
                                // there, under the screen name play_video_screen.
                                context?.let { c ->
                                    val reporter = FragLifeCycleObserver("play_video_screen", c)
                                    lifecycle.addObserver(reporter)
                                }
                                // For example, a null view model path with a video_path argument
                                // gives that argument. If both are null, videoPath stays null and
                                // no media is loaded below.
                                videoPath =
                                    (viewModel.value as PlayVideoViewModel).videoPath
                                        ?: arguments?.getString("video_path")
                                videoOrientation =
                                    (viewModel.value as PlayVideoViewModel).videoOrientation
                                        ?: arguments?.getString("video_orientation")

                                (screenWakeLock.value as ScreenWakeLock?)?.start()
                                // The lists store the localized "portrait"; anything else locks
                                // the screen to landscape.
                                if (videoOrientation == "Portrait" || videoOrientation == getString(R.string.portrait)) {
                                    // Matching is exact and case-sensitive: the literal Portrait
                                    // or the localized string, nothing else.
                                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                } else {
                                    activity?.requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                }

                                // No player is built when the fragment has no activity. In that
                                // case every player?. call below does nothing.
                                player = activity?.let { act ->
                                    val renderers = RendererSetFactory(act)
                                    PlayerBuilder(act, renderers).build()
                                }
                                // The view shows this player's video and controls.
                                player?.let {
                                    (binding!!.playerView as PlayerView).player = it
                                }

                                activity?.run {
                                    // Any exception from adding the listener, building the source
                                    // or preparing is caught and dropped, so the view is still
                                    // returned.
                                    try {
                                        player?.addListener(this@PlayVideoFragment)
                                        val file = videoPath?.let { File(it) }
                                        // Only local files are read: the path becomes a file Uri,
                                        // and a progressive source loads it through a data source
                                        // factory whose user agent carries the ScreenRecorder
                                        // name.
                                        val mediaSource = file?.let { videoFile ->
                                            val factory = SourceFactory(
                                                DataFactory(this, DeviceUtil.getUserAgent(this, "ScreenRecorder"))
                                            )
                                            val uri = Uri.fromFile(videoFile)
                                            val entryBuilder = d_2()
                                            entryBuilder.setUri(uri)
                                            factory.createMediaSource(entryBuilder.build())
                                        }
                                        mediaSource?.let { source ->
                                            player?.setMediaSource(source)
                                        }
                                        // Play-when-ready and the seek are set before prepare.
                                        // Loading therefore starts at the saved index and position
                                        // and plays once ready if playWhenReady is true.
                                        player?.playWhenReady = playWhenReady
                                        player?.seekTo(mediaItemIndex, playbackPosition)
                                        player?.prepare()
                                    } catch (ignored: Exception) {
                                    }
                                }
                                (binding!!.navigateBack as ImageView).setOnClickListener(
                                    { onBackPressedCallback.handleOnBackPressed() }
                                )
                                (binding!!.videoTitle as TextView).text = videoPath?.let { File(it).name }
                                val currentBinding = binding!!
                                val root = currentBinding.root as ConstraintLayout
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a required view is absent; the message carries the
        // resource name of missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onResume() {
        super.onResume()
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed,
        // and each resume adds it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        (screenWakeLock.value as ScreenWakeLock?)?.resume()
        // On API 24 and above an existing player is prepared again only when onStop left it idle.
        if (ApiLevelHolder.SDK_INT < 24 || player == null || player?.playbackState == Player.STATE_IDLE) {
            // The PlayerView is resumed, then the player seeks to its own current position when
            // that is past 0 and is prepared again. Example: onStop stopped the player at 5000 ms,
            // the state is idle, so it seeks to 5000 ms in the current item and prepares.
            binding?.playerView?.onResume()
            if ((player?.currentPosition ?: 0L) > 0L) {
                player?.currentMediaItemIndex?.let { index ->
                    player?.currentPosition?.let { position ->
                        player?.seekTo(index, position)
                    }
                }
            }
            // Playing is forced on here whatever playWhenReady was saved.
            player?.playWhenReady = true
            player?.prepare()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Below API 24 the player is released at pause; from API 24 it is released in
        // onDestroyView instead.
        if (ApiLevelHolder.SDK_INT < 24) {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        // Stops playback and clears the shown captions.
        val current = player
        // stop leaves the player idle, and onResume checks for that state before preparing again.
        current?.stop()
        (screenWakeLock.value as ScreenWakeLock?)?.stop(7)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped because the view is gone; from API 24 the player is released
        // after it.
        binding = null
        if (ApiLevelHolder.SDK_INT >= 24) {
            releasePlayer()
        }
        // The orientation returns to portrait whatever onCreateView forced for the video.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The player calls this on each change of its playing state. True picks the resume event name
     * and false the pause name.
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
        // The !! requires a player, so a null player throws here. The three values are read before
        // release so the next setup in onCreateView can restore them.
        playbackPosition = player?.currentPosition!!
        mediaItemIndex = player?.currentMediaItemIndex!!
        playWhenReady = player?.playWhenReady == true
        val current = player
        current?.release()
    }

    /**
     * The remaining listener callbacks are empty, so those player events have no effect on the
     * fragment.
     */
    override fun onRenderedFirstFrame() {}

    override fun onCues(list: List<Cue>) {}
    override fun onPlayerStateChanged(ready: Boolean, state: Int) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRepeatModeChanged(mode: Int) {}
    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onMediaItemTransition(mediaEntry: MediaEntry?, reason: Int) {}
    override fun onTracksChanged(value: TracksInfo) { }
    override fun onAvailableCommandsChanged(value: PlayerCommands) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    override fun onPlaybackStateChanged(value: Int) { }
    override fun onPositionDiscontinuity(oldItem: PositionInfo, newItem: PositionInfo, index: Int) { }
    override fun onDeviceInfoChanged(value: DeviceInfoData) { }
    override fun onLoadingChanged(value: Boolean) { }
    override fun onDeviceVolumeChanged(index: Int, value: Boolean) { }
    override fun onMediaMetadataChanged(value: MediaMetadataInfo) { }
    override fun onPlayerError(value: PlaybackError) { }
    override fun onPlaybackParametersChanged(value: PlaybackRate) { }
    override fun onPlaybackSuppressionReasonChanged(value: Int) { }
    override fun onEvents(player: Player, value: EventSet) { }
    override fun onMetadata(metadata: Metadata) { }
    override fun onPlayerErrorChanged(value: PlaybackError?) { }
    override fun onVideoSizeChanged(value: FrameSize) { }
    override fun onAudioSessionIdChanged(value: Int) { }
    override fun onCues(value: CaptionGroup) { }
    override fun onSkipSilenceEnabledChanged(value: Boolean) { }

    // the window's system bars: hidden while playing, shown again on stop
    private fun ScreenWakeLock.start() {
        // Bars hidden later by resume come back briefly on a swipe and then hide again.
        systemBarsBehavior = ScreenWakeLock.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Called from onResume; hides all system bar types together.
     */
    private fun ScreenWakeLock.resume() = hide(WindowInsetsCompat.Type.systemBars())

    /**
     * Shows the bar types in the given mask; onStop passes 7.
     */
    private fun ScreenWakeLock.stop(types: Int) = show(types)

    companion object {
        const val NO_POSITION = 0
    }
}
