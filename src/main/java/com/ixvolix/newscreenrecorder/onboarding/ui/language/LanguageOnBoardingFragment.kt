/*
 * Shows the onboarding screen where the user picks an app language, with a native ad slot above
 * the list. onViewCreated does all the wiring: it loads, reuses or hides the native ad, marks the
 * system and saved languages, attaches the adapter, and installs search filtering, the selection
 * listener and the continue button. Ad results arrive through the NativeAdCallback methods, but
 * only while this fragment is registered as NativeAdLoader.nativeAdCallback, and onDestroyView
 * drops that registration. Each pick is written to PreferenceAccess at once and mirrored on the
 * default-language card.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui.language

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import language.LanguageAdapterListener
import onboarding.OnboardingContinueAction
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import com.bumptech.glide.hide
import com.bumptech.glide.isValidContext
import com.google.android.gms.ads.nativead.NativeAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import language.LanguageAdapter
import prefs.AdPreferences
import config.AppConfig
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentLanguageOnBoardingBinding
import extensions.getStringById as getStringResource
import ads.InterstitialAdManager
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ContainerSystemDefaultLangBinding
import languagedata.LanguageItem
import ads.nativead.AdConfigBuilder
import ads.nativead.AdConfigurations
import ads.nativead.AdLayout
import ads.nativead.NativeAdCallback
import ads.nativead.NativeAdLoader
import onboarding.ExitOnBackCallback
import prefs.PreferenceAccess
import tracking.trackClick
import viewutils.hasChildren as isAttached
import java.util.Locale

/**
 * Implements NativeAdCallback so NativeAdLoader can report load, impression and failure events
 * here once onViewCreated registers the fragment.
 */
class LanguageOnBoardingFragment : Fragment(), NativeAdCallback {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLanguageOnBoardingBinding
    lateinit var languageAdapter: LanguageAdapter
    /**
     * Bound to the card that is already inside binding, so it is valid only after onCreateView as
     * well.
     */
    lateinit var defaultLangBinding: ContainerSystemDefaultLangBinding
    /**
     * Holds only the no-match placeholder item built in onViewCreated; the adapter tracks the live
     * choice by code in languageAdapter.selectedLanguage.
     */
    lateinit var selectedLanguage: LanguageItem
    val searchResults = ArrayList<LanguageItem>()

    // Languages list, initialized lazily on first access
    val languages: ArrayList<LanguageItem> by lazy {
        // Built on first access with getString, so that access must happen while the fragment has
        // a context. The order of items sets the scroll index, and the selected flags changed in
        // onViewCreated stay on these objects for as long as the fragment instance lives.
        arrayListOf(
            LanguageItem(getString(R.string.english), R.drawable.english, "en", false),
            LanguageItem(getString(R.string.french), R.drawable.french, "fr", false),
            LanguageItem(getString(R.string.german), R.drawable.german, "de", false),
            LanguageItem(getString(R.string.hindi), R.drawable.hindi, "hi", false),
            LanguageItem(getString(R.string.italian), R.drawable.italian, "it", false),
            LanguageItem(getString(R.string.portuguese), R.drawable.portrgues, "pt", false),
            LanguageItem(getString(R.string.japanese), R.drawable.japanese, "ja", false),
            LanguageItem(getString(R.string.russian), R.drawable.russian, "ru", false),
            LanguageItem(getString(R.string.spanish), R.drawable.spanish, "es", false),
            LanguageItem(getString(R.string.arabic), R.drawable.arabic, "ar", false)
        )
    }

    // Lazy delegate for the backPressHandler
    private val backPressHandlerLazy: Lazy<ExitOnBackCallback> = lazy {
        // ExitOnBackCallback is initialized lazily when it's needed
        ExitOnBackCallback(this)
    }

    companion object {
        /**
         * Evaluated once, when the companion is initialized, and holds only the language part of
         * the locale (fr-CA gives "fr"), so a later change of device locale in the same process is
         * not seen here.
         */
        @JvmField val systemLanguage: String = Locale.getDefault().language // Get language code
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig);

