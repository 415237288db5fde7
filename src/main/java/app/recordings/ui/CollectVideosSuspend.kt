/*
 * Collects the fragment's view-model UI state with the collector that VideoListFragment provides.
 */
package app.recordings.ui

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment

suspend fun collectVideosSuspend(fragment: VideoListFragment) {
    val videosFlow = fragment.vm.uiState
    val collector = VideoListFragment.collectVideos(fragment)
    videosFlow.collect(collector)
}
