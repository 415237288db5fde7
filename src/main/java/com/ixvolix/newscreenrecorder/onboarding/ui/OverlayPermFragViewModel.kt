/*
 * Holds SettingsRepository for OverlayPermissionFragment, which passes this view model to
 * overlayPermRequest.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.settings.SettingsRepository

@HiltViewModel
internal class OverlayPermFragViewModel @Inject constructor(
    val dataStoreManager: SettingsRepository
) : ViewModel()
