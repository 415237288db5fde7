package app.settings2

/**
 * The settings a recording starts with: the audio source, the resolution key ("DEFAULT_RES",
 * "THREE_SIXTY", "FOUR_EIGHTY", "SEVEN_TWENTY") and the frame rate key ("DEFAULT_FPS", "THIRTY",
 * "SIXTY", "NINETY").
 */
data class RecordingSettingsState(
    @JvmField val mode: RecordingModeFlags,
    @JvmField val resolution: String,
    @JvmField val frameRate: String
)
