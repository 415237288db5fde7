/*
 * Sets the audio source to microphone only by turning the mic on and the system-audio, mute and
 * mixed mic-and-internal flags off. It then runs ResolutionDialogAdDismissB on the main dispatcher
 * and cancels the scope it was given.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

private suspend fun clientSyncTask(scope: CoroutineScope, client: SettingsInjector) {
    // If settingsRepository is null, every write is skipped but the dialog step still runs.
    client.settingsRepository?.setEnableMic(true)
    client.settingsRepository?.setEnableSystemAudio(false)
    client.settingsRepository?.setEnableMute(false)
    client.settingsRepository?.setMicAndInternalAudio(false)
    withContext(Dispatchers.Main) {
        ResolutionDialogAdDismissB(client, null).invoke(this, null)
    }
    // This runs after the main-thread step returns.
    scope.cancel()
}

/** The coroutine block the dialog's click listener launches. */
class ClientSyncTask(private val owner: SettingsInjector, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clientSyncTask(scope, owner)
}