        // Masking keeps only the night bits, so UI_MODE_NIGHT_UNDEFINED matches neither branch and
        // leaves the cached interstitial in place.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Dark mode is active, clear the cached interstitial ad
                InterstitialAdManager.interstitialAd = null
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                // Light mode is active, clear the cached interstitial ad
                InterstitialAdManager.interstitialAd = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate using View Binding
        binding = FragmentLanguageOnBoardingBinding.inflate(inflater, null, false)
        // Uses bind rather than inflate because the card's views were already created by the
        // fragment layout.
        defaultLangBinding = ContainerSystemDefaultLangBinding.bind(binding.containerSystemDefaultLang.root)
        return binding.root
    }

    override fun onAdLoaded(ad: NativeAd) {
        // If the fragment has no activity, the loaded ad is dropped; inside apply, this is the
        // activity.
        activity?.apply {
            // Create and populate the native ad view
            val adConfig = AdConfigBuilder(this)
                .setAdLayout(
                    when (AppConfig.onBoardingNativeDesign) {
                        // The same mapping appears in onViewCreated and the two must stay in sync;
                        // any value outside 1..4, such as 0, falls back to SEVEN_B.
                        1 -> AdLayout.SEVEN_A
                        2 -> AdLayout.SEVEN_B
                        3 -> AdLayout.FIVE_A
                        4 -> AdLayout.FIVE_B
                        else -> AdLayout.SEVEN_B // Fallback for any other value
                    }
                )
                .setAdMobContainer(binding.newNativeContainer.adFrame)
                .setShimmerContainer(binding.newNativeContainer)
                .setContainerRadius(30f)
                .build()
            // Premium status is checked when the ad is populated, so a user who becomes premium
            // after the load started gets a hidden container instead.
            if (!AdPreferences.isPremium) {
                NativeAdLoader(this).populateAdView(ad, adConfig)
            } else {
                binding.newNativeContainer.hide()
            }
        }
    }

    override fun onAdImpression() {
        activity?.apply {
            // Each impression starts another native load with a null configuration;
            // AppConfig.homeNativeAd chooses between the home id and the inner ad id.
            NativeAdLoader(this).loadNativeAd(
                if (AppConfig.homeNativeAd) getStringResource(R.string.ad_mob_home_Native_id) else getStringResource(
                    R.string.ad_mob_inner_native_ad
                ), null
            )
        }
    }

    override fun onAdFailed() {
        // Hides the whole container, shimmer included, so a failed load leaves no empty slot.
        binding.newNativeContainer.hide()
    }

    override fun onResume() {
        super.onResume()
        // Adds the same lazily created ExitOnBackCallback on every resume, with the fragment as
        // lifecycle owner, and onPause removes it. It is added after the view's callback, so the
        // dispatcher tries it first while resumed.
        activity?.onBackPressedDispatcher?.addCallback(
            this, // LifecycleOwner
            backPressHandlerLazy.value
        )
    }

    override fun onPause() {
        super.onPause()
        backPressHandlerLazy.value.remove()
    }

    override fun onDestroyView() {
        // Drops the app-wide native ad callback so later ad events do not reach this view.
        if (NativeAdLoader.nativeAdCallback === this) {
            NativeAdLoader.nativeAdCallback = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the callback for native ad in onboarding screen
        if (AppConfig.adsEnabled) {
            // Registered before any load starts, so the result of the load below reaches
            // onAdLoaded or onAdFailed.
            NativeAdLoader.nativeAdCallback = this
        }

        val fragmentContext = context
        // Ads must be globally enabled and native ads allowed, and the context must pass
        // isValidContext; otherwise the slot is hidden.
        if (AppConfig.adsEnabled && AppConfig.appNativeAds && fragmentContext != null && isValidContext(fragmentContext)) {
            val activity = activity
            if (activity != null) {
                if (!AdPreferences.isPremium && isValidContext(activity)) {
                    val myActivity = context
                    var adConfigurations: AdConfigurations? = null
                    if (myActivity != null) {
                        val adConfig = AdConfigBuilder(myActivity)
                            .setAdLayout(
                                when (AppConfig.onBoardingNativeDesign) {
                                    1 -> AdLayout.SEVEN_A
                                    2 -> AdLayout.SEVEN_B
                                    3 -> AdLayout.FIVE_A
                                    4 -> AdLayout.FIVE_B
                                    else -> AdLayout.SEVEN_B // Fallback for any other value
                                }
                            )
                            .setAdMobId(activity.getStringResource(R.string.ad_mob_onBoarding_Native_id))
                            .setAdMobContainer(binding.newNativeContainer.adFrame)
                            .setShimmerContainer(binding.newNativeContainer)
                            .setContainerRadius(30f)
                            .build()
                        adConfigurations = adConfig
                    }
                    // With no cached onboarding ad, a fresh load starts. With one, it is reused,
                    // and only when the frame's isAttached() is false, so an ad is not added
                    // twice.
                    if (NativeAdLoader.onboardingNativeAd == null) {
                        NativeAdLoader(activity).loadNativeAd(
                            activity.getStringResource(R.string.ad_mob_onBoarding_Native_id),
                            adConfigurations
                        )
                    } else {
                        // adConfigurations is null only when context was null, and in that case
                        // the cached ad is not shown.
                        if (!binding.newNativeContainer.adFrame.isAttached() && adConfigurations != null) {
                            NativeAdLoader(activity).populateAdView(
                                NativeAdLoader.onboardingNativeAd!!, adConfigurations
                            )
                        }
                    }
                } else {
                    binding.newNativeContainer.hide()
                }
            }
        } else {
            binding.newNativeContainer.hide()
        }

        // handling behaviour of back button for this fragment
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Do nothing to disable the back button
        }

        // Placeholder item for a search without matches
        selectedLanguage = LanguageItem(resources.getString(R.string.no_searched_language), 0, "", false)

        // Track the current selected language, starting with the system language if it is in the list
        var currentlySelectedLanguage: LanguageItem? =
            languages.firstOrNull { it.code == systemLanguage }

        // Set the UI elements for the detected system default language
        val defaultLanguageItem = defaultLangBinding
        // contains(null) is false, so an unmatched system language falls into the English fallback
        // branch.
        if (languages.contains(currentlySelectedLanguage)) {
            currentlySelectedLanguage?.let {
                defaultLanguageItem.flag.setImageResource(it.flagRes)
            }
            defaultLanguageItem.name.text = currentlySelectedLanguage?.name
            defaultLanguageItem.radio.buttonTintList =
                ColorStateList.valueOf(this@LanguageOnBoardingFragment.resources.getColor(R.color.orangeTxt))
            defaultLanguageItem.radio.isChecked = true
        } else {
            // If no match found, set English as the default language
            currentlySelectedLanguage = LanguageItem(
                resources.getString(R.string.english), R.drawable.english, "en", true
            )
        }
        // Mark the language saved in preferences as selected
        activity?.let {
            val language = PreferenceAccess.getInstance(it.applicationContext).getLanguage()
            // Sets the item's selected flag for the saved code; this is separate from
            // languageAdapter.selectedLanguage, which is set below from the system or fallback
            // language.
            for (i in 0 until languages.size) {
                if (languages[i].code == language) {
                    languages[i].selected = true
                }
            }
        }
        activity?.let {
            languageAdapter = LanguageAdapter(it)
        }
        languageAdapter.updateList(languages)
        binding.languagesList.adapter = languageAdapter
        // Set the system default language in the adapter
        languageAdapter.selectedLanguage = currentlySelectedLanguage?.code.toString()
        // Scroll to system default language if found
        if (languages.contains(currentlySelectedLanguage)) {
            currentlySelectedLanguage?.let {
                // Runs 500 ms later and looks the index up again at that moment, scrolling only if
                // the item is still in the list.
                binding.languagesList.postDelayed(
                    {
                        val selectedIndex = languages.indexOf(it)
                        if (selectedIndex != -1) { // If language is found in the list
                            binding.languagesList.scrollToPosition(selectedIndex) // Scroll to it
                        }
                    }, 500
                )
            }
        }
        // Handle search functionality for filtering languages
        binding.etLanguageSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Rebuilds a case-insensitive substring match from the full list on every edit. For
            // example, "SP" matches a name "Spanish", an empty query restores every item, and no
            // match gives an empty list.
            override fun afterTextChanged(query: Editable?) {
                val subList = ArrayList<LanguageItem>()
                languages.forEach {
                    if (it.name.lowercase().contains(query.toString().lowercase())) {
                        subList.add(it)
                    }
                }
                languageAdapter.updateList(subList)
            }
        })
        // Listen to language changes from search or list selection
        languageAdapter.listener = LanguageAdapterListener { selectedLanguageItem ->
            currentlySelectedLanguage = selectedLanguageItem

            // Save the chosen language in preferences
            PreferenceAccess.getInstance(requireContext().applicationContext).setLanguage(selectedLanguageItem.code)

            languageAdapter.selectedLanguage = selectedLanguageItem.code.toString()// Use code for checking
            // Rebinds every row so the previous selection can redraw as unselected.
            languageAdapter.notifyDataSetChanged()
            // also set changes to system default language card
            defaultLangBinding.flag.setImageResource(selectedLanguageItem.flagRes)
            defaultLangBinding.name.text = selectedLanguageItem.name
            defaultLangBinding.radio.buttonTintList = ColorStateList.valueOf(
                this@LanguageOnBoardingFragment.resources.getColor(R.color.orangeTxt)
            )
            defaultLangBinding.radio.isChecked = true

        }

        // handling clicks/checks on default system lang
        defaultLangBinding.root.setOnClickListener {
            // The adapter is told only when the system language is in the list, but the card's
            // radio is checked either way.
            languages.firstOrNull { it.code == systemLanguage }?.let { it1 ->
                languageAdapter.updateSystemDefaultLanguage(
                    it1
                )
            }
            defaultLangBinding.radio.buttonTintList = ColorStateList.valueOf(
                this@LanguageOnBoardingFragment.resources.getColor(R.color.orangeTxt)
            )
            defaultLangBinding.radio.isChecked = true
        }
        // Handle continue button click
        binding.navigateNext.trackClick("onboarding language next click") {
            // Continues only while the fragment is attached; the argument 2 is passed to
            // OnboardingContinueAction as is.
            if (activity != null) {
                OnboardingContinueAction(this, 2).invoke()
            }
        }

    }

}
