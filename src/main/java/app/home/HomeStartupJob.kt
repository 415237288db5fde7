/*
 * Starts the fragment's data store collection, then runs ProjectionStartCoroutine on the main
 * dispatcher once collectDataStoreState returns.
 */
package app.home

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HomeStartupJob {

    suspend fun run(fragment: HomeFragment) {

        fragment.collectDataStoreState()

        // UI / Main thread work
        withContext(Dispatchers.Main) {
            ProjectionStartCoroutine(fragment, null).invokeSuspend(Unit)
        }
    }
}
