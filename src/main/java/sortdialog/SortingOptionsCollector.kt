/*
 * Collects the dialog view model's sorting-options state flow and passes each emitted state to a
 * new SortingOptionsStateCollector. `collectState` stays suspended while the flow is being
 * collected.
 */
package sortdialog

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog

class SortingOptionsCollector(private val dialog: SortingOptionsDialog) {
    suspend fun collectState() {
        dialog.viewModel.value.sortingOptionsState.collect { state ->
            suspendCoroutineUninterceptedOrReturn<Any?> { SortingOptionsStateCollector(dialog, null).invoke(state, it) }
        }
    }
}
