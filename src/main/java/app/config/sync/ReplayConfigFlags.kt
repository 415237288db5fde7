/*
 * The coroutine for the sound dialog's mute option: it writes the four audio flags, runs
 * ResolutionDialogAdDismissD on Main, and then cancels the launching scope.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Selects mute (no audio) and clears the other audio flags.
 */
private suspend fun replayConfigFlags(scope: CoroutineScope, client: SettingsInjector) {
    // With a null repository every write is skipped, but the Main step still runs. The other flags
    // are cleared before mute is set.
    client.settingsRepository?.setMicAndInternalAudio(false)
    client.settingsRepository?.setEnableMic(false)
    client.settingsRepository?.setEnableSystemAudio(false)
    client.settingsRepository?.setEnableMute(true)
    withContext(Dispatchers.Main) {
        ResolutionDialogAdDismissD(client, null).invoke(this, null)
    }
    // Runs only after the Main step returns, and stops any other coroutine still running in the
    // same scope.
    scope.cancel()
}

/** The coroutine block the dialog's click listener launches. */
class ReplayConfigFlags(private val owner: SettingsInjector, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replayConfigFlags(scope, owner)
}
