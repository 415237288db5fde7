/*
 * Shows the saved recordings as a list or a two-column grid and handles selecting, deleting,
 * sharing, trimming and playing them. A shared view model emits the list state, and the
 * companion's collectVideos applies each state to the adapter and to the loading, empty and list
 * views. Deleting works through shared state: the confirm button records the selected paths and
 * runs deleteRecordings on the IO dispatcher, and later handleClearEvent clears that state and
 * reloads. A native ad is cached in the companion, so it is shared across instances, and it is
 * requested only while no ad is held.
 */
package com.ixvolix.newscreenrecorder.recording.recordingslist.ui

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ads.InterstitialAdManager
import app.callbacks2.AnalyticsBaseActivity
import config.AppConfig
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.DeleteDialogBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentVideoListBinding
import helpers.NavHelper
import helpers.WindowUtils
import app.feedback.FirstVideoDoneFragment
import app.feedback.FourthVideoDoneFeedbackFragment
import holder.MainFragmentHolder
import model.VideoItem
import ads.nativead.AdConfigBuilder
import ads.nativead.AdLayout
import ads.nativead.NativeAdCallback
import ads.nativead.NativeAdLoader
import prefs.PreferenceAccess
import app.recordings.ui.TrimRequestListener
import recordings.VideoListActionListener
import app.recordings.ui.VideoListAdapter
import app.recordings.ui.observeViewLifecycleTwo
import app.recordings.ui.deleteRecordings
import app.recording.sort.VideoFragmentUiState
import app.recording.sort.persistVideos
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import kotlinx.coroutines.flow.FlowCollector
import recordings.VideoListHost
import androidx.core.view.isVisible
import com.bumptech.glide.hide
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Hilt injects through the generated base class. The fragment implements the adapter and ad-loader
 * listener interfaces itself, which is why collectVideos passes this to the adapter three times.
 */
