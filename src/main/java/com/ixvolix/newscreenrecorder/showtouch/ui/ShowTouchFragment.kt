/*
 * Shows the show-touch prompt. onCreateView inflates the layout, attaches a lifecycle observer
 * tagged "show_touch_screen", and wires the back, yes and no buttons to their listeners. The
 * back-press callback is registered only between onResume and onPause.
 */
package com.ixvolix.newscreenrecorder.showtouch.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.intro.ShowTouchYesClickListener
import app.rating.DialogActionListener
import backpress.ScreenshotCallback
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentShowTouchBinding

class ShowTouchFragment : Fragment() {
    var binding : FragmentShowTouchBinding? = null
    /**
     * Lazy so one callback instance is shared by the add in onResume and the remove() call in onPause.
     */
    private val backPressedCallback = lazy { ScreenshotCallback(this) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
      // Inflated without a parent from the fragment's own layoutInflater; the inflater and
      // container arguments go unused.
      var binding1 = FragmentShowTouchBinding.inflate(layoutInflater)
        binding = binding1
        // The observer is attached only when a context is available.
        context?.let {
            val observer = FragLifeCycleObserver("show_touch_screen",it)
            lifecycle.addObserver(observer)
        }
        binding?.let {
            // The back and no buttons share DialogActionListener but receive different arguments:
            // the fragment with 10 and the binding with 11.
            it.tvBack.setOnClickListener(DialogActionListener(this, 10))
            it.tvYes.setOnClickListener(ShowTouchYesClickListener(it, this))
            it.tvNo.setOnClickListener(DialogActionListener(it,11,))
        }
        return  binding1.root
    }

    companion object {
        const val defaultMode = 0
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback here and adding it again in onResume means the dispatcher holds it
        // only while the fragment is resumed, and each resume registers it once.
        backPressedCallback.value.remove()
    }

    override fun onResume() {
       super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback.value)
    }
}
