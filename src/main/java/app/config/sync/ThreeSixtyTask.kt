/*
 * ResolutionClickListener index 2 launches this on the dialog's IO scope. It stores THREE_SIXTY
 * through the dialog's host, then runs ShowAdOrDismissCoroutine on Main.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The resolution is saved, then the dialog ad and dismiss step runs on Main.
 */
private suspend fun threeSixtyTask(repository: MediaSettingsDialog) {
    repository.host.setResolution("THREE_SIXTY")
    // The same Main hop as the other resolution tasks; only the stored value differs.
    withContext(Dispatchers.Main) {
        ShowAdOrDismissCoroutine(repository, null).invoke(this, null)
    }
}

/** The coroutine block the dialog's click listener launches. */
class ThreeSixtyTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = threeSixtyTask(owner)
}
