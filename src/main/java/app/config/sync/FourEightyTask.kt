package app.config.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The resolution is saved first, then the UI is updated on Main, since views must be touched
 * there.
 */
private suspend fun fourEightyTask(repository: MediaSettingsDialog) {
    repository.host.setResolution("FOUR_EIGHTY")
    withContext(Dispatchers.Main) {
        updateFourEightyUi(repository)
    }
}
