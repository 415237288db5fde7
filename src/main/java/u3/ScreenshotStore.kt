/*
 * A mutable result holder: a list filled in place, and the scanned folder, which is null before
 * any scan.
 */
package u3

import u4.ScreenshotItem

/** What ScreenshotLoader last found: the folder scanned and one item per file. */
class ScreenshotStore {
    @JvmField
    val items = ArrayList<ScreenshotItem>()

    @JvmField
    var folderPath: String? = null
}
