/*
 * Sets the audio source to system audio only by turning system audio on and the mic, mute and
 * mixed mic-and-internal flags off. It then runs ResolutionDialogAdDismissA on the main dispatcher
 * and cancels the scope it was given.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

private suspend fun flagSyncTask(scope: CoroutineScope, client: SettingsInjector) {
    // If settingsRepository is null, every write is skipped but the dialog step still runs.
    client.settingsRepository?.setEnableSystemAudio(true)
    client.settingsRepository?.setEnableMic(false)
    client.settingsRepository?.setEnableMute(false)
    client.settingsRepository?.setMicAndInternalAudio(false)
    withContext(Dispatchers.Main) {
        ResolutionDialogAdDismissA(client, null).invoke(this, null)
    }
    // This runs after the main-thread step returns.
    scope.cancel()
}

/** The coroutine block the dialog's click listener launches. */
class FlagSyncTask(private val owner: SettingsInjector, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flagSyncTask(scope, owner)
}
