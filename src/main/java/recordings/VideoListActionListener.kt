/*
 * The callback the recordings list uses to open a row's video.
 */
package recordings

/** Opens a recording of the list in the player (after the interstitial). */
interface VideoListActionListener {
    fun showInterstitial(path: String, orientation: String)
}
