/*
 * Plays a looping guide video in a PlayerView and wires a next button to TrimGuideClickListener.
 * onCreateView inflates the layout and checks five children, keeping the player view and the next
 * button in the binding. onViewCreated builds a new VideoPlayer, attaches it to that view, picks
 * the dark or light asset by NetworkUtils.isDarkMode, and starts playback. Afterwards playback
 * follows the lifecycle: it pauses in onPause, plays in onResume if not already playing, and is
 * released in onDestroyView. A recreated view therefore gets a fresh player.
 */
package com.ixvolix.newscreenrecorder.recording.setting.ui

import actions.TrimGuideClickListener
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import collect.ArrayBackedList
import guidebindings.AutoTrimGuideBinding
import java.util.Collections
import media.ClipOptions
import media.ClipOptionsBuilder
import media.LiveOptions
import media.LiveOptionsBuilder
import media.LocalMediaInfo
import media.MediaDetails
import media.MediaEntry
import media.RequestDetails
import playback.VideoPlayer
import playback.VideoPlayerBuilder
import utils.NetworkUtils
import views.ViewBindings

class AutoTrimHowToUseFragment : Fragment() {

    var binding: AutoTrimGuideBinding? = null
    /**
     * This is assigned only in onViewCreated, and only when context is non-null. onPause, onResume
     * and onDestroyView all read it and rely on that assignment having happened.
     */
    lateinit var player: VideoPlayer

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558549, container, false)
        // Id of the view reported when a required view is missing
        var id = 2131363122
        val playerView = ViewBindings.findChildViewById(2131363122, view) as PlayerView?
        if (playerView != null) {
            id = 2131363490
            if (ViewBindings.findChildViewById(2131363490, view) as TextView? != null) {
                id = 2131363491
                if (ViewBindings.findChildViewById(2131363491, view) as TextView? != null) {
                    id = 2131363493
                    if (ViewBindings.findChildViewById(2131363493, view) as TextView? != null) {
                        id = 2131363714
                        val nextButton = ViewBindings.findChildViewById(2131363714, view) as TextView?
                        if (nextButton != null) {
                            val layout = view as ConstraintLayout
                            binding = AutoTrimGuideBinding(layout, playerView, nextButton)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released along with the view. onViewCreated builds a new one if the view
        // is recreated, so a released player is never reused.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // The check avoids calling play on a player that is already playing.
        if (!player.isPlaying()) {
            player.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { myContext ->
            player = VideoPlayerBuilder(myContext).build()
            (binding!!.playerView as PlayerView).player = player
            // Both branches build the same MediaEntry with empty option and request objects. Only
            // the asset path differs, and isDarkMode chooses it.
            val media = if (NetworkUtils.isDarkMode(myContext)) {
                val clipBuilder = ClipOptionsBuilder()
                val streamKeys: List<Nothing> = Collections.emptyList()
                val emptyList = ArrayBackedList.EMPTY
                val liveBuilder = LiveOptionsBuilder()
                val requestDetails = RequestDetails.EMPTY
                val uri: Uri? = Uri.parse("asset:///auto_trim_video_dark.mp4")
                // localInfo is null only if parse yields null, in which case the entry carries no
                // local media.
                val localInfo = if (uri != null) LocalMediaInfo(uri, null, null, streamKeys, emptyList, -9223372036854775807L) else null
                MediaEntry("", ClipOptions(clipBuilder), localInfo, LiveOptions(liveBuilder), MediaDetails.EMPTY, requestDetails)
            } else {
                val clipBuilder = ClipOptionsBuilder()
                val streamKeys: List<Nothing> = Collections.emptyList()
                val emptyList = ArrayBackedList.EMPTY
                val liveBuilder = LiveOptionsBuilder()
                val requestDetails = RequestDetails.EMPTY
                val uri: Uri? = Uri.parse("asset:///auto_trim_video_light.mp4")
                val localInfo = if (uri != null) LocalMediaInfo(uri, null, null, streamKeys, emptyList, -9223372036854775807L) else null
                MediaEntry("", ClipOptions(clipBuilder), localInfo, LiveOptions(liveBuilder), MediaDetails.EMPTY, requestDetails)
            }

            // The item and repeat mode are set before prepare loads the item. play then starts
            // playback.
            player.setMediaItem(media)
            player.setRepeatMode(2)
            player.prepare()
            player.play()
        }

        (binding!!.nextButton as TextView).setOnClickListener(TrimGuideClickListener(this, 0))


    }
}
