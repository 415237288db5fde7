/*
 * A dialog for choosing how the trimmed-videos list is sorted: a radio group picks the field and
 * two buttons pick the order. On opening, it reads the stored field once and keeps collecting the
 * stored order to highlight the matching controls. The order is saved through the view model as
 * soon as a button is tapped. The chosen field is held in sortKey and only handed to the caller as
 * a fragment result when apply is pressed, after which the dialog closes.
 */
package com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.viewmodel.SolroRaSortingOptionsDialogViewModel
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentSolroRaSortingOptionsDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.applyDialogScale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class SolroRaSortingOptionsDialog : Hilt_SolroRaSortingOptionsDialog() {

    private var _binding: FragmentSolroRaSortingOptionsDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: SolroRaSortingOptionsDialogViewModel by viewModels()

    /**
     * Stays null until the radio listener sets it, so applying without a change sends a null key.
     */
    @JvmField var sortKey: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSolroRaSortingOptionsDialogBinding.inflate(layoutInflater, null, false)

        // Checks the stored key, then highlights the stored order; any unknown name falls back to
        // ascending. The other button is not reset here.
        viewLifecycleOwner.lifecycleScope.launch {
            // The name key matches no branch, so a stored name sort leaves the radio group
            // unchecked.
            when (viewModel.dataStoreManager.trimmedSortByFlow.first()) {
                TRIMMED_DATE_ADDED -> binding.radioGroupSortOptions.check(binding.sortByDate.id)
                ORDER_TRIMMED_BY_SIZE -> binding.radioGroupSortOptions.check(binding.sortByFileSize.id)
            }
            viewModel.sortOrderForSolroRaFlow.collect { sortOrder ->
                when(sortOrder.name) {
                    "ASCENDING" -> binding.buttonSortAscending.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected)
                    "DESCENDING" -> binding.buttonSortDescending.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected)
                    else -> binding.buttonSortAscending.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected)
                }
            }
        }

        // clearCheck reports an id of -1, which matches no branch, so reset leaves sortKey
        // unchanged.
        binding.radioGroupSortOptions.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.sortByDate -> sortKey = TRIMMED_DATE_ADDED
                R.id.sortByName -> sortKey = ORDER_TRIMMED_BY_NAME
                R.id.sortByFileSize -> sortKey = ORDER_TRIMMED_BY_SIZE
            }
        }

        binding.buttonSortAscending.setOnClickListener {
            // The order is saved at once; apply only sends the field key.
            viewModel.saveSortOrderOfSolroRa(SortingOrder.ASCENDING.name)
            binding.buttonSortAscending.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected)
            binding.buttonSortDescending.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_button)
        }

        binding.buttonSortDescending.setOnClickListener {
            viewModel.saveSortOrderOfSolroRa(SortingOrder.DESCENDING.name)
            binding.buttonSortDescending.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected)
            binding.buttonSortAscending.background = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_button)
        }

        // Reset stores date and ascending but clears the radio check instead of selecting date.
        binding.resetFilters.setOnClickListener {
            binding.radioGroupSortOptions.clearCheck()
            viewModel.saveKey(TRIMMED_DATE_ADDED)
            viewModel.saveSortOrderOfSolroRa(SortingOrder.ASCENDING.name)
        }

        binding.applyFilter.setOnClickListener {
            // The listener registered for TRIMMED_VIDEOS_SORTING_REQUEST reads the key under
            // TRIMMED_VIDEO_SORT_KEY.
            setFragmentResult(TRIMMED_VIDEOS_SORTING_REQUEST, bundleOf(TRIMMED_VIDEO_SORT_KEY to sortKey))
            dismiss()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog)
            applyDialogScale()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    companion object {
        @JvmField
        val initMarker = 0
    }
}
