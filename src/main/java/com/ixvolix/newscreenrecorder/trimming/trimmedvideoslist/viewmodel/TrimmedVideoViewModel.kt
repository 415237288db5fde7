/*
 * Keeps the trimmed-videos screen state. It loads the list into solroRa, mirrors layout and sort
 * settings from the settings repository, and publishes a sorted list and a combined UiState.
 * Loaded items flow into solroRa; observeFlows combines them with sortSettings and writes sorted
 * VideoItems to filteredVideos, while uiState combines solroRa with the three flags. init starts
 * the load and both observers in viewModelScope, so they all stop when the view model is cleared.
 */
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
import app.recordings.RecordingsLoader
import app.recording.sort.SortSettings
import c1.SortComparator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import model.VideoItem

@HiltViewModel
class TrimmedVideoViewModel @Inject constructor(
    repository: TrimmedVideoStore,
    val dataStoreManager: SettingsRepository,
) : ViewModel() {

    /**
     * Kept as VideoStore but cast back in fetchVideos; the cast holds because the constructor only
     * accepts a TrimmedVideoStore.
     */
    private val repository: VideoStore = repository

    val solroRa = MutableStateFlow<List<Any>>(ArrayList())
    val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    val isDeleting = MutableStateFlow(false)

    // trimmedSortBy / trimmedSortType and the grid setting solroRaLayoutType
    private val sortSettings = MutableStateFlow(SortSettings(true, "NAME"))
    private val _isGridLayout = MutableStateFlow(false)
    val isGridLayout: StateFlow<Boolean> = _isGridLayout.asStateFlow()
    private val _filteredVideos = MutableStateFlow<List<VideoItem>>(emptyList())

    /** The trimmed videos in the chosen order. */
    val filteredVideos: StateFlow<List<VideoItem>> = _filteredVideos.asStateFlow()

    /**
     * uiState is declared below this block, so it is built after these jobs start; because it
     * combines StateFlows it still picks up their current values.
     */
    init {
        loadData()
        viewModelScope.launch { observeSettings() }
        viewModelScope.launch { observeFlows() }
    }

    /**
     * WhileSubscribed(5000) keeps the combine running for five seconds after the last collector
     * leaves, so a quick configuration change does not restart it; the initial value shows an
     * empty, idle list.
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
     * Loads the trimmed folder again (the settings are observed once, from init).
     */
    fun loadData() {
        // Each call starts its own fetch job, and none cancels an earlier one.
        viewModelScope.launch { fetchVideos() }
    }

    private suspend fun fetchVideos() {
        isLoading.value = true
        RecordingsLoader(repository as TrimmedVideoStore).invoke(FlowCollector { solroRa.value = it })
        isLoading.value = false
    }

    private suspend fun observeSettings() {
        // The layout flow is collected in a separate coroutine because collect suspends while the
        // flow is active, which would keep the sort combine below from starting; any sort type
        // other than "DESCENDING" counts as ascending.
        launchCollect(dataStoreManager.solroRaLayoutTypeFlow) { _isGridLayout.value = it }
        combine(dataStoreManager.trimmedSortTypeFlow, dataStoreManager.trimmedSortByFlow) { type, by ->
            SortSettings(type != "DESCENDING", by)
        }.collect { sortSettings.value = it }
    }

    private fun <T> launchCollect(flow: kotlinx.coroutines.flow.Flow<T>, block: (T) -> Unit) {
        viewModelScope.launch { flow.collect { block(it) } }
    }

    private suspend fun observeFlows() {
        // Sort kind is a base per field plus one for descending: "DATE" descending gives 3,
        // "FILE_SIZE" ascending gives 4, and "NAME" or any other value ascending gives 6. Entries
        // that are not VideoItem are dropped.
        combine(solroRa, sortSettings) { list, sort ->
            val kind = when (sort.sortBy) {
                "DATE" -> 2
                "FILE_SIZE" -> 4
                else -> 6
            } + if (sort.isAscending) 0 else 1
            list.filterIsInstance<VideoItem>().sortedWith(SortComparator(kind))
        }.collect { _filteredVideos.value = it }
    }

    // a delete request came back done, or the list asks for a reload
    fun onDeleteConfirmed() = loadData()

    fun refresh() = loadData()
}
