/*
 * Passes each value of the host's resolutionFlow to ResolutionSelectCoroutine. Collection does not
 * return until the flow completes or the coroutine is cancelled.
 */
package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
private suspend fun observeFlowTask(repository: MediaSettingsDialog) {
    repository.host.resolutionFlow.collect { ResolutionSelectCoroutine(repository, null).invoke(it, null) }
}

/** The coroutine block the dialog's click listener launches. */
class ObserveFlowTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observeFlowTask(owner)
}
