package app.screenshots

import a0.y0
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment

object ScreenshotObserverJob {

    suspend fun run(fragment: ScreenshotFragment) {
        // Ties the collection to the view lifecycle owner, so it follows the view and not the
        // fragment.
        fragment.viewLifecycleOwner.y0 {
            ScreenshotFlowCollector.run(fragment)
        }
    }
}
