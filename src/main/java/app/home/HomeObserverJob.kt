/*
 * Runs HomeStateCollector inside a y0 block on the home fragment's view lifecycle owner.
 */
package app.home

import a0.y0
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment

object HomeObserverJob {

    suspend fun run(fragment: HomeFragment) {
        fragment.viewLifecycleOwner.y0 {
            HomeStateCollector.run(fragment)
        }
    }
}
