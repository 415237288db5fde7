package com.ixvolix.newscreenrecorder.recording.core

import androidx.lifecycle.ViewModel
import app.settings.SettingsRepository
import app.settings2.RecordingModeFlags
import app.settings2.RecordingSettingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The consent screen's view model: the stored recording settings as one state.
 */
@HiltViewModel
class ProjectionViewModel @Inject constructor(val dataStoreManager: SettingsRepository) : ViewModel() {

    val state: Flow<RecordingSettingsState> = combine(
        dataStoreManager.enableMicFlow,
        dataStoreManager.enableSystemAudioFlow,
        dataStoreManager.enableMuteFlow,
        dataStoreManager.micAndInternalAudioFlow,
        combine(dataStoreManager.resolutionFlow, dataStoreManager.frameRateFlow) { resolution, fps -> resolution to fps }
    ) { mic, internal, mute, both, video ->
        RecordingSettingsState(RecordingModeFlags(mic, internal, mute, both), video.first, video.second)
    }
}
