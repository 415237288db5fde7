/*
 * Two navigation helpers: one finds a fragment's controller without throwing, and the other
 * navigates only from an expected destination.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** This fragment's NavController, or null while the fragment is not in a navigation host. */
fun Fragment.findNavControllerSafe(): NavController? =
    try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        // NavHostFragment.findNavController throws IllegalStateException when it finds no
        // navigation host, and that case becomes null.
        null
    }

/** Navigates with [directions] only while the current destination is [fromId], so a late click can't navigate twice. */
fun NavController.navigateSafe(fromId: Int, directions: NavDirections) {
    if (currentDestination?.id == fromId) navigate(directions)
}
