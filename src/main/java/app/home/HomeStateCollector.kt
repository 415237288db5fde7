/*
 * Collects the view model's UI state through j0_2 and hands each newest value to NoOpCoroutine.
 */
package app.home

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment
import kotlinx.coroutines.flow.collectLatest
import pi.j0_2

object HomeStateCollector {

    suspend fun run(fragment: HomeFragment) {
        val viewModel = fragment.viewModel

        j0_2(viewModel.uiState).collectLatest {
            NoOpCoroutine(it)
        }
    }
}
