package com.ixvolix.newscreenrecorder.trimming.trimmer.ui

import android.app.ProgressDialog
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import e5.AppPreferences
import ej.a_2
import ej.d_2
import app.callbacks2.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.knowledge4.videotrimmer.K4LVideoTrimmer
import mi.z_2
import u3.ViewBindingHolder

class TrimmerFragment : Fragment(), d_2, a_2 {
    private var binding: ViewBindingHolder? = null
    private var progressDialog: ProgressDialog? = null

    private val viewModel: BottomNavigationViewModel by activityViewModels()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    /**
     * A missing "videoPath" argument falls back to a sentinel, which onCreateView checks before
     * configuring the trimmer.
     */
    private val videoPath: String by lazy {
        arguments?.getString("videoPath") ?: ("invalid_video_path").also {
            Log.e(
                "TrimmerFragment",
                "{AmbTrimmerLogs}: Error: videoUri is null"
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_trimmer, null, false)
        // Fails fast when the layout lacks the timeline view, since every later step casts the
        // binding child to K4LVideoTrimmer.
        val timeLine = z_2.n(R.id.timeLine, view) as K4LVideoTrimmer?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.timeLine)
            )
        binding = ViewBindingHolder(view as ConstraintLayout, timeLine, 13)

        context?.let {
            lifecycle.addObserver(FragLifeCycleObserver("trimmer_screen", it))
        }

        // With the sentinel path the trimmer is left unconfigured, but the dialog and analytics
        // below still run.
        if (videoPath != "invalid_video_path") {
            activity?.let { activity ->
                val duration = Uri.parse(videoPath).getDuration(activity) // duration in seconds
                binding!!.run {
                    (child as K4LVideoTrimmer).setMaxDuration(duration)
                    (child as K4LVideoTrimmer).setOnTrimVideoListener(this@TrimmerFragment)
                    (child as K4LVideoTrimmer).setOnK4LVideoListener(this@TrimmerFragment)
                    (child as K4LVideoTrimmer).setVideoURI(Uri.parse(videoPath))
                    (child as K4LVideoTrimmer).setVideoInformationVisibility(true)
                }
            }
        }

        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
        }

        progressDialog?.setMessage("Trimming your video")

        AnalyticsLogger(1).logScreen("trimmer_activity")

        return binding!!.root as ConstraintLayout
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and removed on pause, so back presses are only intercepted while
        // this fragment is in the foreground.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissing a showing dialog here avoids leaking its window once the view is gone.
        if (progressDialog != null && progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    /**
     * The dialog is cancelled right after launching, without waiting for processVideo to finish.
     */
    public override fun I(uri: Uri) {
        CoroutineScope(Dispatchers.Main).launch {
            processVideo(firstTime = true, uri)
        }
        progressDialog?.cancel()
    }

    /**
     * Any failure, including missing duration metadata, yields 0 seconds; the retriever is not
     * released when an exception is thrown before release().
     */
    private fun Uri.getDuration(context: Context): Int = try {
        MediaMetadataRetriever().run {
            setDataSource(context, this@getDuration)
            // Duration metadata is in milliseconds; dividing by 1000 truncates, so 4999 ms becomes
            // 4 seconds.
            val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            release()
            (duration / 1000).toInt() // in seconds
        }
    } catch (e: Exception) {
        Log.i("AmbTrimLogs", "getDuration:TrimmerActivity:131: ${e.message}")
        0
    }

    companion object {
        lateinit var appPrefs: AppPreferences
    }
}
