package com.ixvolix.newscreenrecorder.appintro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

    /** The last page's Done: the intro is not shown again, then [onDone] runs. */
    fun completeIntro(onDone: () -> Unit) = endIntro(onDone)

    /** Skip on any page: the intro is not shown again, then [onDone] runs. */
    fun skipAllIntroDialogs(onDone: () -> Unit) = endIntro(onDone)

    /** Every way of closing the dialog (last Next, back, outside touch) ends the intro too. */
    fun onDialogDismissed() = endIntro {}

    private fun endIntro(onDone: () -> Unit) {
        viewModelScope.launch {
            // The write outlives the dialog: closing it clears this view model.
            withContext(NonCancellable) { dataStoreManager.setShowIntroDialogs(false) }
            onDone()
        }
    }
}
