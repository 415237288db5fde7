package app.callbacks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.ixvolix.newscreenrecorder.shared.MainFragment
import homequery.HomeQueryCoroutine
import kotlinx.coroutines.CoroutineScope

/** While the main screen is started, keeps the recorder's sound choice (d_2.c mic, d_2.d internal audio) in step with the settings. */
class CollectViewLifecycle(private val fragment: MainFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.homeViewModel.uiState.collect { (enableMic, micAndInternalAudio, _, enableSystemAudio) ->
                d_2.c = enableMic || micAndInternalAudio
                d_2.d = enableSystemAudio || micAndInternalAudio
            }
        }
    }
}

/** Stores the light theme as the light/dark mode setting. */
class LightThemeCollector(private val fragment: MainFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HomeQueryCoroutine(fragment.homeViewModel, "LIGHT").run()
}

/** Stores the dark theme as the light/dark mode setting. */
class DarkThemeCollector(private val fragment: MainFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HomeQueryCoroutine(fragment.homeViewModel, "DARK").run()
}
