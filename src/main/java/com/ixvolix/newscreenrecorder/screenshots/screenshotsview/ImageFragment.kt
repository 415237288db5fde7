/*
 * Shows saved screenshots as a swipeable pager that opens at the page given by the
 * "image_position" argument. onCreateView builds the list of image paths from one of two sources:
 * the screenshot list's adapter items, when this screen was reached from the list, or the
 * MyScreenShots folder under the public Pictures directory. It then hands that list to
 * ImagePagerAdapter and wires the info, close and back buttons. System back is handled by one
 * lazily built callback that is registered on resume and disabled on pause. The companion also
 * carries a date-formatting helper.
 */
package com.ixvolix.newscreenrecorder.screenshots.screenshotsview

import app.recordings.ui.ActionClickListener
import app.screenshots.ScreenshotAdapter
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.bumptech.glide.e_2
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentImageBinding
import app.rating.DialogActionListener
import imagepager.BackPressCallback
import imagepager.ImagePagerAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class ImageFragment : Fragment() {
    private var binding: FragmentImageBinding? = null
    /**
     * Refilled on every onCreateView and handed to ImagePagerAdapter; it is cleared first so a
     * recreated view does not append the same paths again.
     */
    val imagePaths = ArrayList<String>()


    /**
     * Read once, on first use; a missing key falls back to INITIAL_PAGE (0), but arguments must be
     * set, since a null Bundle makes the !! throw.
     */
    private val startPosition by lazy {
        arguments?.getInt("image_position", INITIAL_PAGE)!!
    }

    /**
     * Lazy, so every resume registers the same instance; on back it calls disable() and then pops
     * this fragment off the back stack.
     */
    private val backPressCallback by lazy {
        BackPressCallback {
            disable()
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageBinding.inflate(layoutInflater).apply {

            // The lifecycle observer, tagged "ss_view_screen", is only added while a context is
            // attached.
            context?.let {
                val fragLifeCycleObserver = FragLifeCycleObserver("ss_view_screen", it)
                lifecycle.addObserver(fragLifeCycleObserver)
            }


            val storageDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString()
            val outputDir =
                File(storageDirectory, File.separator + "MyScreenShots")
            // the list's order, in which image_position names the tapped screenshot, when opened from the list;
            // the folder as listed otherwise (a screenshot just taken, opened from its preview)
            val listed = (ScreenshotAdapter.loadConfig as? ScreenshotFragment)?.adapter?.items?.map { File(it.path) }
            // listFiles() returns null when the folder is missing or unreadable, so files can be
            // null here.
            val folder = outputDir.listFiles()
            val fromList = findNavController().previousBackStackEntry?.destination?.id == R.id.screenshotFragment
            // The list's items win only when they are non-empty and the previous destination is
            // screenshotFragment; for example, 5 list items reached from the list give those 5
            // files, while the same 5 reached from elsewhere are ignored in favour of the folder.
            val files = listed?.takeIf { it.isNotEmpty() && fromList }?.toTypedArray() ?: folder

            // The folder must exist even when the paths come from the list; with no files the
            // pager is left without an adapter.
            if (outputDir.exists() && files != null && files.isNotEmpty()) {

                imagePaths.clear()
                for (file in files) {
                    imagePaths.add(file.path)
                }
                imagePager.apply {
                    adapter = activity?.run {
                        ImagePagerAdapter(
                            myContext = this,
                            imagesList = imagePaths
                        )
                    }
                    // Set after the adapter so the start page refers to the new list.
                    currentItem = startPosition
                }
            }

            // The listeners are only attached while an activity is present; each one receives the
            // binding or the fragment plus a numeric code.
            activity?.run {
                ActionClickListener(this@apply, this@ImageFragment, this, 1).run {
                    ivInfo.setOnClickListener(this)
                }
                DialogActionListener(this@apply, 6).run {
                    ivClose.setOnClickListener(this)
                }

                DialogActionListener(this@ImageFragment, 7).run {
                    tvBack.setOnClickListener(this)
                }

                context?.let {
                    e_2.r(it, "preview_screenshot_fragment")
                    e_2.s(it, "image_view_activity")
                }
            }


        }
        // Non-null here because it was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not kept alive by the
        // fragment.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // Tying the callback to viewLifecycleOwner lets the dispatcher drop it when the view
            // is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.disable()
    }

    companion object {

        const val INITIAL_PAGE = 0

        @JvmStatic
        fun formatDate(millis: Long, pattern: String): String? {
            try {
                val sdf = SimpleDateFormat(pattern)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = millis
                return sdf.format(calendar.time)
            } catch (e: Exception) {
                // an invalid pattern yields null
            }
            return null
        }

    }

}
