/*
 * Runs the screenshot list screen. It inflates the binding, starts ScreenshotObserverJob for the
 * view's lifetime, and asks the view model to refresh on view creation, on resume, after a storage
 * grant and after callbacks. It puts itself in static slots (CoreSsActivity.currentFragment,
 * ScreenshotAdapter.loadConfig, MainFragment.sharedData, NativeAdLoader.nativeAdCallback) so that
 * other code can call back into it. A native ad is placed only while the companion's
 * loadedNativeAd is null, and that holder outlives the instance. Share, delete and clear all act
 * on the adapter's selectedItems.
 */
package com.ixvolix.newscreenrecorder.screenshots.sslist.ui

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import callbacks.ShareTextProvider
import com.ixvolix.newscreenrecorder.ads.natads.NativeAdView
import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity
import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.bumptech.glide.e_2
import com.google.android.gms.ads.nativead.NativeAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenshotFragLayoutBinding
import config.AppConfig
import app.recordings.ui.ActionClickListener
import extensions.hide
import extensions.show
import holder.MainFragmentHolder
import holders.ScreenshotFragmentHolder
import kotlinx.coroutines.launch
import u4.ScreenshotItem
import ads.nativead.AdConfigBuilder
import ads.nativead.AdLayout
import ads.nativead.NativeAdCallback
import ads.nativead.NativeAdLoader
import app.screenshots.DismissDialogListener
import app.screenshots.ScreenshotAdapter
import app.screenshots.ScreenshotCallback
import app.screenshots.ScreenshotObserverJob
import app.screenshots.ScreenshotOptionsListener
import helpers.WindowUtils
import java.io.File

