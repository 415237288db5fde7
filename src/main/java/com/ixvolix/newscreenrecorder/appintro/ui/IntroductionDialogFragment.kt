package com.ixvolix.newscreenrecorder.appintro.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.intro.OnSkipAllIntroDialogsEventHandler as IntroDialogHost
import app.intro.IntroPagesAdapter
import app.intro.LayoutIdsProvider
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.IntroDialogBinding
import com.ixvolix.newscreenrecorder.appintro.viewmodel.IntroDialogsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import dagger.hilt.android.AndroidEntryPoint
import pager.IntroPageChangeCallback
import utils.DialogUtils

@AndroidEntryPoint(DialogFragment::class)
class IntroductionDialogFragment : Hilt_IntroductionDialogFragment(), IntroDialogHost {

    @JvmField internal val viewModel = viewModels<IntroDialogsViewModel>()
    private var binding: IntroDialogBinding? = null
    private val dialogPages by lazy {
        LayoutIdsProvider.getDefault()
    }


    /**
     * Inflates and configures the view for the Introduction Dialog.
     *
     * Inflates the layout, sets up ViewPager2 and TabLayout, initializes the binding,
     * and starts listening to page changes and button clicks.
     *
     * @param inflater The LayoutInflater to inflate the view.
     * @param container The parent ViewGroup.
     * @param savedInstanceState Saved instance state bundle.
     * @return The view for the dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is also kept in a field so other members can reach it after onCreateView
        // returns.
        val binding = IntroDialogBinding.inflate(layoutInflater)
        this.binding = binding
        binding.introDialogs.adapter = getSlideAdapter(dialogPages)
        // The tab configurator is empty, so tabs act only as page indicators without text.
        TabLayoutMediator(
            binding.pageIndicators, binding.introDialogs
        ) { _, _ -> }.attach()

        // The callback receives the binding directly and is never unregistered here, so it can
        // keep that binding after the view goes away.
        binding.introDialogs.registerOnPageChangeCallback(IntroPageChangeCallback(this, binding))

        // The click bound uses dialogPages.size, the same list that fed the adapter, so the last
        // page index is size minus one; with three pages, clicking on page 2 gives 3 and
        // dismisses.
        binding.gotoNextIntroDialog.setOnClickListener {
            // Advance to the next page, or close the dialog after the last one
            val nextPage = binding.introDialogs.currentItem + 1
            // An empty page list makes any click dismiss at once.
            if (nextPage < dialogPages.size) {
                binding.introDialogs.currentItem = nextPage
            } else {
                dismiss()
            }
        }

        return binding.root
    }

    /**
     * Returns the slide adapter for the given dialog page IDs.
     *
     * @param dialogLayouts List of dialog page layout resource IDs.
     * @return The adapter for the ViewPager2.
     */
    private fun getSlideAdapter(dialogLayouts: List<Int>): IntroPagesAdapter =
        IntroPagesAdapter(
            dialogLayouts, this
        )



    /**
     * Called when the dialog is dismissed.
     *
     * Notifies the ViewModel that the intro dialog was dismissed.
     *
     * @param dialog The dialog interface being dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including the final next click and back or outside
        // touches.
        viewModel.value.onDialogDismissed()
    }

    /**
     * Called when the fragment starts.
     *
     * Sets the dialog window background drawable to a dialog background and
     * calls [DialogUtils.configure] with this fragment.
     */
    override fun onStart() {
        super.onStart()
        // Window settings go in onStart because the dialog and its window exist only after
        // creation; both may be null, so nothing runs then.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_gradient_intro_card)
            DialogUtils.configure(this@IntroductionDialogFragment)
        }
    }

    companion object {
        private const val MAX_UNUSED_INDEX = 0
    }
}
