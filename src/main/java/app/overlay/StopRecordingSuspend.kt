package app.overlay

import app.controls.FloatingViewController
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the floating-controls setting off before passing the scope on.
 */
suspend fun stopRecording(controller: FloatingViewController, scope: CoroutineScope) {
    val repo = controller.settingsRepository
    repo.setToggleFloatingControls(false)
    scope.cancel()
}
