/*
 * Forwards the flag to dataStoreManager.setEnableMic, suspending until that call returns.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setToggleSetting(enabled: Boolean) {
    dataStoreManager.setEnableMic(enabled)
}
