/*
 * Stores the SIXTY frame rate through the dialog's host, then switches to the main dispatcher to
 * run FpsDialogAdDismissB on the same dialog. SixtyFpsTask wraps this as a suspend block and
 * ignores the scope it receives.
 */
package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun sixtyFpsTask(repository: MediaSettingsDialog) {
    repository.host.setFrameRate("SIXTY")
    withContext(Dispatchers.Main) {
        FpsDialogAdDismissB(repository, null).invoke(this, null)
    }
}

/** The coroutine block the dialog's click listener launches. */
class SixtyFpsTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sixtyFpsTask(owner)
}
