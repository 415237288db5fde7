/*
 * Forwards the flag to dataStoreManager.setEnableMute, suspending until that call returns.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setModeSetting(enabled: Boolean) {
    dataStoreManager.setEnableMute(enabled)
}
