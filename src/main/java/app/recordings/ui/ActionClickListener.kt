/*
 * Implements one click handler whose branch is picked by the action number given at construction.
 * target, host and data are untyped, and each branch casts them to the types it needs, so a
 * listener built with the wrong objects throws ClassCastException only when clicked. Most branches
 * dismiss a dialog and delete recordings, screenshots or trimmed videos. Deletion either runs on
 * an IO coroutine or, on API 30 and above, goes through a single media scan with
 * MediaScanCallback. The remaining branches fill in screenshot details, toggle mute, or collapse
 * the floating menu and open the screenshot activity.
 */
package app.recordings.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.SystemClock
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import audio.AudioUtils
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import com.ixvolix.newscreenrecorder.screenshots.screenshotsview.ImageFragment
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.tool.InvisibleToolActivity
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import config.AppConfig
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentImageBinding as ImageDetailsBinding
import dialogs.DialogUtils
import floating.FloatingViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding as FloatingMenuBinding
import logging.AdLogger
import app.preview.actions.MediaScanCallback
import u4.ScreenshotItem as ScreenshotModel
import model.VideoItem as VideoModel
import app.screenshots.DeleteScreenshotsJob
import app.solrora.ui.VideoAdapter as TrimVideoAdapter
import app.solrora.ui.deleteVideoFiles
import views.ViewUtils
import java.io.File
import java.util.ArrayList

