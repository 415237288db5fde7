/*
 * Plays the video file named by the "videoPath" extra full screen in a VideoView, with a native ad
 * in a floating container. Click, prepare and completion handling live in listener classes that
 * receive this activity. The playback position is kept in the companion's savedPosition. onPause
 * stores it and onResume seeks back and restarts. Back, or a destroy that is not a configuration
 * change, resets it to 0.
 */
package com.ixvolix.newscreenrecorder.activities

import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityNewVideoPlayerBinding

import recorder.core.app.BaseActivity
import recorder.core.app.ads.NativeAdLoader
import recorder.core.app.listeners.PauseButtonClickListener
import recorder.core.app.listeners.PlayerBackClickListener
import recorder.core.app.listeners.ScreenRotationClickListener
import recorder.core.app.listeners.VideoCompletionListener
import recorder.core.app.listeners.VideoPreparedListener
import recorder.core.app.listeners.VideoViewClickListener

import java.io.File

class NewVideoPlayer : BaseActivity() {

    lateinit var binding: ActivityNewVideoPlayerBinding
    var pendingState = 0
    var pendingFlags = 0
    var isPaused = false
    /**
     * Clears the stored position so the next video opened starts at the beginning.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        savedPosition = 0
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 1 h, 62 % 60
     * = 2 min and 5 s, so "01:02:05". 65000 has no hours and gives "01:05". toInt keeps only 32
     * bits, so inputs above Int.MAX_VALUE ms (about 24.8 days) wrap.
     */
    fun formatTime(timeMs: Long): String {
        val timeInMillis = timeMs.toInt()
        val hours = timeInMillis / 3600000
        val minutes = timeInMillis / 60000 % 60
        val seconds = timeInMillis % 60000 / 1000

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    var videoPath: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


        binding = ActivityNewVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the extra is absent, which sends control to the error branch below.
        videoPath = intent?.getStringExtra("videoPath")
        val nativeContainer: ConstraintLayout = findViewById(R.id.floating_native_container)
        val nativeAdLoader = NativeAdLoader(this, nativeContainer)
        nativeAdLoader.loadAd()

        try {
            // The title is the last path segment. File(null) throws, so the fixed "Video Player"
            // title is used.
            binding.textView2.text = File(videoPath).name
        } catch (ignored: Exception) {
            binding.textView2.text = "Video Player"
        }

        if (videoPath != null) {
            binding.videoview.setOnPreparedListener(VideoPreparedListener(this))
            binding.videoview.setOnCompletionListener(VideoCompletionListener(this))
            binding.videoview.setVideoPath(videoPath)
            // Playback starts here, and onResume, which follows onCreate, calls start again.
            binding.videoview.start()
            binding.pause.setImageResource(R.drawable.ic_pause_circle)
            binding.pause.setOnClickListener(PauseButtonClickListener(this))

        } else {
            // Shows a toast, then leaves through onBackPressed, which also resets the stored
            // position.
            Toast.makeText(this, "Error occurred while play video", Toast.LENGTH_SHORT).show()
            onBackPressed()
        }
        binding.videoview.setOnClickListener(VideoViewClickListener(this))
        binding.videosBack.setOnClickListener(PlayerBackClickListener(this))
        binding.screenRotation.setOnClickListener(ScreenRotationClickListener(this))
    }

    override fun onPause() {
        super.onPause()
        binding.videoview.pause()
        // Position in milliseconds, saved before the activity may be recreated.
        savedPosition = binding.videoview.currentPosition
        binding.pause.setImageResource(R.drawable.ic_play_circle)
    }

    override fun onResume() {
        super.onResume()
        // Seeks only for a positive position, so a fresh open plays from 0.
        if (savedPosition > 0) binding.videoview.seekTo(savedPosition)
        binding.videoview.start()
        binding.pause.setImageResource(R.drawable.ic_pause_circle)
    }

    companion object {
        /**
         * Kept in the companion so it lives across instances; onDestroy outside a configuration
         * change and back reset it to 0 so a new video starts fresh.
         */
        private var savedPosition = 0
    }
    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations is true on rotation, so the position survives. For example,
        // rotating at 42000 ms stores 42000 in onPause, and the new instance seeks there in
        // onResume.
        if (!isChangingConfigurations) savedPosition = 0
    }
}
