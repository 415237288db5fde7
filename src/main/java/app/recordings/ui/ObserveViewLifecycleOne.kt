/*
 * Hands the fragment's view lifecycle owner and a VideoListStateCollector to
 * NavHelper.runWithLifecycle, suspending as long as that call does.
 */
package app.recordings.ui

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import helpers.NavHelper

suspend fun observeViewLifecycleOne(fragment: VideoListFragment) {
    val lifecycleOwner = fragment.getViewLifecycleOwner()
    NavHelper.runWithLifecycle(lifecycleOwner, VideoListStateCollector(fragment))
}
