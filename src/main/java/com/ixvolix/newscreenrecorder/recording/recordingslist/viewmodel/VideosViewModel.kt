package com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import datasource.VideoDataSource
import app.recordings.VideosLocalDataSource as VideoRepository
import app.settings.SettingsRepository
import app.recording.sort.VideoFragmentUiState
import app.recording.sort.GridLayoutCollector
import app.recording.sort.SortSettings
import app.recording.sort.SortVideosByKey
import model.VideoItem

@HiltViewModel
class VideosViewModel @Inject constructor(
    repository: VideoRepository,
    val dataStoreManager: SettingsRepository
) : ViewModel() {

    private val repository: VideoDataSource = repository

    /**
     * Starts empty until the first getVideos call returns.
     */
    private val videosState = MutableStateFlow<List<VideoItem>>(ArrayList())
    private val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)

    // the Java sort chain (SortVideosByKey -> SortBy*) and GridLayoutCollector
    // write these; isRefreshing is the grid/list flag of VideoFragmentUiState
    @JvmField val `videosState$delegate` = videosState
    @JvmField val `isLoading$delegate` = isLoading
    @JvmField val `isRefreshing$delegate` = isRefreshing
    private var sortSettings = SortSettings(true, "NAME")
    // the last loaded folder, re-sorted when the sort settings change
    private var loaded: List<VideoItem> = emptyList()


    init {
        viewModelScope.launch {
            publish(this@VideosViewModel.repository.loadVideos())
        }
        // sort settings (sortType, sortBy) re-sort the list; the layout setting fills the grid flag
        viewModelScope.launch {
            combine(dataStoreManager.sortTypeFlow, dataStoreManager.sortByFlow) { type, by ->
                SortSettings(type == "ASCENDING", by)
            }.collect {
                sortSettings = it
                publish(loaded)
            }
        }
        viewModelScope.launch {
            dataStoreManager.videosLayoutTypeFlow.collect { GridLayoutCollector(this@VideosViewModel, null).invoke(it, null) }
        }
    }

    private fun publish(videos: List<VideoItem>) {
        loaded = videos
        // on the main thread, so sorts land in the order they were asked for
        SortVideosByKey(sortSettings.isAscending, sortSettings.sortBy, this, videos, null).invoke(viewModelScope, null)
    }

    // a delete request came back done (DispatchingCallback): load the folder again
    fun onDeleteConfirmed() = refreshVideos()


    /**
     * The initial state reports loading as true, but once combine emits, isLoading supplies false
     * because nothing here sets it to true.
     */
    val uiState: StateFlow<VideoFragmentUiState> = combine(
        videosState, isLoading, isRefreshing
    ) { _list, _isLoading, _isRefreshing -> VideoFragmentUiState(_list, _isLoading, _isRefreshing) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            VideoFragmentUiState(emptyList<VideoItem>(), true, false)
        )




    /**
     * Loads the folder again and sorts it by the current settings.
     */
    fun refreshVideos() {
        viewModelScope.launch {
            publish(repository.loadVideos())
        }
    }


}
