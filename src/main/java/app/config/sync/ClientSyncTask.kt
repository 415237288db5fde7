package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Selects mic only and clears the other audio flags; with a null repository the writes are
 * skipped.
 */
private suspend fun clientSyncTask(scope: CoroutineScope, client: SettingsInjector) {
    client.settingsRepository?.setEnableMic(true)
    client.settingsRepository?.setEnableSystemAudio(false)
    client.settingsRepository?.setEnableMute(false)
    client.settingsRepository?.setMicAndInternalAudio(false)
    withContext(Dispatchers.Main) {
        ResolutionDialogAdDismissB(client)
    }
    // The scope is cancelled only after the dialog step has returned.
    scope.cancel()
}
