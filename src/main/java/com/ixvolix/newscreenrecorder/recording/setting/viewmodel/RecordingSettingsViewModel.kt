package com.ixvolix.newscreenrecorder.recording.setting.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import com.bumptech.glide.d_2
import common.ViewUtils
import app.settings.SettingsRepository
import flow.MutableState
import flow.SharedState
import flow.StartPolicy
import flow.StateFlows
import helpers.DialogHolder
import recording.OutputCombiner
import recording.VideoListAdapter
import app.settings2.RecordingModeFlags
import app.settings2.RecordingSettingsState
import app.settings2.SetBooleanSettingCoroutine
import app.settings2.SetFlagSettingCoroutine
import app.settings2.SetLabelSettingCoroutine
import app.settings2.SetModeSettingCoroutine
import app.settings2.SetOptionSettingCoroutine
import app.settings2.SetStringSettingCoroutine
import app.settings2.SetToggleSettingCoroutine
import settings.SettingsUiState
import state.ModeCombiner

/**
 * Exposes recording settings as one shared UI state and writes each change back to the settings
 * store.
 */
@HiltViewModel
class RecordingSettingsViewModel @Inject constructor(val dataStoreManager: SettingsRepository) : ViewModel() {
    val isLoading: MutableState

    val settingsState: SharedState

    init {
        val videoListAdapter = VideoListAdapter(1, null)
        // The audio state is built from four store flows: the mic flag, the mic-plus-internal
        // flag, the mute flag and the system-audio flag.
        val audioStateFlow = d_2.k(
            dataStoreManager.enableMicFlow,
            dataStoreManager.micAndInternalAudioFlow,
            dataStoreManager.enableMuteFlow,
            dataStoreManager.enableSystemAudioFlow,
            videoListAdapter,
        )

        val outputCombiner = OutputCombiner(1, null)
        // The video settings are built from the audio state plus the frame-rate and resolution
        // flows, so a change to any of these flows produces a new value.
        val videoSettingsFlow = d_2.l(
            audioStateFlow,
            dataStoreManager.frameRateFlow,
            dataStoreManager.resolutionFlow,
            outputCombiner
        )
        // isLoading is one of the inputs to the combined settings state, so it has to exist before
        // settingsState is built. It starts as false.
        isLoading = StateFlows.create(false)

        // Settings are shared while subscribed, starting from the default values.
        settingsState = d_2.m0(
            d_2.l(
                videoSettingsFlow,
                StateFlows.create(ViewUtils.DEFAULT),
                isLoading,
                ModeCombiner(2, null)
            ),
            DialogHolder.scopeOf(this),
            StartPolicy.afterDelay(500L),
            SettingsUiState(
                false,
                false,
                RecordingSettingsState(
                    RecordingModeFlags(
                        false,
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
        d_2.R(
            DialogHolder.scopeOf(this),
            null,
            0,
            SetStringSettingCoroutine(this, resolution, null),
            3
        )
    }

    fun setFps(fps: String) {
        d_2.R(
            DialogHolder.scopeOf(this), null, 0,
            SetLabelSettingCoroutine(this, fps, null), 3
        )
    }

    fun setShowTouches(show: Boolean) {
        d_2.R(
            DialogHolder.scopeOf(this), null, 0,
            SetFlagSettingCoroutine(this, show, null), 3
        )
    }

    fun setAudioEnabled(enable: Boolean) {
        d_2.R(
            DialogHolder.scopeOf(this), null, 0,
            SetToggleSettingCoroutine(this, enable, null), 3
        )
    }

    fun setMicrophoneEnabled(enable: Boolean) {
        d_2.R(
            DialogHolder.scopeOf(this), null, 0,
            SetModeSettingCoroutine(this, enable, null), 3
        )
    }

    fun setCameraEnabled(enable: Boolean) {
        d_2.R(
            DialogHolder.scopeOf(this), null, 0,
            SetOptionSettingCoroutine(this, enable, null), 3
        )
    }

    fun setCountdownEnabled(enabled: Boolean) {
        d_2.R(
            DialogHolder.scopeOf(this), null, 0,
            SetBooleanSettingCoroutine(this, enabled, null), 3
        )
    }
}
