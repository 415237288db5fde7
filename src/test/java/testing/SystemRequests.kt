package testing

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import org.robolectric.Robolectric
import shadows.media.ShadowAnsweringMediaScanner
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The system's side of MediaStore.createWriteRequest / createDeleteRequest: the media provider hands
 * out the request's PendingIntent, and allow() answers it as the user's "Allow" does (the system
 * deletes the files of an allowed delete request; the app moves a renamed file itself).
 */
object SystemRequests {
    private val toDelete = ArrayList<Uri>()

    fun install() {
        Robolectric.setupContentProvider(MediaRequests::class.java, MediaStore.AUTHORITY)
    }

    /** The user allows the last request the activity started. */
    fun allow(activity: ComponentActivity) {
        val request = shadowOf(activity).lastIntentSenderRequest
        toDelete.forEach { File(ShadowAnsweringMediaScanner.scanned.getValue(it)).delete() }
        toDelete.clear()
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent())
    }

    class MediaRequests : ContentProvider() {
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val uris = extras!!.getParcelable<ClipData>("clip_data")!!
            toDelete.clear()
            if (method == "create_delete_request") (0 until uris.itemCount).mapTo(toDelete) { uris.getItemAt(it).uri }
            return bundleOf("result" to PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
        }

        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
