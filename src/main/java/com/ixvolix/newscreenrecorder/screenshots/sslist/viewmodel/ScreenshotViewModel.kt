package com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import filter.ScreenshotFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.ScreenshotRepository
import app.screenshots2.ScreenshotFragmentUiState
import v4.ScreenshotCallback

/**
 * Screenshot ViewModel - Data + State Management
 *
 * Responsibilities:
 * - Manage screenshot filter state
 * - Expose ready state for UI layer
 */
@HiltViewModel
class ScreenshotViewModel @Inject constructor(
    repository: ScreenshotRepository,
    private val dataStoreManager: SettingsRepository
) : ViewModel() {

    /**
     * The constructor parameter is stored only through its ScreenshotCallback type, so just that
     * interface's members are reachable on this property.
     */
    private val repository: ScreenshotCallback = repository

    // =========================
    // STATE
    // =========================

    private val selectedFilter = MutableStateFlow(ScreenshotFilter.DEFAULT)

    /**
     * Starts false to match the isLoading value in uiState's initialValue, so the first combined
     * emission does not flicker.
     */
    private val loading = MutableStateFlow(false)

    /**
     * Starts true to match the isReady value in uiState's initialValue.
     */
    private val ready = MutableStateFlow(true)


    init {
        loadScreenshots()

        viewModelScope.launch {

        }
    }


    // =========================
    // UI STATE
    // =========================

    val uiState: StateFlow<ScreenshotFragmentUiState> =
        combine(
            selectedFilter,
            loading,
            ready
        ) { filter, loading, ready ->

            ScreenshotFragmentUiState(
                selectedFilter = filter,
                isLoading = loading,
                isReady = ready
            )

        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ScreenshotFragmentUiState(
                selectedFilter = ScreenshotFilter.DEFAULT,
                isLoading = false,
                isReady = true
            )
        )


    // =========================
    // LOAD SCREENSHOTS
    // =========================

    fun loadScreenshots() {

        // Runs in viewModelScope, so any work here is cancelled when the ViewModel is cleared.
        viewModelScope.launch {



        }
    }


}
