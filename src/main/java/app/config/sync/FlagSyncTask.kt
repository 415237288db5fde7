package app.config.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Selects system audio only and clears the other three flags; with a null repository nothing is
 * saved but the dialog still runs.
 */
private suspend fun flagSyncTask(scope: CoroutineScope, client: SettingsInjector) {
    client.settingsRepository?.setEnableSystemAudio(true)
    client.settingsRepository?.setEnableMic(false)
    client.settingsRepository?.setEnableMute(false)
    client.settingsRepository?.setMicAndInternalAudio(false)
    withContext(Dispatchers.Main) {
        ResolutionDialogAdDismissA(client)
    }
    // Cancelling after the Main step ends the scope so no further work runs in it.
    scope.cancel()
}
