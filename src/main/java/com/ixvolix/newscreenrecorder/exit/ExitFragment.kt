/*
 * Shows the exit screen: it inflates the binding, logs a screen event, wires three buttons to
 * ExitClickListener with indices 0 to 2, loads a banner and registers a back-press callback.
 * loadExitBannerAd clears the ad container and loads through ExitBannerAdHolder only when ads are
 * enabled and the network is up; otherwise it hides the banner area. showBannerAd swaps the
 * loading text for the container and attaches the holder's shared adView, and it requests a fresh
 * load when that view cannot be attached.
 */
package com.ixvolix.newscreenrecorder.exit

import A4.AdLoadCallback
import C3.ExitBannerAdHolder
import E.ViewUtils
import G4.BackPressedCallback
import K3.AdConfig
import O8.ExitFragmentBinding
import Y3.ExitClickListener
import android.os.Bundle
import android.support.v4.media.session.b
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import q8.NetworkUtils

class ExitFragment : Fragment() {


    val backPressedCallback = BackPressedCallback(this, 2)

    private var _binding: ExitFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding, so both ad methods need the view to exist.
     */
    private val binding get() = _binding!!


    fun loadExitBannerAd(): Unit = with(binding) {

        adContainerView.removeAllViewsInLayout()
        adContainerView.removeAllViews()

        b.j().setExitBannerAdListener(this@ExitFragment)
        // With no host activity, nothing is loaded and the banner stays visible.
        activity?.let { activity ->
            if (!AdConfig.isAdFree) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    ExitBannerAdHolder.loadAd(activity, AdLoadCallback(this@ExitFragment, 6))
                } else ViewUtils.hide(bannerLayout)
            } else ViewUtils.hide(bannerLayout)
        }
    }


    fun showBannerAd() = with(binding) {

        ViewUtils.hide(loadingBannerTv)
        ViewUtils.show(adContainerView)
        try {
            adContainerView.addView(ExitBannerAdHolder.adView)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            ExitBannerAdHolder.adView = null
            loadExitBannerAd()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = ExitFragmentBinding.inflate(inflater, container, false)
        // Inside run, this is the Context, while lifecycle still resolves to the fragment's
        // lifecycle.
        context?.run {
            com.facebook.appevents.j_2.z(this, "exit_screen_oncreate")
            lifecycle.addObserver(FragLifeCycleObserver("exit_screen", this))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeButton.setOnClickListener(ExitClickListener(this@ExitFragment, 0))
            actionButtonOne.setOnClickListener(ExitClickListener(this@ExitFragment, 1))
            actionButtonTwo.setOnClickListener(ExitClickListener(this@ExitFragment, 2))
        }
        loadExitBannerAd()

        activity?.onBackPressedDispatcher?.run {
            // Passing viewLifecycleOwner removes the callback when the view is destroyed.
            addCallback(viewLifecycleOwner, backPressedCallback)
        }
    }
}
