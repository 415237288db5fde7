/*
 * Runs the sorting-options collection only while the dialog's view lifecycle is at least STARTED.
 * It cancels the collection on stop and starts a fresh collector each time the lifecycle returns
 * to STARTED.
 */
package sortdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog

class SortingOptionsStarter(private val dialog: SortingOptionsDialog) {
    suspend fun start() {
        dialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SortingOptionsCollector(dialog).collectState()
        }
    }
}
