package app.settings2

/**
 * The recording's audio source; one flag is set: microphone only, internal audio only, muted, or
 * microphone and internal audio both.
 */
data class RecordingModeFlags(
    @JvmField val firstOnly: Boolean,
    @JvmField val secondOnly: Boolean,
    @JvmField val none: Boolean,
    @JvmField val both: Boolean
)
