package app.settings.flow

import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel

/**
 * Writes through the settings store, so the value lands where its readers observe it.
 */
private suspend fun setEnabledCoroutine(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.dataStoreManager.setShowFloatingControlsWhileRecording(enabled)
}
