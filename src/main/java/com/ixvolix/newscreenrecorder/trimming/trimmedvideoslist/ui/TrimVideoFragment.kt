/*
 * Shows the trimmed videos as a list or a two-column grid and handles selecting, sharing,
 * deleting, trimming and playing them, along with a native ad above the list. Data flows from the
 * view model's loadData into its filteredVideos and isGridLayout flows. A collector started in
 * onCreateView rebuilds a VideoAdapter on each emission, passes this fragment in as its listeners,
 * and updates the empty-state view. Adapter and dialog actions come back through the overridden
 * listener methods, and most of them end by calling loadData again. State shared across instances
 * lives in static fields: loadedNativeAd, TrimmerFragment.trimListener, MainFragment.sharedData
 * and NativeAdLoader.nativeAdCallback.
 */
package com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.recordings.setTrimmedSortBy
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.TRIMMED_VIDEOS_SORTING_REQUEST
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.TRIMMED_VIDEO_SORT_KEY
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ixvolix.newscreenrecorder.ads.natads.NativeAdView
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.viewmodel.TrimmedVideoViewModel
import com.ixvolix.newscreenrecorder.trimming.trimmer.ui.TrimmerFragment
import com.bumptech.glide.e_2
import com.google.android.gms.ads.nativead.NativeAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import config.AppConfig
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.TrimVideoFragBinding
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.combine
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import ads.InterstitialAdManager
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import holder.MainFragmentHolder
import ads.nativead.AdConfigBuilder
import ads.nativead.NativeAdCallback
import ads.nativead.NativeAdLoader
import ads.nativead.AdLayout
import app.recordings.ui.ActionClickListener
import app.recordings.ui.ShareDeleteScanListener
import app.recordings.ui.TrimRequestListener
import app.solrora.ui.TrimVideoClickListener
import trimlist.TrimmedVideosAdapterListener
import app.solrora.ui.VideoAdapter

/**
 * Registers itself as the listener for the trimmer, the native-ad loader and each adapter it
 * builds, so events from those sources arrive through the overrides below.
 */
