/*
 * Turns the floating-controls toggle on in the view model's data store.
 */
package app.onboarding

import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermFragViewModel

internal suspend fun overlayPermRequest(viewModel: OverlayPermFragViewModel) {
    viewModel.dataStoreManager.setToggleFloatingControls(true)
}
