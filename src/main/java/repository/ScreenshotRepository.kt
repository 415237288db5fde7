/*
 * An injectable holder of one ScreenshotStore, created empty along with the repository.
 */
package repository

import javax.inject.Inject
import u3.ScreenshotStore

/** The screenshot list's source: ScreenshotLoader scans Pictures/MyScreenShots into [store]. */
class ScreenshotRepository @Inject constructor() {
    @JvmField
    val store = ScreenshotStore()
}
