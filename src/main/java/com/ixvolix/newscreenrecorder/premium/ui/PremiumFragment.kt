package com.ixvolix.newscreenrecorder.premium.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentPremiumBinding
import prefs.AdPreferences

/**
 * The premiumFragment destination (settings' remove-ads row, the toolbar's premium button): buys
 * the one-time "remove ads" product through Play Billing. Premium turns on only when the purchase
 * comes back with a purchase; anything else leaves the ads on.
 */
class PremiumFragment : Fragment() {
    lateinit var binding: FragmentPremiumBinding

    private var billingClient: BillingClient? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPremiumBinding.inflate(inflater, container, false)
        binding.ivPremiumBack.setOnClickListener { findNavController().popBackStack() }
        binding.btnBuyPremium.setOnClickListener { buy() }
        return binding.root
    }

    private fun buy() {
        com.bumptech.glide.e_2.r(requireContext(), "premium_buy_clicked")
        val client = BillingClient.newBuilder(requireContext()).setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                AdPreferences.isPremium = true
            } else {
                notBought()
            }
        }.enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val params = SkuDetailsParams.newBuilder().setSkusList(listOf(PRODUCT_ID)).setType("inapp").build()
                client.querySkuDetailsAsync(params) { _, details ->
                    val product = details?.firstOrNull()
                    if (product != null && isAdded) {
                        client.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setSkuDetails(product).build())
                    } else {
                        notBought()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                notBought()
            }
        })
    }

    private fun notBought() {
        context?.let { Toast.makeText(it, R.string.premium_not_bought, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        const val PRODUCT_ID = "remove_ads"
    }
}
