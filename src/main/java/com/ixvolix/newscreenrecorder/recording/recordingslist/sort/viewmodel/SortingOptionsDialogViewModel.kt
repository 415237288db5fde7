/*
 * Copies the stored sort direction and sort key into local state flows and combines them with a
 * filter flag into one SortingOptionsState for the sorting dialog. Each of the two coroutines
 * started in init mirrors one settings flow as it emits, while the filter flag keeps its initial
 * false.
 */
package com.ixvolix.newscreenrecorder.recording.recordingslist.sort.viewmodel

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
import app.settings.SettingsRepository
import sorting.SortingOptionsState

@HiltViewModel
class SortingOptionsDialogViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel() {

    private val ascendingState = MutableStateFlow(true)
    private val sortKeyState = MutableStateFlow("NAME")
    private val filterState = MutableStateFlow(false)


    init {

        viewModelScope.launch {
            // Only the exact string "ASCENDING" maps to true; any other stored value makes the
            // order descending.
            dataStoreManager.sortTypeFlow.collect { ascendingState.value = it == "ASCENDING" }

        }

        viewModelScope.launch {
            dataStoreManager.sortByFlow.collect { sortKeyState.value = it }

        }
    }


    /**
     * WhileSubscribed(500) keeps the combine running for half a second after the last collector
     * leaves, and the initial value matches the three backing flows' defaults.
     */
    val sortingOptionsState: StateFlow<SortingOptionsState> =
        combine(ascendingState, sortKeyState, filterState) { ascending, sortKey, filter ->
            SortingOptionsState(ascending, sortKey, filter)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(500),
            SortingOptionsState(
                true, "NAME", false

            )
        )


}
