/*
 * Shows the same trial paywall as a standalone activity rather than a navigation destination. It
 * draws edge to edge, pads its root by the system bar insets, and styles the status bar according
 * to connectivity. It blocks back navigation and stays the global purchase listener from onCreate
 * to onDestroy. Closing the screen, or continuing after a successful purchase, simply finishes the
 * activity. Analytics are logged with fixed values for not opened from splash and trial eligible.
 */
package com.ixvolix.newscreenrecorder.premium.ui.premium_activity

import analytics.PremiumEventLogger
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import billing.PurchaseListener
import billing.getProductPriceLabel
import billing.getSubs
import billing.purchaseListener
import config.AdFeatureFlags
import databinding.HowTrailWorksBinding
import dialogbinding.PremiumUnlockedBinding
import dialogs.DialogUtils
import network.isConnected
import statusbar.StatusBarUtils

class HowTrailWorksActivity : AppCompatActivity(), PurchaseListener {
    private var _binding: HowTrailWorksBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        _binding = HowTrailWorksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Portrait is forced only when currently in landscape and the SDK is not exactly 26. On
        // SDK 26 a landscape start stays landscape.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Because edge-to-edge lets content draw behind the system bars, the root is padded by
        // them. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) com.pgl.ssdk.A_2.r(window)
        StatusBarUtils.setupStatusBar(this)

        // The two branches pass opposite flags to the status bar setters, and only the connected
        // branch dims the overlay to 0.2.
        if (isConnected) {
            StatusBarUtils.setStatusBarWhite(this, false)
            StatusBarUtils.setStatusBarDark(this, true)
            binding.viewOverlay.alpha = 0.2f

        } else {
            StatusBarUtils.setStatusBarWhite(this, true)
            StatusBarUtils.setStatusBarDark(this, false)
        }

        // Back navigation is blocked on this screen
        onBackPressedDispatcher.addCallback(this) { }

        // Fixed arguments, unlike the fragment, which reads the view model flag and trial
        // eligibility.
        PremiumEventLogger(this).logScreenOpened(false, true)
        // Cleared in onDestroy, so callbacks reach only a live activity.
        purchaseListener = this

        val pricingLabel = getProductPriceLabel()
        // Same mapping as the fragment: 1, 2 and 3 give week, month and year, and anything else
        // gives week.
        val period = when (AdFeatureFlags.planTypeMode) {
            1 -> "week"
            2 -> "month"
            3 -> "year"
            else -> "week"
        }
        val priceText = "Only $pricingLabel / $period"
        binding.tvPrice.text = priceText


        // Finishes directly, with no navigation chain.
        binding.ivClose.setOnClickListener{ finish() }

        binding.tvTerms.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW, "https://app.example/terms.html".toUri())
            startActivity(intent)
        }

        // Each click starts the subscription flow, with no throttling.
        binding.btnStartTrial.setOnClickListener{getSubs()}
        binding.tvTerms.paint.isUnderlineText = true
    }

    override fun onDestroy() {
        super.onDestroy()
        purchaseListener = null
    }

    override fun onPurchaseSuccess() {
        // A new dialog is built on each success, so each call shows it and logs once.
        val updateDialog = Dialog(this)
        val dialogBinding = PremiumUnlockedBinding.inflate(layoutInflater)
        updateDialog.setContentView(dialogBinding.root)
        DialogUtils.setupDialogWindow(updateDialog)
        updateDialog.window?.setBackgroundDrawableResource(2131231077)
        updateDialog.setCancelable(false)

        // Continuing closes both the dialog and the activity.
        dialogBinding.btnContinue1.setOnClickListener { updateDialog.dismiss(); finish()  }
        dialogBinding.btnWatchAd.setOnClickListener{ updateDialog.dismiss(); this@HowTrailWorksActivity.getSubs() }

        if (!updateDialog.isShowing) {
            updateDialog.show()
            PremiumEventLogger(this).logPremiumUnlocked(
                false,
                true
            )
        }

    }
}
