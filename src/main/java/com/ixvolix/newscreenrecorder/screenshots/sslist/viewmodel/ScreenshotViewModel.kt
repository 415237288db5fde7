package com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel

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
import repository.ScreenshotRepository
import app.screenshots2.ScreenshotFragmentUiState
import app.screenshots2.ApplySortOptionCoroutine
import app.screenshots2.GridModeObserver
import app.screenshots4.ScreenshotLoader
import kotlinx.coroutines.flow.flow
import u4.ScreenshotItem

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
    @JvmField val dataStoreManager: SettingsRepository
) : ViewModel() {

    /**
     * The folder the list is loaded from (ScreenshotLoader).
     */
    @JvmField val repository: ScreenshotRepository = repository

    // =========================
    // STATE
    // =========================

    // the sorted list, written by SortScreenshotsBy*
    @JvmField val selectedFilter = MutableStateFlow<List<ScreenshotItem>>(emptyList())

    /**
     * True while the folder holds no screenshot (the uiState's isEmpty).
     */
    @JvmField val loading = MutableStateFlow(false)

    /**
     * The grid/list choice (ssLayoutType), written by GridModeObserver.
     */
    @JvmField val isGrid = MutableStateFlow(false)

    private var sortBy = "NAME"
    private var isAscending = true
    // the last loaded folder, sorted again when the sort settings change
    private var loaded: List<ScreenshotItem> = emptyList()


    init {
        loadScreenshots()

        // sort settings (ssSortType, ssSortBy) sort the list again; the layout setting fills isGrid
        viewModelScope.launch {
            combine(dataStoreManager.ssSortTypeFlow, dataStoreManager.ssSortByFlow) { type, by -> Pair(type == "ASCENDING", by) }
                .collect {
                    isAscending = it.first
                    sortBy = it.second
                    publish(loaded)
                }
        }
        viewModelScope.launch {
            dataStoreManager.ssLayoutTypeFlow.collect { GridModeObserver(this@ScreenshotViewModel, null).invoke(it, null) }
        }
    }


    // =========================
    // UI STATE
    // =========================

    val uiState: StateFlow<ScreenshotFragmentUiState> =
        combine(
            selectedFilter,
            loading,
            isGrid
        ) { filter, loading, grid ->

            ScreenshotFragmentUiState(filter, loading, grid)

        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ScreenshotFragmentUiState(emptyList<ScreenshotItem>(), false, false)
        )


    // =========================
    // LOAD SCREENSHOTS
    // =========================

    fun loadScreenshots() {

        // Runs in viewModelScope, so any work here is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            flow { ScreenshotLoader(repository).load(this) }.collect { publish(it) }
        }
    }

    // an empty folder marks the list empty; otherwise the list is sorted by the current settings
    private fun publish(screenshots: List<ScreenshotItem>) {
        loaded = ArrayList(screenshots)
        if (loaded.isNotEmpty()) {
            ApplySortOptionCoroutine(isAscending, sortBy, this, loaded, null).invoke(viewModelScope, null)
            loading.value = false
        } else {
            selectedFilter.value = emptyList()
            loading.value = true
        }
    }

    fun refresh() = loadScreenshots()

    // a delete or rename came back from the media scanner
    fun onMediaScanned() = loadScreenshots()


}
