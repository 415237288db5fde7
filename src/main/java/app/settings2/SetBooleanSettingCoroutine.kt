/*
 * Despite its generic name, this stores the flag through
 * dataStoreManager.setToggleFloatingControls and nothing else.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setBooleanSetting(enabled: Boolean) {
    dataStoreManager.setToggleFloatingControls(enabled)
}
