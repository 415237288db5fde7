/*
 * The callbacks that the trimmed-videos rows and delete results make into their screen.
 */
package trimlist

/** The trimmed-videos screen as its rows and delete results see it. */
interface TrimmedVideosAdapterListener {
    fun loadIfPermitted()

    fun onReset()

    fun onListCleared()

    fun showInterstitialAndOpen(path: String, orientation: String)
}
