/*
 * Deletes each recording's file and tells the media scanner the file is gone. It also removes the
 * companion .mp4 left by a temporary recording, then refreshes the list fragment once on the main
 * thread.
 */
package app.recordings.ui

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.VideoItem

/**
 * Each element must be a VideoItem, or the cast throws; the list refresh runs once after the
 * whole loop.
 */
suspend fun deleteRecordings(
    videoList: ArrayList<*>,
    fragment: VideoListFragment
) {
    for (element in videoList) {
        val videoFile = element as VideoItem
        // requireContext throws if the fragment is detached, which aborts the rest of the list.
        val context = fragment.requireContext()
        val filePath = videoFile.path
        val file = File(filePath)
        var uri: Uri? = null
        // On API 30 and above the scan broadcast is sent only when delete succeeds; below that, a
        // scan is requested after any delete attempt on an existing file.
        if (Build.VERSION.SDK_INT >= 30) {
            if (file.delete()) {
                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                uri = Uri.fromFile(file)
                intent.setData(uri)
                context.sendBroadcast(intent)
            }
        } else {
            try {
                if (file.exists()) {
                    file.delete()

                    val callback = ShareDeleteScanListener(1, context, fragment)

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
        if (currentFileName.contains("temp_video")) {
            var absolutePath = file.getAbsolutePath()
            // Example: /x/temp_video_1.tmp gives /x/temp_video_1.mp4. A path with no dot is kept
            // whole and gets .mp4 appended.
            absolutePath = absolutePath.substringBeforeLast('.')
            var fileWithExtension = "$absolutePath.mp4"

            var targetFile = File(fileWithExtension)
            if (targetFile.exists()) {
                targetFile.delete()
            }
        }
    }
    withContext(Dispatchers.Main) {
        VideoListFragment.refresh(fragment)
    }
}
