package app.config.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The frame rate is saved, then the dialog ad and dismiss step runs on Main.
 */
private suspend fun thirtyFpsTask(repository: MediaSettingsDialog) {
    repository.host.setFrameRate("THIRTY")
    withContext(Dispatchers.Main) {
        FpsDialogAdDismissA(repository)
    }
}
