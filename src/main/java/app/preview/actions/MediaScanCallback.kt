/*
 * Receives media-scan completions and routes each one by kind to a share action or to one of three
 * delete flows. The share path puts the scanned uri into an ACTION_SEND chooser. Each delete flow
 * adds the uri to the target's list and advances its counter. If selected items remain, it scans
 * the next path with a new callback of the same kind. Otherwise it hands the collected uris to
 * HomeActivity.deleteVideos. Scans therefore run one at a time, each started from the previous
 * completion, with the target's list and counter as the state shared along the chain.
 */
package app.preview.actions

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import app.screenshots.ScreenshotDelayedRefresh
import com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind picks the screen that started the scan: 0 share, 1 video list, 2 screenshots, otherwise trimmed videos.
class MediaScanCallback(
    val target: Any,
    val kind: Int
) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (kind) {
            // Each cast throws ClassCastException if target is not the type that kind selects.
            0 -> handleShare(target as InvisibleVideoActivity, uri)
            1 -> handleDelete(target as VideoListFragment, uri)
            2 -> handleDeleteScreenshot(target as ScreenshotFragment, uri)
            else -> handleTrimCleanup(target as TrimVideoFragment, uri)
        }
    }

    /**
     * A null uri is still put into EXTRA_STREAM, and the chooser opens either way.
     */
    private fun handleShare(fragment: InvisibleVideoActivity, uri: Uri?) {
        fragment.startActivity(
            Intent.createChooser(
                Intent()
                    .setAction(Intent.ACTION_SEND)
                    .setType("video/*")
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_TEXT, fragment.secondaryAdLazy.value)
                    .putExtra(Intent.EXTRA_STREAM, uri),
                "Share Video"
            )
        )
    }

    private fun handleDelete(fragment: VideoListFragment, uri: Uri?) {
        // A null uri ends the chain: nothing more is scanned and deleteVideos is not called.
        if (uri != null) {
            fragment.scannedUris.add(uri)
            fragment.scanIndex++
            val selectedCount = fragment.mAdapter?.selectedItems?.size ?: 0
            // The counter is read after the increment, so it indexes the next item. For example,
            // with 3 selected and a counter starting at 0, the callbacks scan items 1 and 2, and
            // the third callback deletes all 3 uris.
            if (fragment.scanIndex < selectedCount) {
                val video = fragment.mAdapter?.selectedItems?.get(fragment.scanIndex)
                if (video != null) {
                    // Passing kind 1 makes the next completion come back to handleDelete.
                    MediaScannerConnection.scanFile(fragment.context, arrayOf(video.path), null, MediaScanCallback(fragment, 1))
                }
            } else if (fragment.activity != null) {
                (fragment.activity as HomeActivity).deleteVideos(fragment.scannedUris)
            }
        }
    }

    /**
     * Follows the same chain as handleDelete but uses the trim fragment's list and counter.
     */
    private fun handleTrimCleanup(fragment: TrimVideoFragment, uri: Uri?) {
        if (uri != null) {
            fragment.selectedItems.add(uri)
            fragment.selectedCount++
            val selectedCount = fragment.adapter?.selectedVideos?.size ?: 0
            if (fragment.selectedCount < selectedCount) {
                val video = fragment.adapter?.selectedVideos?.get(fragment.selectedCount)
                if (video != null) {
                    // Kind 3 reaches this handler through the else branch, as any value other than
                    // 0, 1 or 2 would.
                    MediaScannerConnection.scanFile(fragment.context, arrayOf(video.path), null, MediaScanCallback(fragment, 3))
                }
            } else if (fragment.activity != null) {
                (fragment.activity as HomeActivity).deleteVideos(fragment.selectedItems)
            }
        }
    }

    private fun handleDeleteScreenshot(fragment: ScreenshotFragment, uri: Uri?) {
        if (uri != null) {
            fragment.selectedItems.add(uri)
            fragment.selectedPosition++
            val selectedCount = fragment.adapter?.selectedItems?.size ?: 0
            // When this check fails, the collected screenshot uris are also passed to
            // deleteVideos.
            if (fragment.selectedPosition < selectedCount) {
                val item = fragment.adapter?.selectedItems?.get(fragment.selectedPosition)
                if (item != null) {
                    MediaScannerConnection.scanFile(fragment.context, arrayOf(item.path), null, MediaScanCallback(fragment, 2))
                }
            } else if (fragment.activity != null) {
                (fragment.activity as HomeActivity).deleteVideos(fragment.selectedItems)
            }
        }
        // Runs after every callback, including one with a null uri, unlike the delete branches
        // above.
        // The refresh is launched on a new scope built here, so it isn't tied to the fragment's
        // own lifecycle.
        CoroutineScope(Dispatchers.Main).launch { ScreenshotDelayedRefresh.run(fragment) }
    }
}
