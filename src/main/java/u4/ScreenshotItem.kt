/*
 * A plain mutable screenshot record; all four texts start empty and callers fill them in.
 */
package u4

/** One screenshot of the list: its file name and path, and its date and size as shown. */
class ScreenshotItem {
    @JvmField
    var path: String = ""

    @JvmField
    var name: String = ""

    @JvmField
    var size: String = ""

    @JvmField
    var date: String = ""
}
