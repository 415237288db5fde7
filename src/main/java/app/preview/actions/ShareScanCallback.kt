/*
 * Opens the system share chooser for a recording once the media scanner reports the file's content
 * Uri. The Uri is attached as the stream, the activity's secondaryAdLazy value as the accompanying
 * text, and read access is granted to the receiving app.
 */
package app.preview.actions

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity

/**
 * Shares the preview's recording once the media scanner has given it a content Uri (kind 0 of the
 * merged MediaScanCallback). A null uri still opens the chooser, with no stream attached.
 */
class ShareScanCallback(val activity: InvisibleVideoActivity) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        activity.startActivity(
            Intent.createChooser(
                Intent()
                    .setAction(Intent.ACTION_SEND)
                    .setType("video/*")
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_TEXT, activity.secondaryAdLazy.value)
                    .putExtra(Intent.EXTRA_STREAM, uri),
                "Share Video"
            )
        )
    }
}
