/*
 * Builds the premium purchase screen and reports purchase failure through a dialog. onCreate
 * inflates the layout, locks orientation and window styling, registers the activity in
 * AdConfig.currentActivity and creates a PurchaseHelper tagged with its entry source.
 * AdFeatureFlags.planType then picks the lifetime layout or the subscription layout and its price
 * text. A missing purchase token rewrites that text. Three seconds later, the failure dialog opens
 * if purchaseFailed is set. The dialog's branches read the same helper's source flags.
 */
package com.ixvolix.newscreenrecorder.premium.ui.premium_activity

import adflags.AdFeatureFlags
import backhandling.ActivityLifecycleHelper
import billing.AdConfig
import billing.PremiumScreen
import callbacks.BackPressCallback
import compat.CompatActivity
import contextutils.ContextColors
import databinding.PremiumPlansBinding
import dialogbinding.PremiumUnlockedBinding
import dialogutils.DialogUtils
import insetlisteners.InsetsListener
import network.NetworkUtils
import premiumactions.PlanClickListener
import premiumactions.TrialFlagProvider
import purchase.PurchaseHelper
import statusbar.StatusBarUtils
import viewactions.ViewActionListener
import viewinsets.InsetsHelper
import viewutils.hide
import viewutils.show
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.n_2
import com.facebook.appevents.j_2
import com.pgl.ssdk.A_2

/**
 * Also serves as the PremiumScreen that the purchase flow calls back into through
 * showPurchaseFailedDialog.
 */
class PremiumActivity : CompatActivity(), PremiumScreen {

    /**
     * Stays null until onCreate inflates it, so every later binding!! access depends on onCreate
     * having run first.
     */
    var binding: PremiumPlansBinding? = null
    var purchaseFailed = false
    /**
     * Computed only on first read, which happens when fromPaidFeature is assigned in onCreate.
     */
    val trialEnabled: Boolean by lazy(TrialFlagProvider(this, 0))
    /**
     * Starts true and is cleared only when AdConfig holds no purchase token.
     */
    var subscriptionActive = true
    var purchaseHelper: PurchaseHelper? = null

    companion object {
        const val DEFAULT_PLAN_INDEX = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        n_2.a(this)
        binding = PremiumPlansBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // A landscape launch is switched to portrait on every API level except exactly O (26),
        // where no orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        val root = binding!!.root
        InsetsHelper.setInsetsListener(root, InsetsListener(9))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            A_2.r(
                window
            )
        }

        StatusBarUtils.configure(this)
        // The two bar settings always take opposite values, and they swap when the device is
        // offline.
        if (NetworkUtils.isConnected(this)) {
            StatusBarUtils.setLightStatusBar(this, false)
            StatusBarUtils.setLightNavigationBar(this, true)
        } else {
            StatusBarUtils.setLightStatusBar(this, true)
            StatusBarUtils.setLightNavigationBar(this, false)
        }

        // The last argument is the default-parameter mask of the registration call
        ActivityLifecycleHelper.addBackCallback(backDispatcher(), this, BackPressCallback(11), 2)

        // onDestroy clears this only while it still points here, so a newer instance that
        // registered later keeps its entry.
        AdConfig.currentActivity = this

        // Every source flag is false except fromPaidFeature, which mirrors trialEnabled. setup()
        // runs after these are set, and the failure dialog later reads fromSplash and
        // fromPaidFeature.
        purchaseHelper = PurchaseHelper(this).apply {
            fromSplash = false
            fromOnboarding = false
            fromSettings = false
            fromHome = false
            fromNotification = false
            fromPaidFeature = trialEnabled
            fromDeepLink = false
        }
        purchaseHelper?.setup()

