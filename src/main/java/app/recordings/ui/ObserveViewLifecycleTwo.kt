package app.recordings.ui

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import helpers.NavHelper

/**
 * Reads getViewLifecycleOwner(), which throws if the fragment has no view at call time.
 */
suspend fun observeViewLifecycleTwo(fragment: VideoListFragment) {
    val lifecycleOwner = fragment.getViewLifecycleOwner()
    NavHelper.runWithLifecycle(lifecycleOwner) { collectVideosSuspend(fragment) }
}
