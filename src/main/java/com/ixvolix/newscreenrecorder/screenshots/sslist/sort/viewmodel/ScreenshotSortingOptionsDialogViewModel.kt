/*
 * Exposes the screenshot sort settings to the sorting dialog as one state. Two collectors copy the
 * repository's direction and key flows into local state flows. uiState combines these with a
 * dismiss flag into a SortingOptionsUiState.
 */
package com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.settings.SettingsRepository
import app.settings.isAscendingFlow
import app.settings.sortKeyFlow
import app.sorting.SortingOptionsUiState

@HiltViewModel
class ScreenshotSortingOptionsDialogViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel() {

    /**
     * These defaults match uiState's initial value, so the combined state does not change until
     * the repository emits something different.
     */
    private val _isAscending = MutableStateFlow(true)
    private val _sortBy = MutableStateFlow("NAME")
    private val _isDismiss = MutableStateFlow(false)

    /**
     * These collectors run for the whole viewModelScope, whether or not uiState has subscribers.
     */
    init {
        viewModelScope.launch {
            dataStoreManager.isAscendingFlow.collect { isAscending ->
                _isAscending.value = isAscending
            }
        }
        viewModelScope.launch {
            dataStoreManager.sortKeyFlow.collect { sortKey ->
                _sortBy.value = sortKey
            }
        }
    }

    /**
     * Declared after init, so the collectors are already launched. combine emits at once because
     * each source is a StateFlow holding a value. WhileSubscribed(500L) keeps sharing for 500 ms
     * after the last subscriber leaves, for example across a quick view recreation.
     */
    val uiState: StateFlow<SortingOptionsUiState> = combine(
        _isAscending, _sortBy, _isDismiss
    ) { isAscending, sortBy, isDismiss ->
        SortingOptionsUiState(isAscending, sortBy, isDismiss)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(500L),
            initialValue = SortingOptionsUiState(true, "NAME", false)
        )
}