@AndroidEntryPoint(Fragment::class)
class ScreenshotFragment : Hilt_ScreenshotFragment(), MainFragmentHolder, ScreenshotFragmentHolder,
    NativeAdCallback, ScreenshotCallback {


    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenshotFragLayoutBinding
    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation but not fragment
     * removal.
     */
    val viewModel: ScreenshotViewModel by viewModels()
    /**
     * Set by other code; every use here is null-guarded and does nothing while it is unset.
     */
    @JvmField var adapter: ScreenshotAdapter? = null

    /** Android 11+ multi-delete: the selected files' media Uris, collected one scan at a time. */
    @JvmField
    val selectedItems = ArrayList<Any>()
    @JvmField
    var selectedPosition = 0
    // the list's layout (ssLayoutType), as ScreenshotListUpdater last drew it
    @JvmField var isGridView = false
    /**
     * This field and screenshotSelection are reset together by onClearRequested.
     */
    private var selectedItemPos = 0
    private var screenshotSelection = ArrayList<ScreenshotItem>()
    /**
     * Built on first access, which happens when sharing, where it is cast to String for
     * EXTRA_TEXT.
     */
    private val shareableText by lazy(ShareTextProvider(this, 14))

    fun reload() {
        viewModel.refresh()
    }

    /**
     * Skips the refresh while the fragment is not attached to an activity.
     */
    fun reloadIfAdded() {
        if (isAdded) {
            viewModel.refresh()
        }
    }

    override fun onAdLoaded(ad: NativeAd) {

        // A detached fragment gets no ad shown.
        val actv = activity ?: return

        binding.newNativeContainer.show()
        val is2Slot = AppConfig.nativeLayoutType == 2

        // Layout pick: type 2 gives SEVEN_B, and 1 or any other value gives SEVEN_A.
        val cfg = AdConfigBuilder(actv).apply {
            adLayout = if (AppConfig.nativeLayoutType == 1) AdLayout.SEVEN_A
            else if (is2Slot) AdLayout.SEVEN_B else AdLayout.SEVEN_A
            setAdMobContainer(binding.newNativeContainer.adFrame)
            nativeContainer = binding.newNativeContainer
            containerRadius = 30f
        }

        val fullConfig = cfg.build()

        // Check if fewer than 3 items, hide ad
        if (loadedNativeAd == null) {
            // With adapter null the count is 0, so the container shown above is hidden again. With
            // 5 items the ad is placed, and with 2 it is hidden.
            if (adapter?.items?.size ?: 0 >= 3) {

                // An empty frame is required, so a second ad never lands in a filled frame.
                // loadedNativeAd is set first, so later deliveries fail the null check above.
                if (binding.newNativeContainer.adFrame.childCount == 0) {
                    loadedNativeAd = ad
                    NativeAdLoader(actv).populateAdView(ad, fullConfig)
                }
            } else {
                binding.newNativeContainer.hide()
            }

        }
    }

    override fun onAdFailed() {
        binding.newNativeContainer.hide()
    }

    override fun onAdImpression() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and without the container.
        binding = ScreenshotFragLayoutBinding.inflate(layoutInflater)
        context?.let {
            lifecycle.addObserver(
                FragLifeCycleObserver(
                    "ss_screen", it
                )
            )
        }

        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ScreenshotObserverJob.run(this@ScreenshotFragment)
        }
        return binding.root
    }

    /**
     * Static holders shared by every instance, so a loaded ad survives fragment recreation.
     */
    companion object {
        @JvmField
        var loadedNativeAd: NativeAd? = null

        // which list's ad the screenshot list shows: 2 its own, anything else the trimmed list's
        @JvmField
        var screenshotNativeCall = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any selection left over when the view is torn down.
        adapter?.clearSelection()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 10 is handled, and only the first permission is checked. A grant
        // result of -1 (denied) shows a toast, and any other value refreshes the list.
        if (requestCode == 10 && !grantResults.isEmpty()) {
            if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                if (grantResults[0] == -1) Toast.makeText(
                    requireContext(), getString(R.string.allow_storgae), Toast.LENGTH_LONG
                ).show()
                else viewModel.refresh()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Listens for ads only while none is held and ads are enabled. Otherwise it clears the
        // callback, so no further ad reaches this screen.
        if (loadedNativeAd == null && AppConfig.appNativeAds) {
            NativeAdLoader.nativeAdCallback = this
        } else {
            NativeAdLoader.nativeAdCallback = null
        }
        MainFragment.sharedData = this
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publishes this instance so the activity and the adapter can reach it.
        CoreSsActivity.currentFragment = this
        ScreenshotAdapter.loadConfig = this
        viewModel.refresh()
        context?.let { e_2.s(it, "screenshot_screen") }

        // The second argument tells ScreenshotOptionsListener which button fired: 0 for switch
        // layout, 1 for filter, 2 for capture.
        binding.switchLayout.setOnClickListener(ScreenshotOptionsListener(this, 0))
        binding.applyFilter.setOnClickListener(ScreenshotOptionsListener(this, 1))

        binding.noSs.captureSs.setOnClickListener(ScreenshotOptionsListener(this, 2))
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton, isChecked: Boolean
    ) {
        // isPressed tells a user tap from a programmatic setChecked. A tap selects or deselects
        // every row, while a code-driven change only syncs the adapter's allSelected flag.
        if (buttonView.isPressed) {
            if (isChecked) adapter?.setAllSelected(true)
            else adapter?.setAllSelected(false)
        } else adapter?.allSelected = isChecked
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        Log.i("MenuVisibility", "setMenuVisibility:ScreenshotFragment=  $visible")
        // On becoming hidden with a pending reset, the selection is cleared and
        // MainFragment.instance deselects as well.
        if (visible.not()) {
            if ((adapter?.selectedItems?.size ?: 0) < 0) return
            if (adapter?.resetPending == true) {
                adapter?.clearSelectionAndRefresh()
                MainFragment.instance?.deselectAll()

            }
        }
    }

    fun onRefreshRequested() {
        viewModel.refresh()
    }

    override fun onFilesDeleted() {
        // Selection is cleared before the view model is told of the media change.
        adapter?.clearSelectionAndRefresh()
        viewModel.onMediaScanned()
    }

    /**
     * A rename only needs the view model notified; the selection is left alone.
     */
    override fun onFileRenamed() = viewModel.onMediaScanned()

    override fun shareSelectedVideos() {
        context?.let { e_2.r(it, "select_share_screenshot_fragment") }
        // Without an adapter nothing is logged beyond the event above and nothing is shared.
        val adapter = this.adapter ?: return
        val selectedItems = adapter.selectedItems
        if (selectedItems != null && selectedItems.size > 0) {
            val shareLink = ArrayList<Uri?>()
            for (deletePath in adapter?.selectedItems!!) {
                // Each selected entry is cast to ScreenshotItem, and its path becomes a content
                // Uri through this app's FileProvider authority.
                val empty = File((deletePath as ScreenshotItem).path)
                val fileContext = requireContext()
                val uri = try {
                    FileProvider.getUriForFile(
                        fileContext,
                        "com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.fileprovider",
                        empty
                    )
                } catch (e: Exception) {
                    Log.i("AmbLogs", "getFileUri: ")
                    // A file the provider rejects still adds a null entry, so the list stays the
                    // same length as the selection.
                    null
                }
                shareLink.add(uri)
            }
            val shareContext = requireContext()
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND_MULTIPLE
                // The wildcard type lets any app that accepts multiple streams handle the share. A
                // failed startActivity is only logged.
                intent.type = "*/*"
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareLink)
                intent.putExtra(Intent.EXTRA_TEXT, shareableText as String)
                shareContext.startActivity(intent)
            } catch (e: Exception) {
                Log.i("info", " $e ")
            }
        }
    }

    override fun showDeleteDialog() {
        context?.let { e_2.r(it, "select_delete_screenshot_fragment") }
        val adapter = this.adapter ?: return

        val selectedItems = adapter.selectedItems

        // With no selection the dialog is never built.
        if (selectedItems.isNullOrEmpty()) return
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.delete_dialog_layout, null)
        val dialog = AlertDialog.Builder(requireContext()).create()
        // Passes 0 and the dialog's window to WindowUtils for its background.
        dialog.window?.let { WindowUtils.setBackgroundColor(0, it) }
        dialog.setView(view)
        view.findViewById<TextView>(R.id.tvNo).setOnClickListener(DismissDialogListener(dialog, 0))
        // Yes hands the selected items to ActionClickListener with code 2. No just dismisses
        // through DismissDialogListener.
        view.findViewById<TextView>(R.id.tvYes)
            .setOnClickListener(ActionClickListener(dialog, this, selectedItems, 2))
        dialog.show()
    }

    fun onClearRequested() {
        if ("clearList" == "clearList") {
            selectedItemPos = 0
            screenshotSelection.clear()
            val adapter = this.adapter
            var list: MutableList<ScreenshotItem>? = null
            if (adapter != null) {
                // Removes in place the items that are also in selectedItems. For example, with 4
                // items and 2 selected, 2 remain and the empty view stays hidden.
                list = adapter.items as MutableList<ScreenshotItem>
                val iter = list.iterator()
                while (iter.hasNext()) {
                    val item = iter.next()
                    if (adapter.selectedItems.contains(item)) {
                        iter.remove()
                    }
                }
            }
            // The empty view is toggled only when an adapter existed; the refresh below runs
            // either way.
            if (list != null) {
                (if (list.size <= 0) binding.noSs.root.show() else binding.noSs.root.hide())
            }
            viewModel.refresh()
        } else if ("clearList" == "clearSelection") {
            selectedItemPos = 0
            screenshotSelection.clear()
        }
    }
}
