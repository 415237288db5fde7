/*
 * Turns the settings repository's flows into one SettingsUiState for the settings screen. The init
 * block starts collectors that copy theme, frame rate and resolution into private state flows.
 * uiState then combines these with the dialog flag, the four audio flags folded into
 * RecordingModeFlags, and the floating-controls flag. The result is shared in viewModelScope while
 * it is collected.
 */
package com.ixvolix.newscreenrecorder.settings.core.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.settings2.RecordingModeFlags
import settingsui.SettingsUiState

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel() {

    // -------------------------------
    // STATE FLOWS
    // -------------------------------

    private val themeMode = MutableStateFlow("SYSTEM")
    /**
     * These starting values equal the placeholder state passed to stateIn, so the screen shows the
     * same strings before the repository delivers any value.
     */
    private val resolution = MutableStateFlow("DEFAULT_RES")
    private val frameRate = MutableStateFlow("DEFAULT_FPS")
    private val showDialog = MutableStateFlow(false)

    // -------------------------------
    // OBSERVERS
    // -------------------------------

    init {

        // Observe Theme
        viewModelScope.launch {

            // Each collector needs its own launch, because collect suspends while its flow keeps
            // running; a second collect in the same coroutine would wait until the first flow
            // finished.
            dataStoreManager.lightDarkModeFlow.collect { theme ->
                themeMode.value = theme
            }
        }

        // Observe Frame Rate
        viewModelScope.launch {

            dataStoreManager.frameRateFlow.collect { fps ->
                frameRate.value = fps
            }
        }

        // Observe Resolution
        viewModelScope.launch {

            dataStoreManager.resolutionFlow.collect { res ->
                resolution.value = res
            }
        }
    }

    // -------------------------------
    // UI STATE
    // -------------------------------

    val uiState: StateFlow<SettingsUiState> =
        combine(

            // Theme
            themeMode,

            // Recording Mode
            combine(
                dataStoreManager.enableMicFlow,
                dataStoreManager.micAndInternalAudioFlow,
                dataStoreManager.enableMuteFlow,
                dataStoreManager.enableSystemAudioFlow
            ) { mic, micInternal, mute, systemAudio ->

                // Positions: microphone only, internal audio only, mute, microphone and internal.
                RecordingModeFlags(mic, systemAudio, mute, micInternal)
            },

            // Resolution
            resolution,

            // Frame Rate
            frameRate,

            // Dialog
            showDialog,

            // Floating controls while recording
            dataStoreManager.showFloatingControlsWhileRecordingFlow

        ) { values ->

            val theme = values[0] as String
            // With six sources, combine uses its array form, so values arrive in the order the
            // flows are listed above, and these indexes and casts must follow any reordering or a
            // cast fails at run time. In values[1], systemAudio is passed second and micInternal
            // last, which is not the lambda's order.
            val mode = values[1] as RecordingModeFlags
            val res = values[2] as String
            val fps = values[3] as String
            val dialogVisible = values[4] as Boolean
            val floatingEnabled = values[5] as Boolean

            // uiState holds the placeholder until every combined flow has emitted, and
            // WhileSubscribed(5000) keeps the sources collected for five seconds after the last
            // subscriber leaves.
            SettingsUiState(
                themeMode = theme,
                recordingMode = mode,
                resolution = res,
                frameRate = fps,
                showAudioAlertDialog = dialogVisible,
                enabled = floatingEnabled
            )

        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = SettingsUiState(
                "SYSTEM",
                RecordingModeFlags(false, false, false, false),
                "DEFAULT_RES",
                "DEFAULT_FPS",
                false
            )
        )

}
