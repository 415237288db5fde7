/*
 * Suspending extension that forwards the URI and input event unchanged to
 * viewUtils.handleInputEvent.
 */
package app.input

import android.net.Uri
import android.view.InputEvent

internal suspend fun InputViewModel.handleInputEvent(uri: Uri, event: InputEvent) {
    viewUtils.handleInputEvent(uri, event)
}