@AndroidEntryPoint(Fragment::class)
class TrimVideoFragment : Hilt_TrimVideoFragment(), MainFragmentHolder,
    NativeAdCallback, TrimmedVideosAdapterListener, TrimRequestListener {
    /**
     * Whether the most recent adapter was built in grid mode; it is copied from isGridLayout on
     * every list emission.
     */
    @JvmField
    var isLoaded = false

    // a delete request of the system came back (DispatchingCallback's kind 19, moved here)
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // -1 is Activity.RESULT_OK, meaning the user allowed the system delete request, so the
        // view model is told to finish the deletion.
        if (it.resultCode == -1) {
            context?.let { e_2.r(it, "delete_done_del_dialogue") }
            Toast.makeText(context, getString(R.string.delete_successfully), Toast.LENGTH_SHORT).show()
            viewModel.onDeleteConfirmed()
            if (AppConfig.deleteRenameInterstitialAd && e_2.p(requireContext())) {
                // Shown through the hosting activity, and skipped when the fragment has none.
                activity?.let { InterstitialAdManager.showAd(it, getString(R.string.ad_low_mob_Interstitial_id)) }
            }
        } else {
            // Any other result code, including a cancel, only shows a denial toast and leaves the
            // list unchanged.
            context?.let { e_2.r(it, "delete_cancel_del_dialogue") }
            Toast.makeText(context, getString(R.string.action_denied), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TrimVideoFragBinding
    val viewModel: TrimmedVideoViewModel by viewModels()
    /**
     * Stays null until the first list emission and is then replaced with a new instance on every
     * emission, so any selection it holds does not carry over a rebuild.
     */
    var adapter: VideoAdapter? = null
    /**
     * Both selectedItems and selectedCount are reset only in onListCleared.
     */
    val selectedItems = ArrayList<Any>()
    var selectedCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A static field, so the trimmer calls back into whichever instance of this fragment last
        // created its view.
        TrimmerFragment.trimListener = this

        // Temporary layout manager; the collector in onCreateView swaps it for a linear or grid
        // manager on each emission.
        binding.solroRaList.layoutManager = LinearLayoutManager(context)


        context?.let { e_2.s(it, "trim_video_screen") }

        // The index given to each TrimVideoClickListener selects which of the three buttons it
        // handles.
        binding.switchLayout.setOnClickListener(TrimVideoClickListener(this, 0))
        binding.applyFilter.setOnClickListener(TrimVideoClickListener(this, 1))
        binding.noTrimVideos.recordOrTrim.setOnClickListener(TrimVideoClickListener(this, 2))
        // The sort dialog sends the chosen key on apply (none while nothing was checked).
        setFragmentResultListener(TRIMMED_VIDEOS_SORTING_REQUEST) { _, result ->
            result.getString(TRIMMED_VIDEO_SORT_KEY)?.let { key -> lifecycleScope.launch { viewModel.dataStoreManager.setTrimmedSortBy(key) } }
        }


    }




    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only request code 0 and checks only the first permission in the result; a denial
        // leaves the list unloaded.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty()) {
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(
                            context, "Please allow storage permission", Toast.LENGTH_LONG
                        ).show()
                    } else {
                        viewModel.loadData()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context or the read permission is missing, so no
     * request is made from here.
     */
    override fun loadIfPermitted() {
        context?.let {
            val read = ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (read == PackageManager.PERMISSION_GRANTED) {
                viewModel.loadData()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates a user tap from a programmatic setChecked, so only a real tap runs
        // the selection-mode logic.
        if (buttonView.isPressed) {
            if (isChecked) {
                context?.let { e_2.r(it, "select_all_trim_fragment") }
                adapter?.setSelectionMode(true)
            } else {
                adapter?.setSelectionMode(false)
            }
        } else {

            // A programmatic change sets the flag directly without calling setSelectionMode.
            adapter?.selectionMode = isChecked
        }
    }

    override fun showDeleteDialog() {
        context?.let { e_2.r(it, "select_delete_trim_fragment") }
        // Returns early when no videos are selected, so an empty selection never opens the dialog.
        if (adapter?.selectedVideos?.size!! <= 0) return
        val selectedVideos = adapter?.selectedVideos ?: return

        val deleteDialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.delete_dialog_layout, null)

        val deleteDialog = AlertDialog.Builder(requireContext()).create()
        // ColorDrawable(0) is fully transparent, so the dialog's window draws only the inflated
        // layout.
        deleteDialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
        deleteDialog.setView(deleteDialogView)

        val tvNo = deleteDialogView.findViewById<TextView>(R.id.tvNo)
        val tvYes = deleteDialogView.findViewById<TextView>(R.id.tvYes)

        tvNo.setOnClickListener { deleteDialog.dismiss() }
        // The Yes handler receives the dialog, this fragment and the selected videos; kind 4 tells
        // the shared ActionClickListener which action to run.
        tvYes.setOnClickListener(ActionClickListener(deleteDialog, this, selectedVideos, 4))
        deleteDialog.show()
    }

    /**
     * A finished delete follows the same path as clearing the list: the selection is reset and the
     * data reloads.
     */
    override fun onFilesDeleted() = onListCleared()

    override fun onFileRenamed() = viewModel.loadData()

    override fun shareSelectedVideos() {
        context?.let { e_2.r(it, "select_share_trim_fragment") }
        if (adapter?.selectedVideos?.size!! <= 0) return

        // Holds one entry per selected video; a path that FileProvider cannot map adds null
        // instead of being skipped.
        val urisList = ArrayList<Uri?>()
        adapter?.selectedVideos!!.forEach {
            val path = it.path
            val file = File(path)
            val uri = try {
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.fileprovider",
                    file
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            urisList.add(uri)
        }

        val shareContext = requireContext()
        val intent = Intent()
        // Sends every URI in a single ACTION_SEND_MULTIPLE intent with a wildcard type, because
        // selections can mix video formats; no chooser is wrapped around it.
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urisList)


        try {
            shareContext.startActivity(intent)
        } catch (e: Exception) {
            // If no app can handle the intent, the exception is printed and nothing is shown to
            // the user.
            e.printStackTrace()
        }
    }

    override fun onTrimRequested(videoPath: String) {
        val bundle = Bundle()
        bundle.putString("trim_video_path", videoPath)
        // The trimmer reads the video path from the "trim_video_path" argument.
        findNavController()?.navigate(
            R.id.trimmerFragment, bundle, null
        )
    }

    override fun onReset() {
        viewModel.loadData()
    }

    /**
     * Builds the ad config before checking whether an ad is already shown; the container is made
     * visible first and hidden again further down if the list is too short.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        val activity = activity ?: return

        val container = binding.newNativeContainer
        container.isVisible = true

        val config = AdConfigBuilder(activity).apply {
            // Layout 2 picks SEVEN_B, and 1 or any other value falls back to SEVEN_A.
            adLayout = when (AppConfig.homeNativeAdLayout) {
                1 -> AdLayout.SEVEN_A
                2 -> AdLayout.SEVEN_B
                else -> AdLayout.SEVEN_A
            }
            setAdMobContainer(binding.newNativeContainer.adFrame)
            nativeContainer = binding.newNativeContainer
            containerRadius = 30f
        }.build()

        // loadedNativeAd is static, so once any instance has shown an ad, later callbacks skip
        // this block and leave the container visible as it is.
        if (loadedNativeAd == null) {
            // The ad is shown only when the list has at least two videos; a missing adapter
            // counts as no videos.
            if ((adapter?.videos?.size ?: 0) >= 2) {  /* at least two videos */
                // An ad frame that already has a child is not filled again. For example, with 3
                // videos and an empty frame the ad is populated and cached; with 1 video the
                // container is hidden.
                if (container.adFrame.childCount == 0) {
                    NativeAdLoader(activity).populateAdView(nativeAd, config)
                    loadedNativeAd = nativeAd
                }
            } else {
                container.isVisible = false
            }
        }

    }

    /**
     * Hides the container so no empty space is left where the ad would be.
     */
    override fun onAdFailed() {
        val container = binding.newNativeContainer
        container.isVisible = false
    }

    override fun onAdImpression() {
    }

    /**
     * Clears the fragment's own selection counters, updates the empty-state view from the
     * adapter's current list, reloads the data, and then clears the adapter's selection.
     */
    override fun onListCleared() {
        val afterVideosDeletion = ("clearList" == "clearList")
        if (afterVideosDeletion) {
            selectedCount = 0
            selectedItems.clear()

            val list = adapter?.getVideos()
            // Shows the empty-state view when the list is null or empty and hides it otherwise.
            if (list.isNullOrEmpty()) {
                binding.noTrimVideos.root.isVisible = true
            } else {
                binding.noTrimVideos.root.isVisible = false
            }

            // The reload emits a new list, and the collector in onCreateView replaces the adapter
            // and refreshes the empty view again.
            viewModel.loadData()
            adapter?.clearSelection()
        } else if ("clearList" == "clearSelection") {
            selectedCount = 0
            selectedItems.clear()
        }
    }




    fun deleteVideoFile(context: Context, file: File) {
        // On Android 11 and later, the scan broadcast is sent only if the delete succeeded, and no
        // listener is told about the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (file.delete()) {
                val values = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                context.sendBroadcast(values)
            }
        } else {
            // On older versions the result of delete is ignored; if the file existed, the path is
            // scanned, and ShareDeleteScanListener with kind 5 receives the scan callback.
            try {
                if (file.exists()) {
                    file.delete()
                    try {
                        MediaScannerConnection.scanFile(
                            context, arrayOf(file.absolutePath), null, ShareDeleteScanListener(
                                5, context, this
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Same message as a generated view binding when a required child view is absent
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to the root.
        val view = layoutInflater.inflate(R.layout.trim_video_frag_layout, null, false)
        binding = TrimVideoFragBinding.bind(view)
        val context = context
        context?.let {
        val lifeCycleScreenLogger = FragLifeCycleObserver("trimmed_videos_screen", it)
        lifecycle.addObserver(lifeCycleScreenLogger) }
        // Starts loading before the collector subscribes; the collector receives whatever value
        // the flows hold once they are collected.
        viewModel.loadData();
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emits when either the videos or the grid flag change and passes on only the
                // videos; collectLatest cancels an unfinished rebuild when a newer value arrives.
                viewModel.filteredVideos.combine(viewModel.isGridLayout) { videos, _ -> videos }.collectLatest {
                    isLoaded = viewModel.isGridLayout.value
                    // Grid mode uses 2 columns; the layout manager is replaced before the new
                    // adapter is attached.
                    binding.solroRaList.layoutManager = if (isLoaded) GridLayoutManager(context, 2) else LinearLayoutManager(context)
                    adapter = VideoAdapter(
                        requireContext(),
                        activity as? HomeActivity,
                        it,
                        this@TrimVideoFragment,
                        this@TrimVideoFragment,
                        this@TrimVideoFragment,
                        isLoaded
                    )
                    binding.solroRaList.adapter = adapter
                    binding.solroRaList.setHasFixedSize(true)
                    // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the new adapter
                    // has items.
                    binding.solroRaList.adapter?.apply {
                        stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }

                    // Reads filteredVideos again to decide whether the empty-state view is shown.
                    handleUiStates()

                }

            }
        }
        return binding.root
    }


    /**
     * Shared by every instance, so a native ad loaded once stops later instances from registering
     * for another one.
     */
    companion object {
        @JvmField
        var loadedNativeAd: NativeAd? = null
    }

    override fun onResume() {
        super.onResume()

        // Registers for ad callbacks only while no ad is cached and native ads are enabled;
        // otherwise it clears any callback that was set.
        if (loadedNativeAd == null && AppConfig.appNativeAds) {
            NativeAdLoader.nativeAdCallback = this
        } else {
            NativeAdLoader.nativeAdCallback = null
        }

        // Sets this fragment as MainFragment's static sharedData each time it resumes.
        MainFragment.sharedData = this
    }

    private fun handleUiStates() {
        // An empty filtered list shows the empty-state view and a non-empty one hides it.
        if (viewModel.filteredVideos.value.isEmpty()) {
            binding.noTrimVideos.root.let {
                it.visibility = View.VISIBLE
                it.isVisible = true
            }
        } else {
            binding.noTrimVideos.root.let {
                it.isVisible = false
            }
        }
    }



    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            adapter?.let {
                val selectedVideos = it.selectedVideos
                // Leaving the page (e.g. swiped away in a pager) drops a selection, as the
                // recordings list does.
                if (selectedVideos.isNotEmpty() && it.hasSelectedItems) {
                    selectedVideos.clear()
                    it.hasSelectedItems = false


                    // Also switches the main fragment out of selection mode, and
                    // notifyDataSetChanged then redraws every row without its selection mark.
                    MainFragment.instance?.let { main -> MainFragment.setSelectionMode(main, false) }
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter's selection when the view is torn down; the adapter field itself is
        // kept.
        adapter?.clearSelection()

    }


    /**
     * Does nothing without an activity; otherwise the navigation is passed to showAd as its
     * callback, so the player opens only when the ad manager invokes it.
     */
    override fun showInterstitialAndOpen(path: String, orientation: String) {
        val activity = activity ?: return // Ensure activity is not null

        InterstitialAdManager.showAd(
            activity,
            activity.getString(R.string.ad_low_mob_Interstitial_id)
        ) {
            // The player reads the "video_path" and "video_orientation" arguments.
            findNavController().navigate(R.id.playVideoFragment, Bundle().apply {
                putString("video_path", path)
                putString("video_orientation", orientation)
            })
        }
    }

}
