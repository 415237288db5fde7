/*
 * Each resolution value goes to resolutionCollector, and the call stays suspended until the flow
 * ends or is cancelled.
 */
package app.settings.flow

import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel

// Observe resolution changes
private suspend fun observeFlowI(viewModel: SettingsViewModel) {
    viewModel.dataStoreManager.resolutionFlow.collect(resolutionCollector(viewModel))
}
