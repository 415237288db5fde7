package app.config.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The frame rate is persisted off the main thread, then the ad or dismiss step runs on Main.
 */
private suspend fun defaultFpsTask(repository: MediaSettingsDialog) {
    repository.host.setFrameRate("DEFAULT_FPS")
    withContext(Dispatchers.Main) {
        ShowAdOrDismissCoroutine(repository)
    }
}
