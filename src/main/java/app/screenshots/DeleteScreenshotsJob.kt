/*
 * Deletes each given screenshot file and tells the media system about it, then refreshes the
 * screenshot list on the main thread. On Android 11 (API 30) and later, a scan broadcast is sent
 * only when the delete succeeds. Earlier versions instead call MediaScannerConnection with a
 * ShareDeleteScanListener. Exceptions on the older path are logged per file, so the loop moves on
 * to the next screenshot.
 */
package app.screenshots

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Log
import u4.ScreenshotItem as ScreenshotFile
import app.recordings.ui.ShareDeleteScanListener
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object DeleteScreenshotsJob {

    suspend fun run(
        screenshots: List<ScreenshotFile>,
        fragment: ScreenshotFragment
    ) {
        screenshots.forEach { screenshot ->
            val context = fragment.requireContext()
            val file = File(screenshot.path)

            // On this branch a failed delete sends no broadcast and is not logged, so the file
            // simply stays listed until a later refresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (file.delete()) {

                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                }
            } else {
                try {
                    if (file.exists()) {
                        file.delete()
                        try {
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(file.absolutePath),
                                null,
                                ShareDeleteScanListener(3, context, fragment)
                            )
                        } catch (e: Exception) {
                            Log.i("RecorderLogs", "329 ${e.message} ")
                        }
                    }
                } catch (ex: Exception) {
                    Log.i("RecorderLogs", " ${ex.message} ")
                }
            }
        }

        // Runs once after the loop, even when the list is empty or every delete failed.
        withContext(Dispatchers.Main) {
            RefreshScreenshotsContinuation(fragment, null).invokeSuspend(Unit)
        }

    }


}
