/*
 * Passes each UI state from the screenshot view model to ScreenshotListUpdater, which redraws the
 * list and ad slot.
 */
package app.screenshots

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import kotlinx.coroutines.flow.collectLatest

object ScreenshotFlowCollector {

    suspend fun run(fragment: ScreenshotFragment) {

        fragment.viewModel.uiState.collectLatest { state ->

            ScreenshotListUpdater.update(state,fragment)
        }
    }
}
