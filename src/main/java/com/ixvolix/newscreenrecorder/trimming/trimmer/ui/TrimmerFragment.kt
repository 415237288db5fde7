/*
 * Hosts a K4LVideoTrimmer for the video path given in the arguments and reacts to its callbacks.
 * onCreateView inflates the layout, sets the trimmer's maximum duration from the file's metadata,
 * registers this fragment as both listeners and points the output at trimmedFolder().
 * onTrimStarted shows a progress dialog, and getResult or onError cancels it. On success
 * processVideo leaves the screen, shows the bottom navigation again through the activity-scoped
 * view model, clears appPrefs and reports the saved path. The back callback is added on resume and
 * removed on pause, so it only acts while the fragment is resumed.
 */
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
import android.content.SharedPreferences.Editor as AppPreferences
import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener as a_2
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener as d_2
import app.callbacks2.AnalyticsBaseActivity as AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.knowledge4.videotrimmer.K4LVideoTrimmer
import android.os.Environment
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentTrimmerBinding
import java.io.File
import androidx.lifecycle.viewModelScope
import helpers.NavHelper

/**
 * Implements OnTrimVideoListener and OnK4LVideoListener; the overrides below are the trimmer's
 * callbacks.
 */
class TrimmerFragment : Fragment(), d_2, a_2 {
    private var binding: FragmentTrimmerBinding? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Scoped to the activity, so the visibilityState set here is the same instance that other
     * users of this view model observe.
     */
    private val viewModel: BottomNavigationViewModel by activityViewModels()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    /**
     * Read lazily on first access; a missing argument gives the sentinel "invalid_video_path" and
     * logs once, and onCreateView checks for that sentinel to skip trimmer setup.
     */
    private val videoPath: String by lazy {
        arguments?.getString("trim_video_path") ?: ("invalid_video_path").also {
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
        // Fails fast with the resource name if the layout has no timeLine view, before bind is
        // called.
        val timeLine = ViewBindings.findChildViewById<K4LVideoTrimmer>(view, R.id.timeLine)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.timeLine)
            )
        binding = FragmentTrimmerBinding.bind(view)

        context?.let {
            lifecycle.addObserver(FragLifeCycleObserver("trimmer_screen", it))
        }

        // With the sentinel path the trimmer gets no duration, listeners, source or destination.
        if (videoPath != "invalid_video_path") {
            activity?.let { activity ->
                val duration = Uri.parse(videoPath).getDuration(activity) // duration in seconds
                // The maximum is in whole seconds; e.g. 125,400 ms of metadata becomes 125, and a
                // failed read gives 0.
                binding!!.run {
                    (child as K4LVideoTrimmer).setMaxDuration(duration)
                    (child as K4LVideoTrimmer).setOnTrimVideoListener(this@TrimmerFragment)
                    (child as K4LVideoTrimmer).setOnK4LVideoListener(this@TrimmerFragment)
                    (child as K4LVideoTrimmer).setVideoURI(Uri.parse(videoPath))
                    (child as K4LVideoTrimmer).setVideoInformationVisibility(true)
                    // trimmedFolder() also creates the folder, so the trimmer's destination exists
                    // before any cut is written.
                    child.setDestinationPath(trimmedFolder().path)
                }
            }
        }

        // Not cancelable, so only getResult, onError or onDestroyView close it.
        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
        }

        progressDialog?.setMessage("Trimming your video")

        AnalyticsLogger(1).logScreen("trimmer_activity")

        return binding!!.root as ConstraintLayout
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so it is also dropped when the view is destroyed; onPause
        // removes it earlier, and it is re-added on each resume.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Closes a dialog still on screen so it does not outlive the view.
        if (progressDialog != null && progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    override fun getResult(uri: Uri) {
        // Dispatchers.Main posts the block instead of running it inline, so the dialog is
        // cancelled before processVideo runs; the scope is not tied to the fragment, which is why
        // processVideo checks isAdded.
        CoroutineScope(Dispatchers.Main).launch {
            processVideo(firstTime = true, uri)
        }
        progressDialog?.cancel()
    }

    private val FragmentTrimmerBinding.child get() = timeLine

    override fun onTrimStarted() {
        progressDialog?.show()
    }

    override fun cancelAction() {
        findNavController().navigateUp()
    }

    override fun onError(message: String) {
        progressDialog?.cancel()
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onVideoPrepared() {
    }

    // The trimmer's result (MultiLambda kind 9, moved here; the cut is written straight into
    // Movies/TrimmedRecordings).
    // Kind 9 leaves the trimmer, starts a view model job, clears the stored preferences and
    // shows where the video was saved; the captured Uri supplies the path.
    private fun processVideo(firstTime: Boolean, uri: Uri) {
        // The launched block may run after the fragment is detached; requireContext would then
        // throw, so it returns early.
        if (!isAdded) return
        val context = requireContext()
        val navigationController = NavHelper.findNavController(this)
        // A null controller skips navigation, but the rest of the success steps still run.
        if (navigationController != null) {
            navigationController.navigateUp()
        }
        val bottomNavigationViewModel = viewModel
        // the view model job: the bottom navigation is visible again once the trimmer is left
        bottomNavigationViewModel.viewModelScope.launch {
            bottomNavigationViewModel.visibilityState.value = true
        }
        // Does nothing when no editor has been stored in appPrefs.
        appPrefs?.clear()
        Toast.makeText(context, getString(R.string.video_saved_at) + uri.path, Toast.LENGTH_SHORT).show()
    }

    /**
     * Metadata gives milliseconds, which are truncated to seconds; any exception, including a
     * missing duration key reaching !!, is logged and gives 0.
     */
    private fun Uri.getDuration(context: Context): Int = try {
        MediaMetadataRetriever().run {
            setDataSource(context, this@getDuration)
            val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            release()
            (duration / 1000).toInt() // in seconds
        }
    } catch (e: Exception) {
        Log.i("AmbTrimLogs", "getDuration:TrimmerActivity:131: ${e.message}")
        0
    }

    /**
     * Companion members are process-wide and shared by every instance; trimmedFolder() returns
     * Movies/TrimmedRecordings in public external storage and calls mkdirs() each time, which
     * changes nothing when the folder already exists.
     */
    companion object {
        var appPrefs: AppPreferences? = null

        // the trimmed list registers itself here (TrimVideoFragment.onViewCreated)
        @JvmField
        var trimListener: Fragment? = null

        // where the trimmer writes: the folder the trimmed list scans
        fun trimmedFolder(): File = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "TrimmedRecordings"
        ).apply { mkdirs() }
    }
}
