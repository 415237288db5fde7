package app.recordings.ui

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.VideoModel

/**
 * Each element must be a VideoModel, or the cast throws; the list refresh runs once after the
 * whole loop.
 */
suspend fun deleteRecordings(
    videoList: ArrayList<*>,
    fragment: VideoListFragment
) {
    for (element in videoList) {
        val videoFile = element as VideoModel
        val context = fragment.requireContext()
        val filePath = videoFile.path
        val file = File(filePath)
        var uri: Uri? = null
        // On API 30 and above a failed delete skips the scan broadcast for that file.
        if (Build.VERSION.SDK_INT >= 30) {
            if (file.delete()) {
                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                uri = Uri.fromFile(file)
                intent.setData(uri)
                context.sendBroadcast(intent)
            }
        } else {
            try {
                // On older versions the scan runs even if delete() returned false, so the media
                // store rechecks the path either way.
                if (file.exists()) {
                    file.delete()

                    val callback = ScanCompletedListener(1, context, fragment)

                    try {
                        MediaScannerConnection.scanFile(
                            context, arrayOf(file.absolutePath), null as Array<String?>?,
                            callback
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val currentFileName = file.getName()
        // A temporary recording also leaves an .mp4 derived from its path; remove it as well
        if (ki.k_2.R(currentFileName, "temp_video", false)) {
            var absolutePath = file.getAbsolutePath()
            var lastIndex = ne.a_2.i(absolutePath, "getAbsolutePath(...)", 14)
            if (lastIndex < 0) lastIndex = 0
            // The cut path gets ".mp4" appended to find the companion file of the temporary
            // recording.
            absolutePath = ki.l_2.D0(lastIndex, absolutePath)
            var fileWithExtension = "$absolutePath.mp4"

            var targetFile = File(fileWithExtension)
            if (targetFile.exists()) {
                targetFile.delete()
            }
        }
    }
    // The refresh touches views, so it switches to the main thread after file work on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        VideoListFragment.refresh(fragment)
    }
}
