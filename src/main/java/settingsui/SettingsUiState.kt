package settingsui

import app.settings2.RecordingModeFlags

/**
 * What the settings screen shows: the theme key ("LIGHT", "DARK", "SYSTEM"), the audio source,
 * the resolution and frame-rate keys, whether the audio alert is due, and the floating-controls
 * switch.
 */
data class SettingsUiState(
    @JvmField val themeMode: String,
    @JvmField val recordingMode: RecordingModeFlags,
    @JvmField val resolution: String,
    @JvmField val frameRate: String,
    @JvmField val showAudioAlertDialog: Boolean,
    @JvmField val enabled: Boolean = false
)
