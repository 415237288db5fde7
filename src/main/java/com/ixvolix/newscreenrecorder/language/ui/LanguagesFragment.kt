/*
 * Shows a searchable language list with back and apply buttons and, when ads are enabled and the
 * user is not premium, a native ad under it. onCreateView fills the adapter from a fixed table,
 * attaches the click, selection and search listeners, then either places the cached
 * NativeAdLoader.nativeAd or requests a new one. onResume makes this fragment NativeAdLoader's
 * static callback, so onAdLoaded, onAdFailed and onAdImpression land here. Each of those checks
 * binding, which is null after onDestroyView, before touching views.
 */
package com.ixvolix.newscreenrecorder.language.ui

import prefs.AdPreferences
import app.callbacks2.AnalyticsBaseActivity as AnalyticsLogger
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.android.gms.ads.nativead.NativeAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import config.AppConfig
import language.LanguageAdapter
import language.listener.LanguageClickListener
import language.listener.LanguageSelectionListener
import logging.AdLogger
import ads.nativead.AdConfigBuilder
import ads.nativead.AdConfigurations
import ads.nativead.AdLayout
import ads.nativead.NativeAdCallback
import ads.nativead.NativeAdLoader
import viewutils.hasChildren
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentLanguagesBinding as RenameDialogBinding
import views.SearchTextWatcher

@RequiresApi(Build.VERSION_CODES.M)
internal class LanguagesFragment : Fragment(), NativeAdCallback {

    /**
     * Assigned in onCreateView only when activity is non-null; it receives the language list and
     * the selection listener there.
     */
    lateinit var languageAdapter: LanguageAdapter

    /**
     * Nullable so ad callbacks that arrive after onDestroyView see null and return instead of
     * touching a destroyed view.
     */
    private var binding: RenameDialogBinding? = null
    private val languages = arrayListOf<LanguageData>()
    /**
     * lazy returns the same list instance on every access for this fragment's life, so whatever
     * the adapter does to these entries persists across view recreation.
     */
    internal val languageList: ArrayList<LanguageData> by lazy { languages.getLanguages() }


    internal companion object {
        internal const val requestCode = 0
        internal const val DEFAULT_VALUE = 0
    }

    /**
     * Returns early when the fragment is detached or its view is gone; otherwise builds the same
     * ad configuration that onCreateView uses.
     */
    override fun onAdLoaded(ad: NativeAd) {
        AdLogger.log(this, "onAdMobLoaded lf")
        val activity = activity ?: return
        val binding = binding ?: return
        // Stays null when context is null, and then no ad is populated below.
        var config: AdConfigurations? = null
        context?.let {
            config = AdConfigBuilder(it)
                .apply {
                    adLayout = AdLayout.SEVEN_A
                    setAdMobContainer(binding.newNativeContainer.adFrame)
                    nativeContainer = binding.newNativeContainer
                    containerRadius = 30f
                }.build()
        }
        // A frame that already has children keeps its current content; the freshly loaded ad is
        // not placed and the container goes to d_2.I instead.
        if (binding.newNativeContainer.adFrame.childCount != 0) {
            d_2.I(binding.newNativeContainer)
            return
        } else {
            config?.let {
                val loader = NativeAdLoader(activity)
                loader.populateAdView(ad, it)
            }
        }
    }

    /**
     * Only the container is handled; no new load is requested on failure.
     */
    override fun onAdFailed() {
        binding?.let { d_2.I(it.newNativeContainer) }
    }

    override fun onAdImpression() {
        // As on the other ad screens, an impression starts loading the next ad.
        activity?.let { NativeAdLoader(it).loadNativeAd(getString(R.string.ad_mob_inner_native_ad), null) }
    }

