/*
 * Shows a progress screen whose bar and percent label are reset to zero, with a ProgressUpdater
 * run through a main-thread handler. The updater is posted after updateDelay each time the
 * fragment resumes and removed when it pauses, so it is scheduled only while the fragment is
 * resumed. onCreateView inflates the layout and checks five children before building the binding.
 * onViewCreated then adjusts the status bar, registers a back-press callback tied to the view
 * lifecycle and resets the progress display.
 */
package com.ixvolix.newscreenrecorder.recording.preview.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import callbacks.BackPressCallback
import colors.ContextColors
import layoutbindings.PremiumUnlockedBinding
import lifecycle.ActivityLifecycleHelper
import progress.ProgressUpdater
import randomness.RandomSource
import statusbar.StatusBarUtils
import views.ViewBindings

class SavingRecordingFragment : Fragment() {

    var binding: PremiumUnlockedBinding? = null
    // Random step delay of 10 to 30 ms
    val updateDelay = (RandomSource.defaultSource.nextInt(2001) + 1000) / 100L
    /**
     * The handler uses the main looper, so the posted updater runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val progressUpdater = ProgressUpdater(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558578, container, false)
        // Id of the view reported when a required view is missing
        var id = 2131363140
        val bar = ViewBindings.findChildViewById(2131363140, view) as ProgressBar?
        if (bar != null) {
            id = 2131363143
            val percentView = ViewBindings.findChildViewById(2131363143, view) as TextView?
            if (percentView != null) {
                id = 2131363405
                if (ViewBindings.findChildViewById(2131363405, view) as TextView? != null) {
                    id = 2131363406
                    if (ViewBindings.findChildViewById(2131363406, view) as TextView? != null) {
                        id = 2131363847
                        val view2 = ViewBindings.findChildViewById(2131363847, view)
                        if (view2 != null) {
                            val layout = view as ConstraintLayout
                            binding = PremiumUnlockedBinding(layout, bar, percentView, view2, 18)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending post stops the updater from firing while paused. onResume posts it
        // again with the full delay.
        handler.removeCallbacks(progressUpdater)
    }

    override fun onResume() {
        super.onResume()
        // Fragment lifecycle runs onViewCreated before the first onResume, so the display already
        // reads zero when the updater is first posted.
        handler.postDelayed(progressUpdater, updateDelay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each activity?.let skips its step when the fragment has no activity, so the status bar
        // and back-press setup happen only while attached.
        activity?.let { StatusBarUtils.update(it, false) }
        activity?.let { ActivityLifecycleHelper.addCallback(it.onBackPressedDispatcher, viewLifecycleOwner, BackPressCallback(12), 2) }
        activity?.let { it.window.statusBarColor = ContextColors.getColor(it, 2131099831) }
        (binding!!.progressBar as ProgressBar).progress = 0
        (binding!!.percentText as TextView).text = "0%"
    }
}
