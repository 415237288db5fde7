package com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.viewmodel.SortingOptionsDialogViewModel
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SortingDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import sortdialog.CheckedChangeListener
import sortdialog.SortOptionClickListener
import sortdialog.SortingOptionsStarter

/**
 * The recordings list's sort dialog (action_videoListFragment_to_sortingOptionsDialog): name, date
 * or size, ascending or descending; apply stores sortBy / sortType, which re-sorts the list.
 */
@AndroidEntryPoint(DialogFragment::class)
class SortingOptionsDialog : Hilt_SortingOptionsDialog() {

    @JvmField
    var binding: SortingDialogBinding? = null

    @JvmField
    val viewModel = viewModels<SortingOptionsDialogViewModel>()

    /** The checked sort key (NAME, DATE, FILE_SIZE); null until an option is checked. */
    @JvmField
    var sortOrder: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SortingDialogBinding.inflate(inflater, null, false).also { this.binding = it }
        binding.radioGroupSortOptions.setOnCheckedChangeListener(CheckedChangeListener(binding, this, 0))
        binding.ascendingOption.setOnClickListener(SortOptionClickListener(binding, 0))
        binding.descendingOption.setOnClickListener(SortOptionClickListener(binding, 1))
        binding.applyFilter.setOnClickListener {
            val repository = viewModel.value.dataStoreManager
            val sortBy = sortOrder
            val sortType = if (binding.ascendingOption.isSelected) "ASCENDING" else "DESCENDING"
            lifecycleScope.launch {
                if (sortBy != null) repository.setSortBy(sortBy)
                repository.setSortType(sortType)
                dismiss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { SortingOptionsStarter(this@SortingOptionsDialog).start() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmField
        val initMarker = 0
    }
}
