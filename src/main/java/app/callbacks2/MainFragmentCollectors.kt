/*
 * Builds coroutine blocks for the main screen. One copies the home view model's audio settings
 * into static recorder flags, and two store a theme choice through HomeQueryCoroutine.
 */
package app.callbacks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.ixvolix.newscreenrecorder.shared.MainFragment
import homequery.HomeQueryCoroutine
import kotlinx.coroutines.CoroutineScope

/** While the main screen is started, keeps the recorder's sound choice (d_2.c mic, d_2.d internal audio) in step with the settings. */
fun CollectViewLifecycle(fragment: MainFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection restarts each time the view reaches STARTED. The destructuring takes the
        // state's first, second and fourth components. For example, mic false, micAndInternalAudio
        // true and system false set both c and d to true; all three false clears both.
        fragment.homeViewModel.uiState.collect { (enableMic, micAndInternalAudio, _, enableSystemAudio) ->
            d_2.c = enableMic || micAndInternalAudio
            d_2.d = enableSystemAudio || micAndInternalAudio
        }
    }
}

/** Stores the light theme as the light/dark mode setting. */
fun LightThemeCollector(fragment: MainFragment): suspend CoroutineScope.() -> Unit = {
    HomeQueryCoroutine(fragment.homeViewModel, "LIGHT").run()
}

/** Stores the dark theme as the light/dark mode setting. */
fun DarkThemeCollector(fragment: MainFragment): suspend CoroutineScope.() -> Unit = {
    HomeQueryCoroutine(fragment.homeViewModel, "DARK").run()
}
