/*
 * Suspends until settingsFlow completes, handing each emitted value to a LoadSettingsFlowBlock
 * built with this view model.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.collectSettingsFlow() {
    dataStoreManager.settingsFlow.collect(LoadSettingsFlowBlock(this@collectSettingsFlow))
}
