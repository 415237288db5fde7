/*
 * Turns the floating-controls setting off and then cancels the coroutine scope it runs in;
 * PauseRecordingSuspend exposes this as a suspend block that can be launched.
 */
package app.overlay

import floating.FloatingViewController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A null settingsRepository throws before anything changes, and cancel runs only after the toggle
 * call returns.
 */
suspend fun pauseRecording(controller: FloatingViewController, scope: CoroutineScope) {
    val repo = controller.settingsRepository!!
    repo.setToggleFloatingControls(false)
    scope.cancel()
}

/** The coroutine block that FloatingDragListener launches: runs pauseRecording in the launched scope. */
class PauseRecordingSuspend(private val controller: FloatingViewController, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pauseRecording(controller, scope)
}
