/*
 * Each light/dark mode value goes to lightDarkModeCollector, and the call stays suspended until
 * the flow ends or is cancelled.
 */
package app.settings.flow

import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel

// Observe Light/Dark mode changes
private suspend fun observeFlowF(viewModel: SettingsViewModel) {
    viewModel.dataStoreManager.lightDarkModeFlow.collect(lightDarkModeCollector(viewModel))
}
