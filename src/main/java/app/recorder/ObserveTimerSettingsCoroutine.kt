/*
 * Feeds each latest show-controls-while-recording value to RecordingFlagSetter. collectLatest
 * cancels a run that is still going when a newer value arrives.
 */
package app.recorder

import com.obbetor.screen_recorder.Recorder
import kotlinx.coroutines.flow.collectLatest

suspend fun observeTimerSettingsCoroutine(recorder: Recorder) {
   recorder.dataStoreManager.showFloatingControlsWhileRecordingFlow.collectLatest(RecordingFlagSetter(recorder, null) as suspend (Boolean) -> Unit)
}
