/*
 * Writes the flag through dataStoreManager.setEnableSystemAudio, the only setting this function
 * touches.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setFlagSetting(enabled: Boolean) {
    dataStoreManager.setEnableSystemAudio(enabled)
}
