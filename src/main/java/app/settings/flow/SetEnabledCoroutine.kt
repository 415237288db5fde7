package app.settings.flow

import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes through the settings store, so the value lands where its readers observe it.
 */
private suspend fun setEnabledCoroutine(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.dataStoreManager.setShowFloatingControlsWhileRecording(enabled)
}

/** The coroutine block that SettingsSwitchListener launches for the floating-controls switch. */
class SetEnabledCoroutine(private val viewModel: SettingsViewModel, private val enabled: Boolean, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setEnabledCoroutine(viewModel, enabled)
}
