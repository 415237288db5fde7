package sortdialog

import lifecycleutil.NavHelper

import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog

class SortingOptionsStarter(private val dialog: SortingOptionsDialog) {
    suspend fun start() {
        // Bound to the view lifecycle, not the dialog; builds a fresh collector per run.
        NavHelper.repeatOnLifecycle(dialog.viewLifecycleOwner) {
            SortingOptionsCollector(dialog).collectState()
        }
    }
}
