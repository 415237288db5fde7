/*
 * Shows a tutorial screen with four tutorial cards, a back button, version text and an optional
 * banner ad area. onCreateView binds the views into TutorialsBinding and adds a lifecycle
 * observer. onViewCreated wires the click actions and a back-press callback, then either hides the
 * ad area or clears it and asks BannerAds to load. The BannerListener callbacks then either move
 * the shared BannerAds.bannerView into the container or switch to a fallback layout. Every member
 * reads binding with !!, so each one relies on onCreateView having run first.
 */
package com.ixvolix.newscreenrecorder.tutorial

import adconfig.AdConfig
import ads.BannerAds
import ads.BannerListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import bindingutil.ViewBindings
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.facebook.appevents.j_2
import databinding.TutorialsBinding
import network.NetworkUtils
import tutorialactions.TutorialCallbacks
import tutorialactions.TutorialCardAction
import tutorialactions.TutorialClickListener
import viewutils.hide
import viewutils.setSafeClickListener
import viewutils.show

class TutorialsFragment : Fragment(), BannerListener {
    var binding: TutorialsBinding? = null

    /**
     * Swaps the loading text for the ad container and adds the shared banner view only if the
     * container is empty, so repeated calls never add it twice.
     */
    fun loadBanner() {
        binding!!.loadingBannerTv.hide()
        binding!!.adContainerView.show()
        try {
            if (binding!!.adContainerView.getChildCount() == 0) {
                binding!!.adContainerView.addView(BannerAds.bannerView)
            }
        } catch (e: IllegalStateException) {
            j_2.q(this, "exception = " + e.message)
            BannerAds.bannerView = null
            // A new banner is requested only while the fragment still has a context.
            getContext()?.let { BannerAds.loadBanner(it) }
            binding!!.loadingBannerTv.show()
            binding!!.adContainerView.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558588, container, false)
        // Same pattern as other bound screens: if the lookup for clAdFallBack fails, missingId
        // still holds that view's id, and the exception below names it.
        var missingId = 2131361905
        // Binds the views; a missing one leaves the block and is reported below
        run {
            val adContainerView = ViewBindings.findChildViewById(2131361905, view) as FrameLayout? ?: return@run
            missingId = 2131362146
            val clAdFallBack = ViewBindings.findChildViewById(2131362146, view) as ConstraintLayout? ?: return@run
            missingId = 2131362531
            // The plain ImageView and TextView lookups only confirm that the views exist; only the
            // views passed to TutorialsBinding are kept.
            ViewBindings.findChildViewById(2131362531, view) as ImageView? ?: return@run
            missingId = 2131362532
            ViewBindings.findChildViewById(2131362532, view) as ImageView? ?: return@run
            missingId = 2131362533
            ViewBindings.findChildViewById(2131362533, view) as ImageView? ?: return@run
            missingId = 2131362534
            ViewBindings.findChildViewById(2131362534, view) as ImageView? ?: return@run
            missingId = 2131362561
            ViewBindings.findChildViewById(2131362561, view) as ImageView? ?: return@run
            missingId = 2131362711
            val layoutChangeAudioSource = ViewBindings.findChildViewById(2131362711, view) as CardView? ?: return@run
            missingId = 2131362712
            val layoutChangeScreenOrientation = ViewBindings.findChildViewById(2131362712, view) as CardView? ?: return@run
            missingId = 2131362716
            val layoutHowToRecord = ViewBindings.findChildViewById(2131362716, view) as CardView? ?: return@run
            missingId = 2131362719
            val layoutZoomWithAudio = ViewBindings.findChildViewById(2131362719, view) as CardView? ?: return@run
            missingId = 2131362742
            val loadingBannerTv = ViewBindings.findChildViewById(2131362742, view) as TextView? ?: return@run
            missingId = 2131363034
            val back = ViewBindings.findChildViewById(2131363034, view) as ImageView? ?: return@run
            missingId = 2131363105
            val parentAdContainer = ViewBindings.findChildViewById(2131363105, view) as ConstraintLayout? ?: return@run
            missingId = 2131363421
            ViewBindings.findChildViewById(2131363421, view) as TextView? ?: return@run
            missingId = 2131363461
            ViewBindings.findChildViewById(2131363461, view) as TextView? ?: return@run
            missingId = 2131363462
            ViewBindings.findChildViewById(2131363462, view) as TextView? ?: return@run
            missingId = 2131363463
            ViewBindings.findChildViewById(2131363463, view) as TextView? ?: return@run
            missingId = 2131363464
            ViewBindings.findChildViewById(2131363464, view) as TextView? ?: return@run
            missingId = 2131363742
            val versionTxt = ViewBindings.findChildViewById(2131363742, view) as TextView? ?: return@run
            missingId = 2131363743
            ViewBindings.findChildViewById(2131363743, view) as TextView? ?: return@run
            missingId = 2131363744
            ViewBindings.findChildViewById(2131363744, view) as TextView? ?: return@run
            binding = TutorialsBinding(
                view as ConstraintLayout,
                adContainerView, clAdFallBack, layoutChangeAudioSource, layoutChangeScreenOrientation,
                layoutHowToRecord, layoutZoomWithAudio, loadingBannerTv, back, parentAdContainer, versionTxt
            )
            // The observer is added to the fragment's lifecycle, not the view's, and only when a
            // context is available.
            getContext()?.let {
                j_2.z(it, "tutorials_screen_oncreate")
                lifecycle.addObserver(FragLifeCycleObserver("tutorials_screen", it))
            }
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.back.setOnClickListener(TutorialClickListener(this, 0))
        binding!!.layoutHowToRecord.setSafeClickListener(action = TutorialCardAction(this, 0))
        binding!!.layoutChangeAudioSource.setSafeClickListener(action = TutorialCardAction(this, 1))
        binding!!.layoutChangeScreenOrientation.setSafeClickListener(action = TutorialCardAction(this, 2))
        binding!!.layoutZoomWithAudio.setSafeClickListener(action = TutorialCardAction(this, 3))
        binding!!.versionTxt.setOnClickListener(TutorialClickListener(this, 1))
        // The activity is read only when ads are enabled, so disabled ads and a missing activity
        // both lead to the hidden branch below.
        val fragmentActivity: FragmentActivity? = if (AdConfig.adsDisabled) null else getActivity()
        if (AdConfig.adsDisabled || fragmentActivity == null || !NetworkUtils.isNetworkAvailable(fragmentActivity)) {
            binding!!.parentAdContainer.hide()
        } else {
            // Clearing the container first makes the empty-child check in loadBanner true, so the
            // shared banner view is added when it arrives.
            binding!!.adContainerView.removeAllViewsInLayout()
            binding!!.adContainerView.removeAllViews()
            android.support.v4.media.session.b.j().innerBannerListener = this
            getContext()?.let {
                BannerAds.loadBanner(it, callback = TutorialCallbacks(this, 1))
            }
        }

        // Registered with the view lifecycle owner, so the callback is removed when this view is
        // destroyed and cannot pile up across view recreations.
        val activity: ComponentActivity? = getActivity()
        activity?.onBackPressedDispatcher?.addCallback(
            getViewLifecycleOwner(),
            onBackPressed = TutorialCallbacks(this, 0)
        )
    }

    /**
     * Called once a banner is ready; loadBanner moves the shared view into this screen's container
     * or falls back to the loading state.
     */
    override fun onBannerLoaded() {
        loadBanner()
        j_2.q(this, "TutorialScreenBannerLoaded")
        getContext()?.let {
            j_2.z(
                it,
                "tutorial_screen_banner_loaded"
            )
        }
    }

    /**
     * Hides the whole ad area and shows the clAdFallBack layout in its place.
     */
    override fun showAdContainer() {
        binding!!.parentAdContainer.hide()
        binding!!.clAdFallBack.show()
    }

    override fun onBannerDisplayed() {
        getContext()?.let { j_2.z(it, "tutorial_screen_banner_displayed") }
    }

    /**
     * Only acts while a context exists; a click arriving after detach is ignored.
     */
    override fun onBannerClick() {
        getContext()?.let { j_2.z(it, "tutorial_screen_banner_clicked") }
    }
}
