package settings

import app.settings2.RecordingSettingsState

/** The recording settings' state: the floating-control switch, whether it loads, and the stored choices. */
data class SettingsUiState(
    @JvmField val switchChecked: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val state: RecordingSettingsState
)
