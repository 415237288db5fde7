/*
 * Stores the FOUR_EIGHTY resolution through the dialog's host, then switches to the main
 * dispatcher to run FpsDialogAdDismissC on the same dialog. FourEightyTask wraps this as a suspend
 * block and does not use the scope it receives.
 */
package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun fourEightyTask(repository: MediaSettingsDialog) {
    repository.host.setResolution("FOUR_EIGHTY")
    withContext(Dispatchers.Main) {
        FpsDialogAdDismissC(repository, null).invoke(this, null)
    }
}

/** The coroutine block the dialog's click listener launches. */
class FourEightyTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fourEightyTask(owner)
}
