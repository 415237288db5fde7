/*
 * Stores the NINETY frame rate through the dialog's host, then runs FpsDialogAdDismissC on Main.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The frame rate is saved, then the dialog ad and dismiss step runs on Main.
 */
private suspend fun loadNinetyConfig(repository: MediaSettingsDialog) {
    repository.host.setFrameRate("NINETY")
    // This step acts on the dialog, so it needs Dispatchers.Main; withContext waits for it before
    // the coroutine completes.
    withContext(Dispatchers.Main) {
        FpsDialogAdDismissC(repository, null).invoke(this, null)
    }
}

/** The coroutine block the dialog's click listener launches. */
class LoadNinetyConfig(private val owner: MediaSettingsDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadNinetyConfig(owner)
}
