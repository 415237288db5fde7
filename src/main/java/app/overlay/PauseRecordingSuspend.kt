package app.overlay

import app.controls.FloatingViewController
import kotlinx.coroutines.CoroutineScope

/**
 * Same steps as stopRecording: the setting is turned off, then the scope passed on.
 */
suspend fun pauseRecording(controller: FloatingViewController, scope: CoroutineScope) {
    val repo = controller.settingsRepository
    repo.setToggleFloatingControls(false)
    scope.cancel()
}
