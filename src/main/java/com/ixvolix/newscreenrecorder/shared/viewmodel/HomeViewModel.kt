/*
 * Exposes four audio settings from the injected SettingsRepository as a single flow for the home
 * screen.
 */
package com.ixvolix.newscreenrecorder.shared.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.combine

/**
 * The flow emits nothing until every source has emitted once. After that it emits a new list on
 * each change, in the fixed order mic, mic plus internal audio, mute, system audio, so consumers
 * read the values by position.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(val dataStoreManager: SettingsRepository) : ViewModel() {
    // Merges the four audio settings into one stream
    val uiState = combine(
            dataStoreManager.enableMicFlow,
            dataStoreManager.micAndInternalAudioFlow,
            dataStoreManager.enableMuteFlow,
            dataStoreManager.enableSystemAudioFlow
    ) { enableMic, micAndInternalAudio, enableMute, enableSystemAudio ->
        listOf(enableMic, micAndInternalAudio, enableMute, enableSystemAudio)
    }
}
