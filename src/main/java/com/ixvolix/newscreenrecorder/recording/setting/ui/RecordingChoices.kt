package com.ixvolix.newscreenrecorder.recording.setting.ui

/** The resolution chips; the names are the store's resolution keys. */
enum class Resolution { DEFAULT_RES, THREE_SIXTY, FOUR_EIGHTY, SEVEN_TWENTY }

/** The audio chips: one source at a time. */
enum class AudioMode { MUTE, MIC_ONLY, INTERNAL_ONLY, BOTH }
