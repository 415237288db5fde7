/*
 * Stores the default frame rate through the dialog's host, then switches to the main dispatcher to
 * run ShowAdOrDismissCoroutine on the same dialog. DefaultFpsTask wraps this as a suspend block
 * and does not use the scope it receives.
 */
package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun defaultFpsTask(repository: MediaSettingsDialog) {
    repository.host.setFrameRate("DEFAULT_FPS")
    withContext(Dispatchers.Main) {
        ShowAdOrDismissCoroutine(repository, null).invoke(this, null)
    }
}

/** The coroutine block the dialog's click listener launches. */
class DefaultFpsTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = defaultFpsTask(owner)
}
