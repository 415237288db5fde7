/*
 * Shows a trial paywall inside the navigation graph: it displays the price with a billing period,
 * starts the subscription flow from its button, and receives the purchase result because it
 * registers itself as the global purchase listener while its view exists. When a purchase
 * succeeds, a dialog that cannot be cancelled leads into handleContinue. If the screen was not
 * reached from the splash, handleContinue pops back. Otherwise it walks the onboarding chain: an
 * optional rating dialog, then showStartPrompt, then navigateToHome. The shared openedFromSplash
 * flag in the view model decides which of those paths is taken, and the global adShown flag is
 * reset when the view is created and set when the user continues.
 */
package com.ixvolix.newscreenrecorder.premium.ui

import ads.adShown
import analytics.PremiumEventLogger
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import billing.PurchaseListener
import billing.getProductPriceLabel
import billing.getSubs
import billing.purchaseListener
import bindings.FragmentHowTrialWorksBinding
import com.ixvolix.newscreenrecorder.R
import config.AdFeatureFlags
import dialogbinding.PremiumUnlockedBinding
import dialogs.DialogUtils
import extensions.throttleClick
import navhost.NavHostUtils
import network.isConnected
import prefs.PreferenceManager
import rating.RatingDialogHelper
import services.isFloatingServiceRunning
import viewmodel.SharedViewModel

class HowTrialWorksFragment : Fragment(), PurchaseListener {
    private var _binding: FragmentHowTrialWorksBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!

    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * Resolved on first access and cached, so if the fragment has no activity at that moment, the
     * null result is kept for the fragment's life.
     */
    private val preferences = lazy { activity?.let { PreferenceManager(requireContext()) } }
    /**
     * Is false whenever preferences resolved to null, and the value is cached after the first
     * read.
     */
    private val isTrialEligible = lazy {
        preferences.value?.isTrialEligible() ?: false
    }

    /**
     * The checks run in order. Missing preferences or a second session go straight to home.
     * Otherwise the splash flag wins over the language flag, and if neither is set the flow falls
     * back to home.
     */
    private fun showStartPrompt() {
        val prefs = preferences.value
        if (prefs == null || prefs.sharedPreferences?.getBoolean("is_second_session", false) == true)
            navigateToHome()
        else if (AdFeatureFlags.isSplashScreenEnabled) {
            NavHostUtils.findNavController(this@HowTrialWorksFragment)?.let {
                com.google.android.gms.internal.ads.b.r(R.id.splashFragment, it, 2131362498)
            }
        } else if (AdFeatureFlags.isLanguageScreenEnabled) {
            NavHostUtils.findNavController(this@HowTrialWorksFragment)?.let {
                com.google.android.gms.internal.ads.b.r(R.id.languageFragment, it, 2131362498)
            }
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        // All three must hold to reach ad consent: overlay permission not granted, isValid not
        // true (false or null), and the consent flag on.
        if (!Settings.canDrawOverlays(context) && preferences.value?.isValid() != true && AdFeatureFlags.isAdConsentScreenEnabled)
            NavHostUtils.findNavController(this@HowTrialWorksFragment)?.let {
                com.google.android.gms.internal.ads.b.r(R.id.adConsentFragment, it, 2131362498)
            }
        else if (activity?.isFloatingServiceRunning() == true || Build.VERSION.SDK_INT > 29)
            NavHostUtils.findNavController(this@HowTrialWorksFragment)?.navigate(R.id.homeFragment, bundleOf("isFromSplash" to true),null)
        else
            NavHostUtils.findNavController(this@HowTrialWorksFragment)?.let {
                com.google.android.gms.internal.ads.b.r(R.id.bubbleInfoFragment, it, 2131362498)
            }
    }

    private fun handleContinue() {
        adShown = true
        // The flag is cleared before the onboarding chain runs, so a later continue from this
        // screen pops back instead of repeating it.
        if (!viewModel.openedFromSplash) {
            NavHostUtils.findNavController(this@HowTrialWorksFragment)?.popBackStack()

        } else {
            viewModel.openedFromSplash = false
            // Only adMode 1 shows the rating dialog, whose callback resumes at showStartPrompt;
            // any other mode goes there directly.
            if (AdFeatureFlags.adMode == 1) {
                showRatingDialog()
            } else
                showStartPrompt()
        }
    }

    private fun showRatingDialog() {
        // Does nothing if the fragment is detached, and in that case showStartPrompt is not
        // reached either.
        activity?.let { context ->
            RatingDialogHelper.showRatingDialog(
                context,
                getString(2132017630)
            ) { showStartPrompt() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHowTrialWorksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the assignment in onViewCreated, so purchase callbacks stop once the view is
        // gone.
        purchaseListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adShown = false
        purchaseListener = this
        context?.let { PremiumEventLogger(it).logScreenOpened(viewModel.openedFromSplash, isTrialEligible.value) }
        activity?.run {

            val pricingLabel = getProductPriceLabel()
            // Modes 1, 2 and 3 map to week, month and year, and any other value falls back to
            // week. For example, a label of 4.99 with mode 3 gives "Only 4.99 / year".
            val period = when (AdFeatureFlags.planTypeMode) {
                1 -> "week"
                2 -> "month"
                3 -> "year"
                else -> "week"
            }
            val priceText = "Only $pricingLabel / $period"
            binding.tvPrice.text = priceText

            val listener = View.OnClickListener {
                handleContinue()
            }
            binding.ivClose.setOnClickListener(listener)

            val terms = View.OnClickListener {
                Intent(
                    Intent.ACTION_VIEW,
                    "https://app.example/terms.html".toUri()
                ).also {
                    startActivity(it)
                }
            }
            binding.tvTerms.setOnClickListener(terms)

            // Clicks closer than 1000 ms apart are ignored. Trial eligibility overwrites
            // openedFromSplash before billing starts, so after a purchase handleContinue takes the
            // onboarding chain only for eligible users.
            binding.btnStartTrial.throttleClick(interval = 1000L) { viewModel.openedFromSplash = isTrialEligible.value; getSubs()}

        }
        activity?.let {
            // The overlay is dimmed to 0.2 only when connected; otherwise it keeps its layout
            // alpha.
            if (it.isConnected)
                binding.viewOverlay.alpha = 0.2f
        }
        // The empty callback is bound to viewLifecycleOwner, so the block lifts when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.let { d ->
            // Back navigation is blocked on this screen
            d.addCallback(viewLifecycleOwner) {
            }
        }
        binding.tvTerms.paint.isUnderlineText = true
    }

    override fun onPurchaseSuccess() {
        // A new dialog is built on each call, so the isShowing check passes and each success shows
        // it and logs once.
        activity?.let { act ->
            val updateDialog = Dialog(act)
            val dialogBinding = PremiumUnlockedBinding.inflate(layoutInflater)
            updateDialog.setContentView(dialogBinding.root)
            DialogUtils.setupDialogWindow(updateDialog)
            updateDialog.window?.setBackgroundDrawableResource(2131231077)
            // Because the dialog cannot be cancelled, it is left only through its two buttons.
            updateDialog.setCancelable(false)

            dialogBinding.btnContinue1.setOnClickListener { updateDialog.dismiss(); handleContinue() }
            // Dismisses the dialog and starts the subscription flow again instead of continuing.
            dialogBinding.btnWatchAd.setOnClickListener { updateDialog.dismiss(); act.getSubs() }

            if (!updateDialog.isShowing) {
                updateDialog.show()
                PremiumEventLogger(act).logPremiumUnlocked(
                    viewModel.openedFromSplash,
                    isTrialEligible.value
                )
            }
        }

    }

}
