/*
 * Shows a dialog for choosing the screenshot sort key and direction, and saves the choice through
 * the view model's settings repository. The view model's state fills the radio group and the two
 * direction buttons. Taps change only this dialog's local selection. Nothing is written until
 * Apply or Reset saves, and the dialog then dismisses.
 */
package com.ixvolix.newscreenrecorder.screenshots.sslist.sort.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.DialogScreenshotSortingOptionsBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDialogWidth
import app.settings.saveSortOptions
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class ScreenshotSortingOptionsDialog : Hilt_ScreenshotSortingOptionsDialog() {

    companion object {
        private const val DEFAULT_SORT_INDEX = 0
        @JvmField
        val initMarker = 0
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is read outside that span.
     */
    private var _binding: DialogScreenshotSortingOptionsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ScreenshotSortingOptionsDialogViewModel by viewModels()
    /**
     * The sort key the dialog currently shows. It is seeded from state, changed by the radio
     * listener and read by Apply.
     */
    @JvmField var selectedSort: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogScreenshotSortingOptionsBinding.inflate(layoutInflater)

        // The coroutine is scoped to the view lifecycle, so collection stops with the view rather
        // than with the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                selectedSort = state.sortBy
                // Any key other than DATE or FILE_SIZE, such as NAME, leaves the radio group as it
                // was. Checking a button also fires the listener below, which sets selectedSort
                // again to the same key.
                when (state.sortBy) {
                    "DATE" -> binding.radioGroupSortOptions.check(binding.sortByDate.id)
                    "FILE_SIZE" -> binding.radioGroupSortOptions.check(binding.sortByFileSize.id)
                }
                // The two direction buttons are always set opposite, so exactly one shows as
                // selected.
                binding.buttonSortAscending.isSelected = state.isAscending
                binding.buttonSortDescending.isSelected = !state.isAscending
                if (state.isDismiss) dismiss()
            }
        }

        with(binding) {
            // Any checked id other than the two known buttons maps to NAME, so a NAME option or a
            // cleared group (id -1) both give NAME.
            radioGroupSortOptions.setOnCheckedChangeListener { _, checkedId ->
                selectedSort = when (checkedId) {
                    sortByDate.id -> "DATE"
                    sortByFileSize.id -> "FILE_SIZE"
                    else -> "NAME"
                }
            }

            buttonSortAscending.setOnClickListener {
                buttonSortAscending.isSelected = true
                buttonSortDescending.isSelected = false
            }

            buttonSortDescending.setOnClickListener {
                buttonSortAscending.isSelected = false
                buttonSortDescending.isSelected = true
            }

            applyFilter.setOnClickListener {
                // Direction is read from the buttons at click time, before the coroutine starts,
                // so later taps do not change what is saved.
                val isAscending = buttonSortAscending.isSelected
                viewLifecycleOwner.lifecycleScope.launch {
                    // A null key is saved as NAME; this happens if no state arrived and no radio
                    // was checked. dismiss runs only after the save returns.
                    viewModel.dataStoreManager.saveSortOptions(selectedSort ?: "NAME", isAscending)
                    dismiss()
                }
            }
            resetFilters.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Saves the same values as the view model's initial state: NAME, ascending.
                    viewModel.dataStoreManager.saveSortOptions("NAME", true)
                    dismiss()
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Styles the dialog window each time the fragment starts; nothing happens if there is no
        // dialog or window.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog)
            setDialogWidth()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
