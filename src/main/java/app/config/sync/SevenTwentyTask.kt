/*
 * Stores the SEVEN_TWENTY resolution through the dialog's host, then switches to the main
 * dispatcher to run ShowAdAndDismissCoroutine on the same dialog. SevenTwentyTask wraps this as a
 * suspend block and does not use the scope it receives.
 */
package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun sevenTwentyTask(repository: MediaSettingsDialog) {
    repository.host.setResolution("SEVEN_TWENTY")
    withContext(Dispatchers.Main) {
        ShowAdAndDismissCoroutine(repository, null).invoke(this, null)
    }
}

/** The coroutine block the dialog's click listener launches. */
class SevenTwentyTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sevenTwentyTask(owner)
}
