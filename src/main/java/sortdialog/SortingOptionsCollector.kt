package sortdialog

import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog

/**
 * Pairs the view model's sortingOptionsState with a collector bound to this dialog.
 */
class SortingOptionsCollector(private val dialog: SortingOptionsDialog) {
    suspend fun collectState() {
        dialog.viewModel.value.sortingOptionsState.collect(SortingOptionsStateCollector(dialog))
    }
}
