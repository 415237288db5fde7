/*
 * Switches the recording audio to the combined microphone-and-internal choice from a coroutine
 * that the dialog click launches. The four settings writes run first. Then the
 * ResolutionDialogAdDismissC block runs on the main thread, and finally the launching scope is
 * cancelled.
 */
package app.config.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Selects microphone and internal audio together and clears the other audio flags.
 */
private suspend fun toggleConfigFlags(scope: CoroutineScope, client: SettingsInjector) {
    // Each of these writes is skipped when settingsRepository is null, so with no repository only
    // the dialog block and the cancel take effect.
    client.settingsRepository?.setMicAndInternalAudio(true)
    client.settingsRepository?.setEnableMic(false)
    client.settingsRepository?.setEnableSystemAudio(false)
    client.settingsRepository?.setEnableMute(false)
    withContext(Dispatchers.Main) {
        ResolutionDialogAdDismissC(client, null).invoke(this, null)
    }
    scope.cancel()
}

/** The coroutine block the dialog's click listener launches. */
class ToggleConfigFlags(private val owner: SettingsInjector, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleConfigFlags(scope, owner)
}
