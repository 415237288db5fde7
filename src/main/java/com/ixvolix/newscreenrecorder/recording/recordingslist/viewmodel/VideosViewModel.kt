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
import repository.VideoDataSource
import repository.VideoRepository
import app.settings.SettingsRepository
import app.recording.sort.VideoFragmentUiState

@HiltViewModel
class VideosViewModel @Inject constructor(
    repository: VideoRepository,
    private val dataStoreManager: SettingsRepository
) : ViewModel() {

    private val repository: VideoDataSource = repository

    /**
     * Starts empty until the first getVideos call returns.
     */
    private val videosState = MutableStateFlow<List<VideoItems>>(ArrayList())
    private val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)


    init {
        viewModelScope.launch {
            videosState.value = repository.getVideos()
        }
    }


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
            VideoFragmentUiState(emptyList(), true, false)
        )




    /**
     * isRefreshing is only reset after getVideos returns; if it throws, the flag stays true.
     */
    fun refreshVideos() {
        viewModelScope.launch {
            isRefreshing.value = true
            videosState.value = repository.getVideos()
            isRefreshing.value = false
        }
    }


}
