/*
 * Emits one Boolean telling whether the recordings folder matching the source's mode holds no
 * files.
 */
package app.recordings

import android.os.Environment
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class RecordingsEmptyChecker(
    private val cache: TrimmedVideoStore
) {
    operator suspend fun invoke(collector: FlowCollector<Boolean>) {
        // Throws ClassCastException unless the source is a VideosLocalDataSource; any mode other
        // than 0 reads MyScreenRecordings under the public Movies directory.
        val videos = when ((cache.source as VideosLocalDataSource).mode) {
            // Mode 0 is the trimmed source (VideosLocalDataSource): its folder is TrimmedRecordings
            0 -> {
                val recordingsFolder = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() +
                        File.separator + "TrimmedRecordings"
                )
                // listFiles returns null for a missing or unreadable folder, which counts as
                // empty, so true is emitted.
                recordingsFolder.listFiles()?.toList() ?: emptyList()
            }
            else -> File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MyScreenRecordings"
            ).listFiles()?.toList() ?: emptyList()
        }

        collector.emit(videos.isEmpty())
    }
}
