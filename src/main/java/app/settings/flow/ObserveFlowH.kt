/*
 * Each frame rate value goes to frameRateCollector, and the call stays suspended until the flow
 * ends or is cancelled.
 */
package app.settings.flow

import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel

// Observe frame rate changes
private suspend fun observeFlowH(viewModel: SettingsViewModel) {
    viewModel.dataStoreManager.frameRateFlow.collect(frameRateCollector(viewModel))
}
