package settings

import app.settings2.RecordingSettingsState

/** The recording-settings dialog's state: whether it shows the defaults, whether it loads, and the stored choices. */
data class SettingsUiState(
    @JvmField val isDefault: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val state: RecordingSettingsState
)
