/*
 * Forwards the flag to dataStoreManager.setMicAndInternalAudio, suspending until that call
 * returns.
 */
package app.settings2

import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel

internal suspend fun RecordingSettingsViewModel.setOptionSetting(enabled: Boolean) {
    dataStoreManager.setMicAndInternalAudio(enabled)
}
