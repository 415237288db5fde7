package com.ixvolix.newscreenrecorder.recording.setting.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.FrameRate
import app.settings.SettingsRepository
import app.settings2.RecordingModeFlags
import app.settings2.RecordingSettingsState
import app.settings2.setBooleanSetting
import app.settings2.setFlagSetting
import app.settings2.setLabelSetting
import app.settings2.setModeSetting
import app.settings2.setOptionSetting
import app.settings2.setStringSetting
import app.settings2.setToggleSetting
import com.ixvolix.newscreenrecorder.recording.setting.ui.AudioMode
import com.ixvolix.newscreenrecorder.recording.setting.ui.Resolution
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.SettingsUiState

/**
 * Exposes recording settings as one shared UI state and writes each change back to the settings
 * store.
 */
@HiltViewModel
class RecordingSettingsViewModel @Inject constructor(val dataStoreManager: SettingsRepository) : ViewModel() {
    val isLoading: MutableStateFlow<Boolean>

    val settingsState: StateFlow<SettingsUiState>

    /** The dialog's current choices, filled from the store by launchSettingsCollector. */
    val selectedFramerate = MutableStateFlow(FrameRate.DEFAULT_FPS)
    val selectedResolution = MutableStateFlow(Resolution.DEFAULT_RES)
    val selectedAudioMode = MutableStateFlow(AudioMode.MUTE)

    init {
        // The audio state is built from four store flows: the mic flag, the mic-plus-internal
        // flag, the mute flag and the system-audio flag.
        val audioStateFlow = combine(
            dataStoreManager.enableMicFlow,
            dataStoreManager.micAndInternalAudioFlow,
            dataStoreManager.enableMuteFlow,
            dataStoreManager.enableSystemAudioFlow,
        ) { mic, micInternal, mute, system -> RecordingModeFlags(mic, system, mute, micInternal) }

        // The video settings are built from the audio state plus the frame-rate and resolution
        // flows, so a change to any of these flows produces a new value.
        val videoSettingsFlow = combine(
            audioStateFlow,
            dataStoreManager.frameRateFlow,
            dataStoreManager.resolutionFlow,
        ) { mode, fps, res -> RecordingSettingsState(mode, res, fps) }
        // isLoading is one of the inputs to the combined settings state, so it has to exist before
        // settingsState is built. It starts as false.
        isLoading = MutableStateFlow(false)

        // Settings are shared while subscribed, starting from the default values (loading until
        // the store's first value).
        settingsState = combine(
                videoSettingsFlow,
                dataStoreManager.toggleFloatingControlsFlow,
                isLoading,
            ) { state, switchChecked, loading -> SettingsUiState(switchChecked, loading, state) }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(500L),
            SettingsUiState(
                false,
                true,
                RecordingSettingsState(
                    RecordingModeFlags(
                        true,
                        false,
                        false,
                        false
                    ),
                    "DEFAULT_RES",
                    "DEFAULT_FPS"
                )
            )
        )
    }

    /**
     * Each setter hands its value to its own coroutine object bound to this view model's scope and
     * returns at once, so the store is written after the call returns. The new value reaches
     * settingsState only through the store's flows.
     */
    fun setResolution(resolution: String) {
        viewModelScope.launch { setLabelSetting(resolution) }
    }

    fun setFps(fps: String) {
        viewModelScope.launch { setStringSetting(fps) }
    }

    fun setShowTouches(show: Boolean) {
        viewModelScope.launch { setFlagSetting(show) }
    }

    fun setAudioEnabled(enable: Boolean) {
        viewModelScope.launch { setToggleSetting(enable) }
    }

    fun setMicrophoneEnabled(enable: Boolean) {
        viewModelScope.launch { setModeSetting(enable) }
    }

    fun setCameraEnabled(enable: Boolean) {
        viewModelScope.launch { setOptionSetting(enable) }
    }

    fun setCountdownEnabled(enabled: Boolean) {
        viewModelScope.launch { setBooleanSetting(enabled) }
    }

    /** The frame-rate key of the choice (as ToolsDialogActivity and the dialog name it). */
    fun setFrameRate(fps: String) = setFps(fps)

    fun setFramerate(fps: FrameRate) = setFps(fps.name)

    fun setResolution(resolution: Resolution) = setResolution(resolution.name)

    /** One audio source at a time: the chosen key on, the other three off. */
    fun setAudioMode(mode: AudioMode) {
        setAudioEnabled(mode == AudioMode.MIC_ONLY)
        setShowTouches(mode == AudioMode.INTERNAL_ONLY)
        setMicrophoneEnabled(mode == AudioMode.MUTE)
        setCameraEnabled(mode == AudioMode.BOTH)
    }

    /** The floating controls shown while recording (the settings screen's switch writes the same key). */
    fun setFloatingControlEnabled(enabled: Boolean) {
        viewModelScope.launch { dataStoreManager.setShowFloatingControlsWhileRecording(enabled) }
    }

    /** The idle floating bubble, once its permission is there. */
    fun setNotificationEnabled(enabled: Boolean) = setCountdownEnabled(enabled)

    /** Mirrors the stored choices into the selected* flows while the view model lives. */
    fun launchSettingsCollector() {
        viewModelScope.launch { settingsState.collect { select(it.state) } }
    }

    /** The dialog's choices for a stored state. */
    fun select(state: RecordingSettingsState) {
        selectedFramerate.value = FrameRate.entries.firstOrNull { it.name == state.frameRate } ?: FrameRate.DEFAULT_FPS
        selectedResolution.value = Resolution.entries.firstOrNull { it.name == state.resolution } ?: Resolution.DEFAULT_RES
        selectedAudioMode.value = when {
            state.mode.firstOnly -> AudioMode.MIC_ONLY
            state.mode.secondOnly -> AudioMode.INTERNAL_ONLY
            state.mode.both -> AudioMode.BOTH
            else -> AudioMode.MUTE
        }
    }

    /** Whether the face cam overlay is up; the tools dialog's switch follows it. */
    val fenvoDorEnabled = MutableStateFlow(false)

    /** The idle floating bubble's setting, shown by the tools dialog's switch. */
    val floatingControlEnabled get() = dataStoreManager.toggleFloatingControlsFlow

    /** The tools dialog's floating-control switch: the idle bubble, once its permission is there. */
    fun setOverlayEnabled(enabled: Boolean) = setCountdownEnabled(enabled)

    /** The tools dialog's names of the audio keys: internal audio, mute, mic, mic and internal, mute. */
    fun setFenvoDorMode(enable: Boolean) = setShowTouches(enable)
    fun setFloatingControlMode(enable: Boolean) = setMicrophoneEnabled(enable)
    fun setBrushMode(enable: Boolean) = setAudioEnabled(enable)
    fun setDefaultMode(enable: Boolean) = setCameraEnabled(enable)
    fun setFenvoDorEnabled(enable: Boolean) = setMicrophoneEnabled(enable)
}
