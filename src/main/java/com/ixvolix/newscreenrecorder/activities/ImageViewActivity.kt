/*
 * Shows the files in the public Pictures/MyScreenShots folder as swipeable pages. The folder is
 * listed on the IO dispatcher. Back on the main thread, an ImagePagerAdapter is built over the
 * collected paths, and the pager jumps to the index passed in the "imagePosition" extra. The back
 * text simply finishes the activity.
 */
package com.ixvolix.newscreenrecorder.activities

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import recorder.core.app.BaseActivity
import imagepager.ImagePagerAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class ImageViewActivity : BaseActivity() {
    private lateinit var imagePager: ViewPager
    private lateinit var tvBack: TextView
    private var adapter: ImagePagerAdapter? = null
    /**
     * Filled only by the background coroutine before being handed to the adapter. The adapter gets
     * this same list.
     */
    private var imagePaths: MutableList<String> = mutableListOf()
    private var startPosition: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)


        imagePager = findViewById(R.id.imagePager)
        tvBack = findViewById(R.id.tvBack)
        // Read before the coroutine starts, so the value is in place when the main-thread block
        // uses it. It is 0 when the extra is missing.
        startPosition = intent.getIntExtra("imagePosition", 0)
        // Collect the saved screenshots in the background, then show them on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val directoryPath = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + File.separator + "MyScreenShots"
            )
            // listFiles returns null when the directory is missing. The exists() check comes
            // first, and && stops there, so the !! is reached only for an existing directory.
            val filesList = directoryPath.listFiles()
            // When the folder is empty or missing, no adapter is set and the pager stays blank.
            if (directoryPath.exists() && filesList!!.isNotEmpty()) {
                // listFiles gives no order guarantee, so the page index maps to whatever order the
                // file system returns.
                for (i in filesList) {
                    imagePaths.add(i.path)
                }
                // Pager and adapter must be touched on the main thread, hence the switch from IO.
                withContext(Dispatchers.Main) {
                    adapter = ImagePagerAdapter(this@ImageViewActivity, imagePaths)
                    imagePager.adapter = adapter
                    // ViewPager clamps out-of-range items. For example, with 10 files an extra of
                    // 12 opens the last page.
                    imagePager.currentItem = startPosition!!
                }

            }

        }


        tvBack.setOnClickListener { finish() }


    }


    companion object {
        private const val defaultValue = 0
    }
}
