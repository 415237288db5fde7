package com.ixvolix.newscreenrecorder.appintro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.settings.SettingsRepository

@HiltViewModel
internal class IntroDialogsViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel() {
    /**
     * Runs action in viewModelScope on the main dispatcher, so it is bound to this ViewModel's
     * lifetime.
     */
    fun launchAction(action: () -> Unit) {
        viewModelScope.launch {
            action()
        }
    }
}
