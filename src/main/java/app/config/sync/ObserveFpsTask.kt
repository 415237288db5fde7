/*
 * Keeps the frame-rate dialog's radio buttons in step with the stored frame rate for as long as
 * the launching scope lives.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until cancelled; each frame-rate emission checks the matching radio button.
 */
private suspend fun observeFpsTask(repository: MediaSettingsDialog) {
    // Each emission builds a new FpsSelectionCoroutine and waits for it before the next value is
    // taken.
    repository.host.frameRateFlow.collect { FpsSelectionCoroutine(repository, null).invoke(it, null) }
}

/** The coroutine block the dialog's click listener launches. */
class ObserveFpsTask(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observeFpsTask(owner)
}
