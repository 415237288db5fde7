/*
 * Starts enabled, and the action runs with the callback as receiver, so it can call disable()
 * itself and let later back presses pass on.
 */
package imagepager

import androidx.activity.OnBackPressedCallback

/** A back callback that runs its action while enabled; disable() lets back go to the next handler. */
class BackPressCallback(private val onBack: BackPressCallback.() -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()

    fun disable() {
        isEnabled = false
    }
}
