package com.ixvolix.newscreenrecorder.shared.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Visibility starts false; homequery's navigation-flag collectors set and reset it.
 */
class BottomNavigationViewModel : ViewModel() {
    // Initialize the MutableStateFlow as the "private" version
    private val _visibilityState = MutableStateFlow(false)
    // Expose the StateFlow as the public API
    val visibilityFlow: StateFlow<Boolean> = _visibilityState.asStateFlow()
    @JvmField
    val visibilityState: MutableStateFlow<Boolean> = _visibilityState
}
