package com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recordings.setTrimmedSortBy
import app.recordings.setTrimmedSortType
import app.recordings.getSortKey
import app.recordings.getSortOrder
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.SortingOrder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import sorting.SortingOptionsState

/**
 * Holds the sort dialog's state: direction, sort key and filter flag; the first two are seeded
 * from the data store once when the view model is created (no setting stores a filter flag).
 */
@HiltViewModel
class SolroRaSortingOptionsDialogViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel() {

    val _isAscending = MutableStateFlow(true)
    val _currentSortKey = MutableStateFlow("NAME")
    val _isFilterEnabled = MutableStateFlow(false)



    /**
     * Merges the three flows into one state object. WhileSubscribed(500L) keeps upstream alive for
     * half a second after the last collector leaves, so a quick resubscribe does not restart it.
     */
    val uiState: StateFlow<SortingOptionsState> = combine(
        _isAscending,
        _currentSortKey,
        _isFilterEnabled
    ) { isAscending, sortKey, isFilterEnabled ->
        SortingOptionsState(isAscending, sortKey, isFilterEnabled)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(500L),
        initialValue = SortingOptionsState(true, "NAME", false)
    )

    init {
        viewModelScope.launch {
            // first() reads one stored value only; later data-store changes are not mirrored here.
            // Until it returns, the defaults true, "NAME" and false are shown.
            _isAscending.value = dataStoreManager.getSortOrder.first()
        }

        // A separate coroutine, so the sort key can arrive before or after the order and filter
        // values.
        viewModelScope.launch {
            _currentSortKey.value = dataStoreManager.getSortKey.first()
        }
    }

    /** The stored direction of the trimmed list (trimmedSortType); the saves outlive the dialog, which apply closes at once. */
    val sortOrderForSolroRaFlow = dataStoreManager.trimmedSortTypeFlow.map { SortingOrder.valueOf(it) }

    fun saveSortOrderOfSolroRa(order: String) {
        viewModelScope.launch(NonCancellable) { dataStoreManager.setTrimmedSortType(order) }
    }

    fun saveKey(key: String) {
        viewModelScope.launch(NonCancellable) { dataStoreManager.setTrimmedSortBy(key) }
    }
}
