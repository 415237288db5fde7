/*
 * Feeds each latest floating-controls toggle value to FloatingLayoutInflater, and cancels any
 * earlier run that is still in progress.
 */
package app.recorder

import com.obbetor.screen_recorder.Recorder
import kotlinx.coroutines.flow.collectLatest

suspend fun observeSettingsCoroutine(recorder: Recorder) {
   recorder.dataStoreManager.toggleFloatingControlsFlow.collectLatest(FloatingLayoutInflater(recorder, null) as suspend (Boolean) -> Unit)
}
