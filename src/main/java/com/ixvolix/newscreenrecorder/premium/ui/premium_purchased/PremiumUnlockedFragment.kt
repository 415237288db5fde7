/*
 * Shows the premium-unlocked screen, styles the system bars by network state, and sends the user
 * to premium home from either button. onCreateView paints the status bar purple, and
 * navigateFromSplash sets it back to backdrop_color when leaving. Navigation passes true, pops
 * this screen inclusively, and skips itself when no NavController is found. Lifecycle events are
 * logged only while AdConfig.isDirectPremiumfromSplash is true.
 */
package com.ixvolix.newscreenrecorder.premium.ui.premium_purchased

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import com.ixvolix.newscreenrecorder.R
import com.facebook.appevents.logEvent
import config.AdConfig
import layouts.PremiumUnlockedBinding
import navhost.NavHostUtils
import network.isNetworkAvailable
import statusbar.setActionAndNavigationBarColors
import statusbar.setNavBarVisibility
import statusbar.setStatusBarGradientBlack

class PremiumUnlockedFragment : Fragment() {
    private lateinit var binding: PremiumUnlockedBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarGradientBlack(true)
        // A null context makes the comparison false, so that case takes the offline branch.
        if (context?.isNetworkAvailable() == true) {
            // Online, the bars get the false colour setting and the navigation bar is made
            // visible; offline, both calls are inverted.
            activity?.setActionAndNavigationBarColors(false)
            activity?.setNavBarVisibility(true)
        } else {
            activity?.setActionAndNavigationBarColors(true)
            activity?.setNavBarVisibility(false)
        }
        binding.btnClose.setOnClickListener {
            // Exceptions from this call are not caught here, unlike in the btnGoHome handler.
            navigateFromSplash()
        }
        binding.btnGoHome.setOnClickListener {
            try {
                // Any exception from navigation is printed and swallowed, leaving the user on this
                // screen.
                navigateFromSplash()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumUnlockedBinding.bind(inflater.inflate(R.layout.premium_unlocked, container, false))
        // Set during view creation so the colour holds while this screen shows; navigateFromSplash
        // restores backdrop_color.
        activity?.window?.statusBarColor = (resources.getColor(R.color.purple_2B223A, null))

        return binding.root
    }
    private fun navigateFromSplash() {
        val fragmentBoolDirections = PremiumUnlockedFragmentDirections.actionPremiumUnlockedFragmentToPremiumHomeFragment(
            true)
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.premiumUnlockedFragment, true).build()
        // When findNavControllerOrNull returns null, the safe call skips navigation entirely.
        NavHostUtils.findNavControllerOrNull(this)?.navigate(fragmentBoolDirections,navOptions)
        // Runs whether or not navigation happened, so the status bar colour resets even if the
        // user stays here.
        activity?.window?.statusBarColor = (resources.getColor(R.color.backdrop_color, null))
    }
    override fun onResume() {
        super.onResume()
        // Only visits flagged as coming straight from the splash are logged, and the same check
        // guards the create and pause events.
        if(AdConfig.isDirectPremiumfromSplash) {
            activity?.let {
                it.logEvent("splash_premium_benifits_scrn_onresume")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(AdConfig.isDirectPremiumfromSplash) {
            activity?.let {
                it.logEvent("splash_premium_benifits_scrn_oncreate")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if(AdConfig.isDirectPremiumfromSplash) {
            activity?.let {
                it.logEvent("splash_premium_benifits_scrn_onpause")
            }
        }
    }
}
