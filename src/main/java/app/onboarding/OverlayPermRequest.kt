package app.onboarding

import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermFragViewModel

/**
 * Granting the overlay permission turns floating controls on.
 */
private suspend fun overlayPermRequest(viewModel: OverlayPermFragViewModel) {
    viewModel.settingsRepository.setToggleFloatingControls(true)
}
