/*
 * Wraps navigation for Java callers. findNavController turns the IllegalStateException thrown for
 * a fragment outside a navigation host into null, which callers must check. navigateSafely
 * navigates only from the expected destination.
 */
package helpers;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

/** Navigation helpers for the app's Java listeners. */
public final class NavHelper {
    private NavHelper() {
    }

    /** The fragment's NavController, or null while the fragment is not in a navigation host. */
    public static NavController findNavController(Fragment fragment) {
        try {
            return NavHostFragment.findNavController(fragment);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** Navigates only while the current destination is fromId, so a late click can't navigate twice. */
    public static void navigateSafely(NavController controller, int fromId, NavDirections directions) {
        NavDestination current = controller.getCurrentDestination();
        // On a double tap, the first navigate changes the current destination, so the second sees
        // a different id and is dropped. A null destination is dropped as well.
        if (current != null && current.getId() == fromId) {
            controller.navigate(directions);
        }
    }
}
