/*
 * Passes the string unchanged to dataStoreManager.setFrameRate, with no validation done here.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setStringSetting(value: String) {
    dataStoreManager.setFrameRate(value)
}
