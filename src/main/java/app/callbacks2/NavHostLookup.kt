/*
 * Resolves a navigation object for a MainFragment when invoked, chosen by kind: 0 yields
 * navHostFragment's NavController, 1 a new NavDestinationListener, and any other value the
 * NavHostFragment held in navHostContainer.
 */
package app.callbacks2

import androidx.navigation.fragment.NavHostFragment
import com.ixvolix.newscreenrecorder.shared.MainFragment
import kotlin.jvm.internal.Lambda

internal class NavHostLookup(
    private val fragment: MainFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.navHostFragment.navController

        1 -> NavDestinationListener(fragment)
        else -> {
            val frag = fragment.childFragmentManager
            val binding = fragment.binding
            // The cast throws if that container holds no NavHostFragment.
            frag.findFragmentById(binding.navHostContainer.id) as NavHostFragment
        }
    }
}