        when (AdFeatureFlags.planType) {

            // planType 4 shows the lifetime container and hides the weekly, monthly and yearly
            // one.
            4 -> {
                binding!!.planIcon.setImageDrawable(
                    ContextColors.getDrawable(
                        this,
                        2131232061
                    )
                )
                binding!!.clWeeklyMonthlyYearlyPlans.hide()
                binding!!.clLifeTimePlan.show()
                val trialDays = getString(2132017923)
                var badgeText = getString(2132018264)
                val builder = SpannableStringBuilder()
                builder.append(trialDays).append(" ")
                // The span starts after the first string and its trailing space. With a
                // 6-character first string, start is 7 and the color runs from 7 to the end.
                val start = builder.length
                builder.append(badgeText)
                val featureColor = Color.parseColor("#EE560B")
                builder.setSpan(
                    ForegroundColorSpan(featureColor),
                    start,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding!!.offerText.isAllCaps = true
                binding!!.offerText.text = builder
                binding!!.tvPro.hide()
            }

            else -> {
                binding!!.planIcon.setImageDrawable(
                    ContextColors.getDrawable(
                        this,
                        2131232063
                    )
                )
                binding!!.clWeeklyMonthlyYearlyPlans.show()
                binding!!.clLifeTimePlan.hide()
            }
        }

        val price = AdConfig.getPriceLabel(this)
// Update price display
        when (AdFeatureFlags.planType) {
            // For the lifetime plan only priceText is set, and subtitleText keeps its layout value
            // here.
            4 -> binding!!.priceText.text = "$price / Lifetime"

            else -> {
                // Values 1, 2 and 3 give Week, Month and Year, and any other value falls back to
                // Week. With price "$4.99" and planType 2, the subtitle reads "$4.99/Month after
                // 3-days trial ends".
                val planLabel = when (AdFeatureFlags.planType) {
                    1 -> "Week"
                    2 -> "Month"
                    3 -> "Year"
                    else -> "Week"
                }
                val displayText = "$price/$planLabel after 3-days trial ends"
                binding!!.subtitleText.text = displayText
            }
        }
// Setup button click listeners

        binding!!.apply {
            // Result code 99 is set before going back, so the caller receives it for the close
            // action.
            closeButton.setOnClickListener { v: View? ->
                setResult(99)
                onBackPressed()
            }
            purchaseButton.setOnClickListener(PlanClickListener(this@PremiumActivity, 1))
            primaryButton.setOnClickListener(ViewActionListener(this, 27))
        }

        // Without a token, the subtitle is rewritten without the trial suffix, and planType 4 now
        // maps to Lifetime, giving "$4.99/Lifetime". The button label is replaced from
        // AdFeatureFlags.
        if (AdConfig.getPurchaseToken(this) == null) {
            subscriptionActive = false

            val price = AdConfig.getPriceLabel(this)
            // Update price display

            val planLabel = when (AdFeatureFlags.planType) {
                1 -> "Week"
                2 -> "Month"
                3 -> "Year"
                4 -> "Lifetime"
                else -> "Week"
            }
            val displayText = "$price/$planLabel"
            binding!!.subtitleText.text = displayText
            binding!!.purchaseButton.text = AdFeatureFlags.purchaseButtonText
        }

        // The check runs after the 3000 ms delay, so a failure flagged by then still shows the
        // dialog, and a finishing activity is skipped.
        Handler(Looper.getMainLooper()).postDelayed({
            if (purchaseFailed && !isFinishing) {
                showPurchaseFailedDialog()
            }
        }, 3000)

    }

    override fun onDestroy() {
        super.onDestroy()
        if (AdConfig.currentActivity == this) {
            AdConfig.currentActivity = null
        }
    }


    /**
     * Builds a new non-cancelable dialog on each call. Positive only dismisses it; negative
     * dismisses it and then goes back.
     */
    override fun showPurchaseFailedDialog() {
        val dialog = Dialog(this)
        val binding: PremiumUnlockedBinding = PremiumUnlockedBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        DialogUtils.applyDialogStyle(dialog)
        val window = dialog.window
        window?.setBackgroundDrawableResource(2131231077)
        dialog.setCancelable(false)
        binding.positiveButton.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        binding.negativeButton.setOnClickListener { v: View? ->
            dialog.dismiss()
            onBackPressed()
        }
        if (!dialog.isShowing == true) {
            dialog.show()
            // On failure, the call passes the helper's context with a name chosen by source:
            // fromSplash is checked before fromPaidFeature, and neither flag set means no call.
            // Without a failure, the helper's retry runs instead.
            if (purchaseFailed) {
                if (purchaseHelper != null) {
                    if (purchaseHelper?.fromSplash == true) {
                        j_2.z(
                            purchaseHelper!!.context,
                            "splash_lifetime_trial_purchase_fail_dlg"
                        )
                    } else if (purchaseHelper!!.fromPaidFeature) {
                        j_2.z(
                            purchaseHelper!!.context,
                            "paidFeat_lifetime_trial_purchase_fail_dlg"
                        )
                    }
                }
            } else {
                if (purchaseHelper != null) {
                    purchaseHelper!!.retry()
                }
            }
        }
    }


}
