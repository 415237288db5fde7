package com.ixvolix.newscreenrecorder.screenshots.preview.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screenshots3.ScreenshotClickListener
import com.bumptech.glide.Glide
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityInvisibleScreenshotBinding

/**
 * The preview opened after a screenshot (extra "ssFilePath"): the picture, close, share, delete,
 * and a tap on the picture opens it in the app. ScreenshotClickListener does the work.
 */
class InvisibleScreenshotActivity : AppCompatActivity() {

    @JvmField
    var actionPerformed = false

    lateinit var closeScreenShotPreview: View
    lateinit var shareScreenShot: View
    lateinit var deleteScreenShot: View

    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInvisibleScreenshotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        closeScreenShotPreview = binding.closeScreenShotPreview
        shareScreenShot = binding.shareScreenShot
        deleteScreenShot = binding.deleteScreenShot
        val paths = listOfNotNull(intent.getStringExtra("ssFilePath")).toMutableList()
        adapter = PreviewAdapter(paths)
        binding.screenshotPreviewList.layoutManager = LinearLayoutManager(this)
        binding.screenshotPreviewList.adapter = adapter
        binding.previewRoot.setOnClickListener(ScreenshotClickListener(this, 0))
        closeScreenShotPreview.setOnClickListener(ScreenshotClickListener(this, 1))
        shareScreenShot.setOnClickListener(ScreenshotClickListener(this, 2))
        deleteScreenShot.setOnClickListener(ScreenshotClickListener(this, 3))
    }

    /** The screenshot just taken; a tap opens it in the app's viewer. */
    private inner class PreviewAdapter(private val paths: MutableList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.setOnClickListener(ScreenshotClickListener(this@InvisibleScreenshotActivity, 4))
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(paths[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount() = paths.size
    }
}