// Shared click listener; action selects which of the screen actions runs
class ActionClickListener(
    private val target: Any,
    private val host: Any?,
    private val data: Any,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Action 0 expects an android.app AlertDialog, a VideoListAdapter and the file path.
            // The single-item delete runs on IO, and deleteRecordings refreshes the list on the
            // main thread afterwards.
            0 -> {
                val dialog = target as AlertDialog
                val adapter = host as VideoListAdapter
                val filePath = data as String
                dialog.dismiss()
                // With no list fragment attached, the dialog is still dismissed but nothing is
                // deleted.
                adapter.listFragment?.let { listener ->
                    val fragment = listener as VideoListFragment
                    CoroutineScope(Dispatchers.IO).launch {
                        deleteRecordings(arrayListOf(VideoModel(path = filePath)), fragment)
                    }
                }
            }

            // Action 1 expects the image details binding, the ImageFragment and its activity, and
            // fills the info panel for the page currently shown.
            1 -> {
                val binding = target as ImageDetailsBinding
                val fragment = host as ImageFragment
                val context = data as FragmentActivity
                com.bumptech.glide.e_2.r(view!!.context, "detail_info_clk_screenshot_fragment")
                com.bumptech.glide.d_2.q0(binding.groupInfo)
                ViewUtils.toggleVisibility(binding.ivInfo)
                ViewUtils.toggleVisibility(binding.tvBack)
                // The pager's current index must lie inside imagePaths, or get throws.
                val path = fragment.imagePaths.get(binding.imagePager.currentItem)
                val imgFile = File(path)
                binding.tvName.text = imgFile.name
                // The resolution line shows the values AdLogger returns for the activity, not
                // dimensions read from the image file.
                val text = AdLogger.getScreenWidth(context).toString() + " x " + AdLogger.getScreenHeight(context)
                binding.tvResolution.text = text
                (binding.tvDate as TextView).text = ImageFragment.formatDate(
                    imgFile.lastModified(),
                    "dd-MM-yyyy"
                ).toString() + ",  " + ImageFragment.formatDate(
                    imgFile.lastModified(),
                    "h:mm a"
                ) + " "
                (binding.tvSize as TextView).text =
                    Formatter.formatShortFileSize(context, imgFile.length())
                binding.tvPath.text = imgFile.absolutePath
            }

            // Action 2 expects an androidx AlertDialog, unlike the android.app dialog in actions 0
            // and 5, plus the ScreenshotFragment and the list to delete.
            2 -> {
                val dialog = target as androidx.appcompat.app.AlertDialog
                val fragment = host as ScreenshotFragment
                val imageList = data as List<*>
                com.bumptech.glide.e_2.r(view!!.context, "home_trim_videos")
                dialog.dismiss()
                try {
                    // On API 30 and above only the first selected item is scanned and the callback
                    // handles the rest; imageList is not used on that path.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val adapter = fragment.adapter
                        if ((adapter?.items) != null) {
                            // On an empty selection get(0) throws, and the catch below logs it.
                            val first = adapter.selectedItems?.get(0) as ScreenshotModel?
                            if (first != null) {
                                // a new delete collects the Uris of this selection alone
                                fragment.selectedItems.clear()
                                fragment.selectedPosition = 0
                                val paths = arrayOfNulls<String>(1)
                                paths[0] = first.path
                                val callback = MediaScanCallback(fragment, 2)
                                MediaScannerConnection.scanFile(
                                    fragment.context,
                                    paths,
                                    null as Array<String?>?, callback
                                )
                            }
                            // Both returns leave after the dialog is dismissed; the outer one is
                            // reached when the adapter or its items are null, and then nothing is
                            // deleted.
                            return
                        }
                        return
                    } else {
                        // Below API 30 the whole imageList is deleted on IO. Exceptions thrown
                        // inside the coroutine do not reach the catch below, which only covers
                        // code run synchronously here.
                        val scope = CoroutineScope(Dispatchers.IO)
                        scope.launch {
                            DeleteScreenshotsJob.run(imageList as List<ScreenshotModel>, fragment)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("AppLogs", "deletedDialog:Exception  " + e.message)
                }
            }

            // Action 3 expects the InvisibleToolActivity, an optional label and the checkbox. The
            // result of toggleMute decides both: true shows the unmute text and checks the box.
            3 -> {
                val activity = target as InvisibleToolActivity
                val screenMuteTxt = host as TextView?
                val checkBox = data as CheckBox
                if (AudioUtils.toggleMute(activity, true)) {
                    screenMuteTxt?.text = activity.getString(R.string.unmute)
                    checkBox.isChecked = true
                } else {
                    screenMuteTxt?.text = activity.getString(R.string.mute)
                    checkBox.isChecked = false
                }
            }

            // Action 4 expects an android.app Dialog, the TrimVideoFragment and the selected
            // videos, which are used only below API 30.
            4 -> {
                val dialog = target as android.app.Dialog
                val fragment = host as TrimVideoFragment
                val elements = data as ArrayList<*>
                com.bumptech.glide.e_2.r(view!!.context, "home_trim_videos")
                dialog.dismiss()
                try {
                    if (Build.VERSION.SDK_INT >= 30) {
                        val adapter = fragment.adapter
                        if ((adapter?.videos) != null) {
                            // Same API 30 flow as action 2: only the first selected trimmed video
                            // is scanned, and get(0) on an empty list lands in the catch.
                            val videoTrim = adapter.selectedVideos.get(0) as VideoModel?
                            if (videoTrim != null) {
                                fragment.selectedItems.clear()
                                fragment.selectedCount = 0
                                val paths = arrayOfNulls<String>(1)
                                paths[0] = videoTrim.path
                                val callback = MediaScanCallback(fragment, 3)
                                MediaScannerConnection.scanFile(
                                    fragment.context,
                                    paths,
                                    null as Array<String?>?, callback
                                )
                            }
                            return
                        }
                        // Reached when the adapter or its video list is null, in which case only
                        // the dialog was dismissed.
                        return
                    } else {
                        val scope = CoroutineScope(Dispatchers.IO)
                        scope.launch {
                            fragment.deleteVideoFiles(elements as ArrayList<VideoModel>)
                        }
                    }
                } catch (e: Exception) {
                    // Returns without rethrowing, so any failure here ends the click silently.
                    e.printStackTrace()
                    return
                }
            }

            // Action 5 expects an AlertDialog, the trimmed-video adapter and a path.
            // deleteVideoFiles runs directly on the thread that delivers the click, unlike action
            // 4, which launches it on IO.
            5 -> {
                val dialog = target as AlertDialog
                val adapter = host as TrimVideoAdapter
                val filePath = data as String
                dialog.dismiss()
                adapter.fragment?.let { listener ->
                    val fragment = listener as TrimVideoFragment
                    fragment.deleteVideoFiles(arrayListOf(VideoModel(path = filePath)))
                }
            }

            else -> {
                val controller = target as FloatingViewController
                val binding = host as FloatingMenuBinding
                val context = data as Context

                // Clicks less than 1000 ms after the last accepted one are ignored. Example:
                // clicks at 5000 and 5600 ms of elapsed realtime run once, because lastClickTime
                // only moves on an accepted click.
                if (SystemClock.elapsedRealtime() - controller.lastClickTime >= 1000L) {
                    controller.lastClickTime = SystemClock.elapsedRealtime()
                    // An open options group is collapsed and the head icon restored before the
                    // activity is started.
                    if ((binding.groupOptions as Group).isShown) {
                        (binding.groupOptions as Group).visibility = View.GONE
                        (binding.fabHead as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_floating_circle
                            )
                        )
                    }
                    // Cleared whether or not the menu was open.
                    AppConfig.isFloatingMenuOpen = false
                    val intent = Intent()
                    // The target activity is named by a string, so renaming that class is not
                    // caught at compile time.
                    intent.setClassName(
                        context.packageName,
                        "com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity"
                    )
                    intent.flags = 268435456
                    context.startActivity(intent)
                }
            }
        }
    }
}
