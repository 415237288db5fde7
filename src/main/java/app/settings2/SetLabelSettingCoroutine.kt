/*
 * Passes the string unchanged to dataStoreManager.setResolution, with no validation done here.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setLabelSetting(value: String) {
    dataStoreManager.setResolution(value)
}
