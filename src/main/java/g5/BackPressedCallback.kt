/*
 * Enabled from the start: back resets InterstitialAdManager, then finishes this activity and every
 * activity below it in the task. If the fragment is detached, back only resets the manager.
 */
package g5

import ads.InterstitialAdManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Back on an onboarding screen closes the app, as on the language and overlay-permission screens. */
class BackPressedCallback(private val fragment: Fragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        InterstitialAdManager.reset()
        fragment.activity?.finishAffinity()
    }
}
