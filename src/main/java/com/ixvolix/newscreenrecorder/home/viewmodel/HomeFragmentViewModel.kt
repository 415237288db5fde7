/*
 * Exposes the home tab's UI state as a StateFlow that mirrors the showIntroDialogs setting from
 * SettingsRepository. uiState holds false until the setting flow emits, then takes each new value.
 */
package com.ixvolix.newscreenrecorder.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.home2.HomeFragmentUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.settings.SettingsRepository

@HiltViewModel
internal class HomeFragmentViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel() {

    internal val uiState = MutableStateFlow(HomeFragmentUiState(false))

    init {
        // The collection never returns on its own, so it runs until viewModelScope is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            this@HomeFragmentViewModel.loadHomeData()
        }
    }

    /** The home tab's state follows the showIntroDialogs setting. */
    private suspend fun loadHomeData() {
        dataStoreManager.showIntroDialogsFlow.collectLatest { uiState.value = HomeFragmentUiState(it) }
    }
}
