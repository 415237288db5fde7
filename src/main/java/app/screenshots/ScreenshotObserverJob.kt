/*
 * Keeps ScreenshotFlowCollector running only while the fragment's view is at least STARTED.
 * repeatOnLifecycle cancels the collector below that state and restarts it on return.
 */
package app.screenshots

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment

object ScreenshotObserverJob {

    suspend fun run(fragment: ScreenshotFragment) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScreenshotFlowCollector.run(fragment)
        }
    }
}