    /**
     * The receiver is never read: every call returns a new list of the same 17 entries in this
     * order. English, the first entry, is the only one created with true as the fourth argument;
     * the third argument is the language code.
     */
    private fun List<LanguageData>.getLanguages(): ArrayList<LanguageData> {
        return arrayListOf<LanguageData>().apply {
            add(LanguageData(R.drawable.united_states, "English", "en", true))
            add(LanguageData(R.drawable.spain, "Español", "es", false))
            add(LanguageData(R.drawable.hindi, "हिंदी", "hi", false))
            add(LanguageData(R.drawable.arabic, "العربية", "ar", false))
            add(LanguageData(R.drawable.french, "Français", "fr", false))
            add(LanguageData(R.drawable.bengali, "বাংলা", "bn", false))
            add(LanguageData(R.drawable.indonesian, "Bahasa Indonesia", "in", false))
            add(LanguageData(R.drawable.italian, "Italiano", "it", false))
            add(LanguageData(R.drawable.korean, "한국어", "ko", false))
            add(LanguageData(R.drawable.malay, "Melayu", "ms", false))
            add(LanguageData(R.drawable.persian, "فارسی", "fa", false))
            add(LanguageData(R.drawable.portuguese, "Português", "pt", false))
            add(LanguageData(R.drawable.japanese, "日本語", "ja", false))
            add(LanguageData(R.drawable.russian, "русский", "ru", false))
            add(LanguageData(R.drawable.turkish, "Türkçe", "tr", false))
            add(LanguageData(R.drawable.ukrainian, "Українська", "uk", false))
            add(LanguageData(R.drawable.vietnamese, "Tiếng Việt", "vi", false))
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so no layout params from container apply; the binding is
        // non-null for the rest of this method, which is why the !! uses below hold.
        binding = RenameDialogBinding.inflate(inflater, null, false)

        //Set lifecycle observer
        context?.let {
            // The observer tagged "settings_lang_screen" follows this fragment's lifecycle; it is
            // skipped when context is null.
            FragLifeCycleObserver(
                "settings_lang_screen", it
            ).let {
                lifecycle.addObserver(it)
            }
        }

        //Back Button Click Listener
        binding!!.tvBack.setOnClickListener(LanguageClickListener(this@LanguagesFragment, 0))
        // The adapter gets the full list before being set on the RecyclerView-style list view, and
        // the selection listener is attached afterwards.
        activity?.let { languageAdapter = LanguageAdapter(it) }
        languageAdapter.updateList(languageList)
        binding!!.languagesList.adapter = languageAdapter
        // The same listener class serves back and apply; the int argument, 0 for tvBack and 1
        // here, is the only difference between the two.
        binding!!.applySelectedLanguage.setOnClickListener(LanguageClickListener(this@LanguagesFragment, 1))

        languageAdapter.listener =
            LanguageSelectionListener(this@LanguagesFragment)

        // Logs the screen as "language_activity" through the aliased analytics class.
        AnalyticsLogger(1).logScreen("language_activity")

        // Every text change in the search field is passed to a SearchTextWatcher bound to this
        // fragment.
        binding!!.etLanguageSearch.addTextChangedListener(SearchTextWatcher(this@LanguagesFragment, 1))


        // Three outcomes: ads disabled sends the container to d_2.I; premium returns and leaves
        // the container as inflated; otherwise, only when e_2.p(activity) is true, an ad is shown
        // or requested.
        if (AppConfig.adsEnabled) {
            activity?.let { activity ->
                if (AdPreferences.isPremium) {
                    return@let
                }
                if (e_2.p(activity)) {
                    d_2.q0(binding!!.newNativeContainer)
                    // Null when context is null, which blocks populating a cached ad below.
                    var config: AdConfigurations? = null
                    context?.let {
                        config = AdConfigBuilder(it)
                            .apply {
                                adLayout = AdLayout.SEVEN_A
                                setAdMobContainer(binding!!.newNativeContainer.adFrame)
                                nativeContainer = binding!!.newNativeContainer
                                containerRadius = 30f
                            }.build()
                    }
                    // The cached ad is shared across screens; it is placed only into an empty
                    // frame, so recreating this view does not add a second ad view.
                    if (NativeAdLoader.nativeAd != null) {
                        //populate native
                        if (!binding!!.newNativeContainer.adFrame.hasChildren() && config != null) {
                            NativeAdLoader(activity).populateAdView(
                                NativeAdLoader.nativeAd!!, config!!
                            )
                        }
                    } else {
                        // No cached ad: request one with the inner native unit id; onAdLoaded
                        // handles the result while this fragment is the registered callback.
                        val add = NativeAdLoader(activity)
                        val nakey = resources.getString(R.string.ad_mob_inner_native_ad)
                        add.loadNativeAd(
                            nakey, config
                        )
                    }
                }
            }
        } else {
            d_2.I(binding!!.newNativeContainer)
        }

        return binding!!.root
    }

    /**
     * Dropping the binding releases view references; ad callbacks then find null and do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (AppConfig.adsEnabled) {
            val application = ScreenRecorderApplication.instance
            // The callback is static, so the screen that resumed last receives ad events; nothing
            // here unregisters it, which is why the callbacks guard on binding and activity.
            NativeAdLoader.nativeAdCallback = this
        }
    }

}
