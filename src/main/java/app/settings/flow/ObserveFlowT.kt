/*
 * Passes each value of the show-floating-controls-while-recording setting to
 * showFloatingControlsCollector until the flow ends.
 */
package app.settings.flow

import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel

private suspend fun observeFlowT(viewModel: SettingsViewModel) {
    viewModel.dataStoreManager.showFloatingControlsWhileRecordingFlow.collect(showFloatingControlsCollector(viewModel))
}
