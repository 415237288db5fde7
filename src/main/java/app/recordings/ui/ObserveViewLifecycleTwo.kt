package app.recordings.ui

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the video list state while the fragment's view is at least STARTED. Collection is
 * cancelled on stop and restarted on each new start.
 */
suspend fun observeViewLifecycleTwo(fragment: VideoListFragment) {
    val lifecycleOwner = fragment.getViewLifecycleOwner()
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectVideosSuspend(fragment) }
}
