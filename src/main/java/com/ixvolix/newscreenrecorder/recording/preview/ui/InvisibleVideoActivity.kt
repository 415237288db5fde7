package com.ixvolix.newscreenrecorder.recording.preview.ui

import android.content.Intent
import android.os.Bundle
import app.recorder.RecorderState
import com.obbetor.screen_recorder.Recorder
import androidx.appcompat.app.AppCompatActivity
import app.preview.actions.PreviewActionListener
import app.preview.actions.PreviewInfoProvider
import com.bumptech.glide.Glide
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityInvisibleVideoBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.LayoutDeleteDialogBinding
import java.io.File

/**
 * The preview of a recording that was just saved, opened by the recorder on stop with the
 * recording's path (videoPath) and isSingle, and by the recording notification's stop button. Its
 * buttons are PreviewActionListener's actions: close (0), play (1), done (2), trim (3), share (4),
 * delete (5, after a confirmation).
 */
class InvisibleVideoActivity : AppCompatActivity() {

    lateinit var binding: ActivityInvisibleVideoBinding

    /** The path of the recording shown. */
    @JvmField
    var displayPath: String? = null

    /** The path handed on when the recording is played. */
    @JvmField
    var videoPath: String = ""

    /** The delete confirmation dialog's views while it is shown. */
    @JvmField
    var adLoader: LayoutDeleteDialogBinding? = null

    /** The text that goes with a shared recording. */
    @Suppress("UNCHECKED_CAST")
    val secondaryAdLazy: Lazy<String> = lazy(PreviewInfoProvider(this, 0) as () -> String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The recording notification's stop button opens this screen while the recording runs: the
        // recording is stopped first, and the recorder then opens the preview of the saved file.
        if (RecorderState.isPaused) {
            startService(Intent(this, Recorder::class.java).setAction("STOP"))
            finish()
            return
        }
        binding = ActivityInvisibleVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        displayPath = intent.getStringExtra("videoPath")
        displayPath?.let { path ->
            binding.tvVideoName.text = File(path).name
            Glide.with(this).load(File(path)).into(binding.ivThumbnail)
        }
        binding.ivClose.setOnClickListener(PreviewActionListener(this, 0))
        binding.ivPlay.setOnClickListener(PreviewActionListener(this, 1))
        binding.btnDone.setOnClickListener(PreviewActionListener(this, 2))
        binding.tvTrim.setOnClickListener(PreviewActionListener(this, 3))
        binding.tvShare.setOnClickListener(PreviewActionListener(this, 4))
        binding.tvDelete.setOnClickListener(PreviewActionListener(this, 5))
    }
}
