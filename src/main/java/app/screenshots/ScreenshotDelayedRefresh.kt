/*
 * Waits 1500 ms, then clears selection and refreshes the fragment's adapter; nothing happens if
 * the adapter is null.
 */
package app.screenshots

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import kotlinx.coroutines.delay

object ScreenshotDelayedRefresh {

    suspend fun run(fragment: ScreenshotFragment) {
        delay(1500)
        fragment.adapter?.clearSelectionAndRefresh()
    }
}
