/*
 * As an OnCheckedChangeListener, the tab gets the header checkbox's changes directly; the other
 * calls act on the tab's own selection or report the result of a system request.
 */
package holder

import android.widget.CompoundButton

/**
 * The list tab shown in the main screen (recordings, screenshots, trimmed videos): the main
 * screen's header hands it select-all, delete and share of the selected items.
 */
interface MainFragmentHolder : CompoundButton.OnCheckedChangeListener {
    fun showDeleteDialog()

    fun shareSelectedVideos()

    /** The system deleted the selected files (Android 11+ delete request). */
    fun onFilesDeleted()

    /** The system allowed the rename and the file was moved (Android 11+ write request). */
    fun onFileRenamed()
}