@AndroidEntryPoint(Fragment::class)
class VideoListFragment : Hilt_VideoListFragment(), MainFragmentHolder, VideoListHost,
    NativeAdCallback, VideoListActionListener, TrimRequestListener {

    private lateinit var binding: FragmentVideoListBinding

    fun getVideosViewModel(): VideosViewModel =
        vm

    var mAdapter: VideoListAdapter? = null

    /** Android 11+ multi-delete: the selected files' media Uris, collected one scan at a time. */
    @JvmField
    val scannedUris = ArrayList<Uri>()
    @JvmField
    var scanIndex = 0
    var isGridView = false
    /**
     * These three fields are filled by the delete dialog's confirm button and cleared in
     * handleClearEvent.
     */
    private var mSelectionCount: Int = 0
    private var mClickedItemHasForRemove: Boolean = false
    private val mSelectedItemPathForRemoval: ArrayList<String> = ArrayList()
    private var mDeleteDialog: Dialog? = null
    private lateinit var mDeleteDialogBinding: DeleteDialogBinding
    /**
     * The launcher must be registered when the fragment is constructed, not later. On a successful
     * result, any open selection is cleared so the rows stop showing checked state.
     */
    val activityResultLauncherForReadUri = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (mAdapter != null && mAdapter!!.hasSelection) {
                mAdapter!!.resetSelection()
            }
        }
    }
    /**
     * This view model is scoped to the fragment, so it survives view re-creation while the
     * fragment lives.
     */
    val vm by viewModels<VideosViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed, and the fragment attaches the returned root itself.
        binding = FragmentVideoListBinding.inflate(inflater, null, false)
        context?.let {
            lifecycle.addObserver(
                FragLifeCycleObserver("recordings_screen", it)
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeViewLifecycleTwo(this@VideoListFragment)
        }
        // The list is reloaded each time the view is created, not only on first launch.
        vm.refreshVideos()
        return binding.root
    }

    /**
     * The adapter is kept in a field beyond the view, so its selection is cleared here so it is
     * not carried into the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter?.resetSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsBaseActivity(1).logScreen("videos_screen")

        // the grid switch and the sort button (VideoListClickListener cases 0 and 1, moved here)
        binding.switchLayout.setOnClickListener {
            val model = getVideosViewModel()
            // This local shadows the field. The field is updated only when collectVideos receives
            // the persisted state, so the view follows the stored setting rather than the tap.
            val isGridView = !this.isGridView
            model.viewModelScope.launch { persistVideos(model, isGridView) }
        }
        binding.applyFilter.setOnClickListener {
            val navController = NavHelper.findNavController(this)
            if (navController != null) {
                val args = Bundle()
                val destination = navController.currentDestination
                // Navigation runs only while the list is the current destination, so a second tap
                // while the sort dialog is already open does nothing.
                if (destination != null && destination.id == R.id.videoListFragment) {
                    navController.navigate(R.id.action_videoListFragment_to_sortingOptionsDialog, args, null)
                }
            }
        }
        binding.noVideos.startRecording.setOnClickListener {
            // The empty view's record button leaves this screen through the back dispatcher.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // isPressed separates a user tap from a programmatic check change. A tap selects or
        // deselects every row, while a programmatic change only syncs the adapter's flag without
        // touching the selection.
        if (compoundButton.isPressed) {
            mAdapter?.selectAll(isChecked)
        } else {
            mAdapter?.allSelected = isChecked
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            val adapter = mAdapter
            if (adapter != null) {
                // Leaving the page while rows are selected drops the selection. Without an active
                // selection the rows are only rebound.
                if (adapter.selectedItems.isNotEmpty() && adapter.hasSelection) {
                    adapter.resetSelection()
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    override fun showDeleteDialog() {
        // The method returns early when there is no adapter or nothing is selected. The captured
        // list is then used by the confirm button.
        val selectedItems = mAdapter?.selectedItems ?: return
        if (selectedItems.size <= 0) {
            return
        }
        val inflater = LayoutInflater.from(context)
        // A new view and dialog are built on every call, so no state from an earlier dialog is
        // reused.
        val childView = inflater.inflate(R.layout.delete_dialog_layout, binding.root, false)

        mDeleteDialogBinding = DeleteDialogBinding.bind(childView)

        mDeleteDialog = context?.let { mContext ->
            Dialog(mContext)
        }
        mDeleteDialog?.setContentView(mDeleteDialogBinding.root)
        mDeleteDialog?.window?.setBackgroundDrawable(
            (mDeleteDialog as Dialog).context.getDrawable(R.drawable.bg_round_corner_dialog)
        )
        val mContext: Context? = context
        if (mAdapter?.selectedItems?.isNotEmpty() == true &&
            mContext != null
            ) {
            // The title joins the delete string, the count and the recordings string with spaces.
            // For example, with 3 selected the number 3 sits between the two strings.
            val title = mContext.getString(R.string.delete) + " " + mAdapter?.selectedItems?.size + " " + mContext.getString(R.string.recordings)
            mDeleteDialogBinding.heading.text = title
            mDeleteDialogBinding.body.text = mContext.getString(R.string.files_will_be_deleted_permanently)
        }
        mDeleteDialogBinding.tvNo.setOnClickListener {
            mDeleteDialog?.dismiss()
        }
        mDeleteDialogBinding.tvYes.setOnClickListener {
            mClickedItemHasForRemove = true
            mSelectionCount = selectedItems.size
            mSelectedItemPathForRemoval.clear()
            for (item in selectedItems) {
                mSelectedItemPathForRemoval.add(item.path)
            }
            // A new ArrayList is built from the selection before the background launch, so a later
            // change to the adapter's selection does not alter the batch being deleted.
            val toDelete = ArrayList(selectedItems)
            lifecycleScope.launch(Dispatchers.IO) { deleteRecordings(toDelete, this@VideoListFragment) }
            mDeleteDialog?.dismiss()
        }
        mDeleteDialog?.show()
        mDeleteDialog?.window?.let { WindowUtils.setBackgroundColor(0, it) }
    }


    override fun onResume() {
        super.onResume()
        // The fragment registers itself as the shared instance whenever it resumes.
        MainFragment.sharedData = this
        // The ad loader is pointed at this fragment only while no ad is cached and ads are
        // enabled. Otherwise the callback is cleared, so onAdLoaded is not called again.
        if (nativeAd == null && AppConfig.appNativeAds) {
            NativeAdLoader.nativeAdCallback = this
        } else {
            NativeAdLoader.nativeAdCallback = null
        }
        // Each feedback dialog appears at most once. It needs its companion flag to be set and its
        // preference key to be unset, and the key is written right after showing.
        if (showFirstFeedback
            && PreferenceAccess.getInstance(
                activity
            ).preferences
                ?.getBoolean("firstFeedBackShows", false) != true
        ) {
            FirstVideoDoneFragment().show(
                childFragmentManager,
                "FirstVideoDoneFragment"
            )
            PreferenceAccess.getInstance(
                activity
            ).preferences
                ?.edit()?.putBoolean("firstFeedBackShows", true)
                ?.apply()
        }
        if (showFourthFeedback && PreferenceAccess.getInstance(
                activity
            ).preferences?.getBoolean("fourthFeedBackShows", false) != true
        ) {
            FourthVideoDoneFeedbackFragment().show(
                childFragmentManager,
                "FourthVideoDoneFeedbackFragment"
            )
            PreferenceAccess.getInstance(
                activity
            ).preferences?.edit()
                ?.putBoolean("fourthFeedBackShows", true)
                ?.apply()
        }
    }

    override fun onAdLoaded(ad: NativeAd) {
        val mActivity: FragmentActivity = activity ?: return
        val configBuilder = AdConfigBuilder(mActivity).apply {
            // Layout setting 2 picks the SEVEN_B layout, and any other value picks SEVEN_A.
            adLayout = if (AppConfig.homeNativeAdLayout == 2) AdLayout.SEVEN_B else AdLayout.SEVEN_A
            setAdMobContainer(binding.newNativeContainer.adFrame)
            nativeContainer = binding.newNativeContainer
                containerRadius = 30f
        }.build()
        val items = mAdapter?.currentList
        // An ad is kept only when the list has at least two items and no ad is cached yet. For
        // example, with one recording the container is hidden and nothing is stored, so the next
        // onResume registers for an ad again.
        if (items != null && items.size >= 2 && nativeAd == null) {
            nativeAd = ad
            if (!binding.newNativeContainer.adFrame.isVisible) {
                NativeAdLoader(mActivity).populateAdView(ad, configBuilder)
            }
        } else {
            binding.newNativeContainer.hide()
        }
    }

    override fun onAdFailed() {
        binding.newNativeContainer.hide()
    }

    override fun onAdImpression() {
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dismissed on stop so it does not stay on screen after the fragment stops.
        // showDeleteDialog builds a new one when needed.
        mDeleteDialog?.dismiss()
    }

    companion object {
        @JvmField
        var nativeAd: NativeAd? = null

        // the list's collector (collectVideosSuspend): builds the adapter once, lays it out as the
        // layout setting says and shows the list, the loading view or the empty view
        @JvmStatic
        fun collectVideos(fragment: VideoListFragment) = FlowCollector<VideoFragmentUiState> { state ->
            with(fragment) {
                // The adapter is created on the first state and reused for every later state.
                val adapter = mAdapter ?: VideoListAdapter(requireActivity(), activity as? HomeActivity, this, this, this).also { mAdapter = it }
                // The layout is rebuilt only when no adapter is attached yet or the grid flag has
                // changed. For example, if the state says grid and the adapter is a list, a
                // GridLayoutManager with 2 columns is set.
                if (binding.allVideos.adapter == null || adapter.isGrid != state.isGridLayout) {
                    isGridView = state.isGridLayout
                    adapter.isGrid = state.isGridLayout
                    binding.allVideos.layoutManager = if (state.isGridLayout) GridLayoutManager(context, 2) else LinearLayoutManager(context)
                    binding.allVideos.adapter = adapter
                }
                adapter.submitList(state.videos as List<VideoItem>)
                binding.loadingVideos.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // The empty view shows only when loading is finished and the list is empty. The
                // list itself is hidden whenever it is empty, even while loading.
                binding.noVideos.root.visibility = if (!state.isLoading && state.videos.isEmpty()) View.VISIBLE else View.GONE
                binding.allVideos.visibility = if (state.videos.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        // after a delete (deleteRecordings): load the folder again
        @JvmStatic
        fun refresh(fragment: VideoListFragment) = fragment.handleClearEvent()
        @JvmField
        var showFirstFeedback = false
        @JvmField
        var showFourthFeedback = false
    }

    /**
     * The trimmer reads the path from the trim_video_path argument.
     */
    override fun onTrimRequested(videoPath: String) {
        val args = Bundle().apply {
            putString("trim_video_path", videoPath)
        }
        findNavController().navigate(R.id.trimmerFragment, args, null)
    }

    override fun onFilesDeleted() = handleClearEvent()

    override fun onFileRenamed() = refreshVideos()

    override fun shareSelectedVideos() {
        val selectedItems = mAdapter?.selectedItems ?: return
        // The method returns when the selection is empty.
        if (selectedItems.isEmpty() && selectedItems.size <= 0) {
            return
        }

        val uriList: ArrayList<Uri?> = ArrayList()

        val iterator: Iterator<*> = selectedItems.iterator()

        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            // Each selected path is turned into a content Uri through FileProvider, which the
            // receiving app needs in order to read the file.
            val file = File((iterator.next() as VideoItem).path)
            val fileContext: Context = requireContext()
            var uri: Uri? = null
            try {
                uri = FileProvider.getUriForFile(
                    fileContext,
                    "com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.fileprovider",
                    file
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If getUriForFile throws, null is still added, so the Uri list keeps one entry per
            // selected item.
            uriList.add(uri)
        }
        val context: Context = requireContext()
        val txt =
            """
            ${getString(R.string.check_cool_app)}
            
            """.trimIndent() + "https://play.google.com/store/apps/details?id=" + context.packageName.trim { it <= ' ' }

        try {
            val iShare = Intent()
            iShare.action = Intent.ACTION_SEND_MULTIPLE
            iShare.type = "*/*"
            iShare.putExtra(Intent.EXTRA_TEXT, txt)
            iShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
            // Exceptions from sending the intent, such as no app being able to handle it, are
            // caught and ignored.
            context.startActivity(iShare)
        } catch (_: Exception) {
        }
    }

    override fun refreshVideos() {
        vm.refreshVideos()
    }

    override fun handleClearEvent() {
        when("clearList" == "clearList"){
            true -> {
                // The count and the stored paths are reset, the adapter's selection is cleared,
                // and the list is reloaded from the view model. This runs after files are deleted
                // and through the companion's refresh.
                mSelectionCount = 0
                mSelectedItemPathForRemoval.clear()
                mAdapter?.resetSelection()
                vm.refreshVideos()
            }
            false -> {
                if ("clearList" == ("clearSelection")) {
                    mSelectionCount = 0
                    mSelectedItemPathForRemoval.clear()
                }
            }
        }
    }

    /**
     * The player opens only in the ad manager's callback, with the path and orientation passed as
     * the video_path and video_orientation arguments.
     */
    override fun showInterstitial(path: String, orientation: String) {
        val mActivity: FragmentActivity = activity ?: return
        InterstitialAdManager.showAd(
            mActivity,
            mActivity.getString(R.string.ad_low_mob_Interstitial_id)
        ) {
            findNavController().navigate(R.id.playVideoFragment, Bundle().apply {
                putString("video_path", path)
                putString("video_orientation", orientation)
            })
        }
    }

}
