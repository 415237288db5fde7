package com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.viewmodel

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
import u6.UiState
import app.recordings.TrimmedVideoStore
import app.recordings.VideoStore

@HiltViewModel
class TrimmedVideoViewModel @Inject constructor(
    repository: TrimmedVideoStore,
    private val dataStoreManager: SettingsRepository,
) : ViewModel() {

    private val repository: VideoStore = repository

    val solroRa = MutableStateFlow<List<Any>>(ArrayList())
    val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    val isDeleting = MutableStateFlow(false)

    /**
     * Runs before uiState is initialised, so the launched coroutines only touch the flows declared
     * above, which already exist.
     */
    init {
        loadData()
        viewModelScope.launch { observeFlows() }
    }

    /**
     * The four flows are merged into one snapshot; stateIn keeps the upstream alive 5000 ms after
     * the last collector leaves, so a configuration change does not restart it.
     */
    val uiState: StateFlow<UiState> = combine(
        solroRa,
        isLoading,
        isRefreshing,
        isDeleting
    ) { solroRa, isSettingLoading, isRefreshing, isDeleting ->
        UiState(
            solroRa = solroRa,
            isLoading = isSettingLoading,
            isRefreshing = isRefreshing,
            isDeleting = isDeleting
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = UiState(
            solroRa = emptyList(),
            isLoading = false,
            isRefreshing = false,
            isDeleting = false
        )
    )

    /**
     * Each call starts two new coroutines; calling it again does not cancel the earlier ones.
     */
    fun loadData() {
        viewModelScope.launch { fetchVideos() }
        viewModelScope.launch { observeSettings() }
    }
}
