package app.config.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The resolution is stored before switching to Main for the ad and dismiss step.
 */
private suspend fun sevenTwentyTask(repository: MediaSettingsDialog) {
    repository.host.setResolution("SEVEN_TWENTY")
    withContext(Dispatchers.Main) {
        ShowAdAndDismissCoroutine(repository)
    }
}
