/*
 * Rebuilds the shared item list of a ScreenshotStore from the MyScreenShots folder under public
 * Pictures, then logs the list's size and emits the list to the collector. The store's list is
 * cleared and refilled in place, and folderPath is set before the folder's existence is checked.
 */
package app.screenshots4

import android.os.Environment
import logging.AdLogger
import repository.ScreenshotRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.ln
import kotlin.math.pow
import kotlinx.coroutines.flow.FlowCollector
import u3.ScreenshotStore
import u4.ScreenshotItem

/**
 * Scans public Pictures/MyScreenShots and emits one entry per file found there.
 */
class ScreenshotLoader(private val state: ScreenshotRepository) {
    suspend fun load(scope: FlowCollector<List<ScreenshotItem>>) {
        val holder = state.store as ScreenshotStore
        val list = holder.items
        list.clear()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (pictures != null) {
            val folder = "$pictures/MyScreenShots"
            // folderPath is set even when the folder is missing, so the log below shows it
            // whenever Pictures resolved.
            holder.folderPath = folder
            val dir = File(folder)
            val files = dir.listFiles()
            // listFiles gives null when the path is missing or is not a directory, which leaves
            // the list empty; subdirectories are not filtered out.
            if (dir.exists() && files != null) {
                for (file in files) {
                    val item = ScreenshotItem().apply {
                        path = ""
                        name = ""
                        size = ""
                        date = ""
                        name = file.name
                        path = file.path
                        date = SimpleDateFormat("dd-MM-yyyy").run {
                            timeZone = TimeZone.getDefault()
                            format(Date(file.lastModified()))
                        }
                        val bytes = file.length()
                        size = if (bytes < 1024) {
                            "$bytes B"
                        } else {
                            // Example: 1536 bytes gives exp 1 and "1.50 KB"; 5,000,000 bytes gives
                            // exp 2 and "4.77 MB".
                            val exp = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
                            "%.2f %sB".format(
                                bytes / 1024.0.pow(exp.toDouble()),
                                "KMGTPE"[exp - 1],
                            )
                        }
                    }
                    list.add(item)
                }
            }
        }
        AdLogger.log(holder, "calledSS ${list.size} + ${holder.folderPath}")
        // A non-empty result emits the store's own list object, not a copy.
        scope.emit(list.ifEmpty { emptyList() })
    }
}
