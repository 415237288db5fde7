/*
 * The callbacks that list rows and delete results make into their screen.
 */
package recordings

/** The recordings list screen as its rows and delete results see it: load the folder again, drop the selection. */
interface VideoListHost {
    fun refreshVideos()

    fun handleClearEvent()
}
