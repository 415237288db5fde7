/*
 * Shows the screen-recorder settings page: it builds the view, fills the labels from stored
 * preferences and wires each row to a listener that opens a dialog or performs an action.
 * onCreateView inflates and checks the layout, binds it and sets the delay and orientation labels
 * from shared preferences. onViewCreated collects viewModel.uiState into SettingsStateUpdater,
 * attaches the click listeners and registers this fragment with the orientation and delay dialogs.
 * onResume re-reads overlay permission, switch states and language on every return to the screen.
 * The dialog fields are dismissed on pause and destroy, and onActivityResult finishes the
 * overlay-permission round trip for the floating-controls switch.
 */
package com.ixvolix.newscreenrecorder.settings.core.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import callbacks.SettingsCallback
import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import prefs.AdPreferences
import dagger.hilt.android.AndroidEntryPoint
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SettingsFragLayoutBinding as SettingsBinding
import app.settings.SettingsRepository
import app.config.sync.FeedbackDialog
import app.config.sync.MediaSettingsDialog
import app.config.sync.OrientationDialog
import app.config.sync.SettingsInjector
import app.config.sync.RateUsDialog
import app.config.sync.TimeDelayDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import settingsui.SettingsUiState
import app.settings.listeners.SettingsStateUpdater
import handlers.FloatingViewClickListener
import session.AppSession
import app.settings.listeners.SettingsItemClickListener
import app.settings.listeners.SettingsMenuClickListener
import app.settings.listeners.SettingsSwitchListener
import prefs.PreferenceAccess

/**
 * Hilt injects dataStoreManager through the Hilt_SettingsFragment base class; SettingsCallback is
 * met by setValueText and setDelayText, which rewrite the orientation and delay labels.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(), SettingsCallback {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var currentTheme: String? = null
    /**
     * Assigned only in onCreateView, so any callback or lifecycle method that runs before it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding
    @JvmField
    var lastActionTime = 0L

    /**
     * Used only in onActivityResult, to persist the floating-controls flag once overlay permission
     * has been granted.
     */
    @Inject
    lateinit var dataStoreManager: SettingsRepository
    /**
     * None of these dialog fields is assigned in this class; onPause and onDestroy only read them
     * to dismiss. The declared types do not match the field names (themeDialog holds a
     * TimeDelayDialog, for example), so go by the type.
     */
    @JvmField var resolutionDialog: MediaSettingsDialog? = null
    @JvmField var fpsDialog: MediaSettingsDialog? = null
    @JvmField var orientationDialog: OrientationDialog? = null
    @JvmField var delayDialog: SettingsInjector? = null
    @JvmField var themeDialog: TimeDelayDialog? = null
    @JvmField var saveLocationDialog: FeedbackDialog? = null
    @JvmField var languageDialog: RateUsDialog? = null

    /**
     * Scoped to this fragment and created on first access, which is the uiState collection in
     * onViewCreated.
     */
    val viewModel: SettingsViewModel by viewModels()

    /**
     * Function to set orientation text.
     * To be used for updating it in UI in real-time.
     */
    override fun setValueText(text: String) {
        // Writes the raw string, whereas onCreateView picks a string resource for the same label.
        binding.tvOrientation.setText(text)
    }

    /**
     * Using this function to set delay value.
     * To be used for updating Delay in UI in real-time.
     */
    override fun setDelayText(text: String) {
        // Uses the same "<value> s" form as onCreateView, so a value of "5" shows as "5 s" from
        // either path.
        binding.tvSeconds.setText("$text s")
    }

    @JvmField var savedResolution: String? = null
    @JvmField var savedFps: String? = null

    /**
     * Inflates the layout, requires every listed child id, binds the ScrollView root, then fills
     * the delay and orientation labels before returning binding.root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = layoutInflater.inflate(R.layout.settings_frag_layout, null, false)

        // Looks up a required child view and fails with its resource name if it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Calls whose result is dropped still check the layout: each throws NullPointerException
        // naming the missing id, so a layout without any listed view fails here, before binding.
        requireChild<Button>(R.id.btnGO)
        val clFeedback: ConstraintLayout = requireChild(R.id.clFeedback)
        val clHowToUse: ConstraintLayout = requireChild(R.id.clHowToUse)
        val clLanguage: ConstraintLayout = requireChild(R.id.clLanguage)
        val clPrivacyPolicy: ConstraintLayout = requireChild(R.id.clPrivacyPolicy)
        val clRateUs: ConstraintLayout = requireChild(R.id.clRateUs)
        val clRemoveAds: ConstraintLayout = requireChild(R.id.clRemoveAds)
        val clShare: ConstraintLayout = requireChild(R.id.clShare)
        val clSoundSource: ConstraintLayout = requireChild(R.id.clSoundSource)
        val clTheme: ConstraintLayout = requireChild(R.id.clTheme)
        requireChild<ConstraintLayout>(R.id.clTrash)
        requireChild<ImageView>(R.id.ivArrowAudioSource)
        requireChild<ImageView>(R.id.ivArrowFps)
        requireChild<ImageView>(R.id.ivArrowLang)
        requireChild<ImageView>(R.id.ivArrowOrientation)
        requireChild<ImageView>(R.id.ivArrowRes)
        requireChild<ImageView>(R.id.ivArrowRight)
        requireChild<ImageView>(R.id.ivArrowST)
        requireChild<ImageView>(R.id.ivArrowTheme)
        requireChild<ImageView>(R.id.ivArrowTrash)
        requireChild<ImageView>(R.id.ivAudioSource)
        requireChild<ImageView>(R.id.ivFeedback)
        requireChild<ImageView>(R.id.ivFloat)
        requireChild<ImageView>(R.id.ivFps)
        requireChild<ImageView>(R.id.ivHTU)
        requireChild<ImageView>(R.id.ivLSR)
        requireChild<ImageView>(R.id.ivLanguage)
        requireChild<ImageView>(R.id.ivOrientation)
        requireChild<ImageView>(R.id.ivPP)
        requireChild<ImageView>(R.id.ivPremium)
        requireChild<ImageView>(R.id.ivRateUs)
        requireChild<ImageView>(R.id.ivRecDelay)
        requireChild<ImageView>(R.id.ivRes)
        requireChild<ImageView>(R.id.ivSaveLoc)
        requireChild<ImageView>(R.id.ivShare)
        requireChild<ImageView>(R.id.ivShowTouch)
        requireChild<ImageView>(R.id.ivTheme)
        requireChild<ImageView>(R.id.ivTrash)
        val llFps: ConstraintLayout = requireChild(R.id.llFps)
        val llOrientation: ConstraintLayout = requireChild(R.id.llOrientation)
        val llRecordingDelay: ConstraintLayout = requireChild(R.id.llRecordingDelay)
        val llResolution: ConstraintLayout = requireChild(R.id.llResolution)
        val llSaveLocation: ConstraintLayout = requireChild(R.id.llSaveLocation)
        val llShowTouch: ConstraintLayout = requireChild(R.id.llShowTouch)
        val navigateBack: ImageView = requireChild(R.id.navigateBack)
        val swFloatingControl: SwitchCompat =
            requireChild(R.id.swFloatingControl)
        val swLSR: SwitchCompat = requireChild(R.id.swLSR)
        requireChild<ConstraintLayout>(R.id.toolBarMain)
        requireChild<TextView>(R.id.tvAudioSource)
        val tvAudioSourceDes: TextView = requireChild(R.id.tvAudioSourceDes)
        val tvChangeTheme: TextView = requireChild(R.id.tvChangeTheme)
        requireChild<TextView>(R.id.tvFeedback)
        requireChild<TextView>(R.id.tvFloat)
        requireChild<TextView>(R.id.tvFloatDes)
        val tvFps: TextView = requireChild(R.id.tvFps)
        requireChild<TextView>(R.id.tvFpsTitle)
        requireChild<TextView>(R.id.tvHTU)
        requireChild<TextView>(R.id.tvLSR)
        requireChild<TextView>(R.id.tvLSRDesc)
        requireChild<TextView>(R.id.tvLanguage)
        val tvLanguageSelected: TextView = requireChild(R.id.tvLanguageSelected)
        requireChild<TextView>(R.id.tvOneTime)
        requireChild<TextView>(R.id.tvOrient)
        val tvOrientation: TextView = requireChild(R.id.tvOrientation)
        requireChild<TextView>(R.id.tvPP)
        requireChild<TextView>(R.id.tvRateUs)
        requireChild<TextView>(R.id.tvRec)
        requireChild<TextView>(R.id.tvRemoveAds)
        requireChild<TextView>(R.id.tvRes)
        val tvResolution: TextView = requireChild(R.id.tvResolution)
        requireChild<TextView>(R.id.tvSaveLoc)
        requireChild<TextView>(R.id.tvSaveLocDes)
        val tvSeconds: TextView = requireChild(R.id.tvSeconds)
        requireChild<TextView>(R.id.tvShare)
        requireChild<TextView>(R.id.tvShowTouch)
        requireChild<TextView>(R.id.tvShowTouchDes)
        requireChild<ImageView>(R.id.tvTabHeading)
        requireChild<TextView>(R.id.tvTheme)
        requireChild<TextView>(R.id.tvTrash)
        requireChild<TextView>(R.id.tvTrashFiles)
        // The root must be a ScrollView or this cast throws.
        binding = SettingsBinding.bind(view as ScrollView)
        context?.let { com.bumptech.glide.e_2.r(it, "settings_screen_oncreate") }
        // Adds the observer to the fragment's lifecycle rather than the view's, so each
        // onCreateView call adds another observer; it is skipped when no context is attached.
        this.context?.let {
            lifecycle.addObserver(
                FragLifeCycleObserver("settings_screen", it)
            )
        }
        // Falls back to "3" both when the preferences object is null and when no "delay" key is
        // stored; a stored "10" shows "10 s".
        val delayPrefs = PreferenceAccess.getInstance(activity).preferences
        binding.tvSeconds.text = StringBuilder().append(
            if (delayPrefs != null) delayPrefs.getString("delay", "3") else "3")
            .append(" s").toString()
        // Shows the stored orientation as the orientation dialog names it; "Auto" when none is stored.
        val orientation = delayPrefs?.getString("orientation", "Auto")
        binding.tvOrientation.setText(if (orientation == "Portrait") R.string.orientation_portrait else if (orientation == "Landscape") R.string.orientation_landscape else R.string.orientation_auto)
        // Runs after both labels are set, once per view creation.
        AppSession.getInstance().onSettingsScreenCreated()
        return binding.root
    }

    /**
     * Runs on every return to the screen, so a permission revoked in system settings or a language
     * changed elsewhere shows up here.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            // Clears the switch and the stored "floatingMenu" flag together so the two agree. On
            // the first resume no listener is attached yet; on later ones the listener from the
            // previous resume is still in place and sees this change.
            if (!Settings.canDrawOverlays(it)) { // Checking if overlay permission is not granted
                binding.swFloatingControl.isChecked = false // Ensure switch is off
                val sharedPrefs = PreferenceAccess.getInstance(it).preferences
                sharedPrefs?.edit()?.putBoolean("floatingMenu", false)?.apply() // Save to preferences
            }
        }

        // Load switch states
        activity?.let { context ->
            binding.swFloatingControl.setOnCheckedChangeListener(
                SettingsSwitchListener(context, this)
            )
            // A missing preferences object or key both count as lock-screen recording disabled.
            val sharedPrefs = PreferenceAccess.getInstance(context).preferences
            val isLsrEnabled = sharedPrefs?.getBoolean("lockScreenRec", false) ?: false
            // isChecked is assigned before this resume's listener replaces the old one, so only a
            // listener left from an earlier resume can see this change.
            binding.swLSR.apply {
                isChecked = isLsrEnabled
                setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, context))
            }
        }

        // Convert language abbreviation to full name and set text
        val languageAbbreviations = mapOf(
            "ar" to "Arabic",
            "bn" to "Bengali",
            "bg" to "Bulgarian",
            "zh" to "Chinese",
            "hr" to "Croatian",
            "cs" to "Czech",
            "da" to "Danish",
            "nl" to "Dutch",
            "en" to "English",
            "fil" to "Filipino",
            "fi" to "Finnish",
            "fr" to "French",
            "de" to "German",
            "el" to "Greek",
            "iw" to "Hebrew",
            "hi" to "Hindi",
            "hu" to "Hungarian",
            "in" to "Indonesian",
            "it" to "Italian",
            "ja" to "Japanese",
            "ko" to "Korean",
            "lv" to "Latvian",
            "lt" to "Lithuanian",
            "ms" to "Malay",
            "no" to "Norwegian",
            "fa" to "Persian",
            "pl" to "Polish",
            "pt" to "Portuguese",
            "pa" to "Punjabi",
            "ro" to "Romanian",
            "ru" to "Russian",
            "sr" to "Serbian",
            "sk" to "Slovak",
            "es" to "Spanish",
            "sv" to "Swedish",
            "ta" to "Tamil",
            "te" to "Telugu",
            "th" to "Thai",
            "tr" to "Turkish",
            "uk" to "Ukrainian",
            "vi" to "Vietnamese"
        )
        // A null language leaves the label as it was; a code absent from the map (e.g. "xx") sets
        // the text to null and clears it, while "fil" shows "Filipino". "iw" and "in" are Java's
        // legacy codes for Hebrew and Indonesian.
        activity?.let {
            PreferenceAccess.getInstance(it).getLanguage()
                ?.let { abbreviation ->
                    val fullName =
                        languageAbbreviations[abbreviation] // null if not found
                    binding.tvLanguageSelected.text = fullName
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // collectLatest cancels the handling of an older state when a newer one arrives, and the
        // viewLifecycleOwner scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission refreshes the theme, audio, resolution and fps labels and the floating-controls switch.
            @Suppress("UNCHECKED_CAST")
            viewModel.uiState.collectLatest(SettingsStateUpdater(this@SettingsFragment, null) as suspend (SettingsUiState) -> Unit)
        }
        // Each listener class reads its own integer code, so 4 on llShowTouch
        // (SettingsItemClickListener) and 4 on llFps (SettingsMenuClickListener) are separate
        // codes. No listener is attached when the fragment has no activity.
        activity?.let { context ->
            binding.navigateBack.setOnClickListener(SettingsItemClickListener(this, 0))
            binding.llResolution.setOnClickListener(SettingsMenuClickListener(this, context, 3))
            binding.llFps.setOnClickListener(SettingsMenuClickListener(this, context, 4))
            binding.llOrientation.setOnClickListener(SettingsMenuClickListener(this, context, 5))
            binding.llRecordingDelay.setOnClickListener(SettingsMenuClickListener(this, context, 6))
            binding.llShowTouch.setOnClickListener(SettingsItemClickListener(this, 4))
            binding.clHowToUse.setOnClickListener(FloatingViewClickListener(context, 1))
            binding.clSoundSource.setOnClickListener(SettingsMenuClickListener(this, context, 7))
            binding.clShare.setOnClickListener(SettingsMenuClickListener(this, context, 8))
            binding.clRateUs.setOnClickListener(SettingsMenuClickListener(this, context, 9))
            binding.clFeedback.setOnClickListener(SettingsMenuClickListener(this, context, 0))
            binding.clPrivacyPolicy.setOnClickListener(SettingsMenuClickListener(this, context, 1))
            binding.clRemoveAds.setOnClickListener(SettingsItemClickListener(this, 1))
            binding.llSaveLocation.setOnClickListener(SettingsItemClickListener(this, 2))
            binding.clLanguage.setOnClickListener(SettingsMenuClickListener(this, context, 2))
            binding.clTheme.setOnClickListener(SettingsItemClickListener(this, 3))
        }
        if (AdPreferences.isPremium) com.bumptech.glide.d_2.I(binding.clRemoveAds)
        // Stores this fragment in static fields of both dialog classes, where it stays until
        // another SettingsFragment sets them on its own view creation.
        OrientationDialog.settingsFrag = this
        TimeDelayDialog.settingsFrag = this
    }

    /** The floating-controls switch asked for the overlay permission (request 102, SettingsSwitchListener). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every other request code is handed only to super.
        if (requestCode != 102) return
        if (Settings.canDrawOverlays(requireContext())) {
            // The switch is not set here; the next uiState emission refreshes it through
            // SettingsStateUpdater.
            viewLifecycleOwner.lifecycleScope.launch { dataStoreManager.setShowFloatingControlsWhileRecording(true) }
        } else {
            // Permission still denied, so the switch goes back to off and nothing is saved.
            binding.swFloatingControl.isChecked = false
        }
    }

    /**
     * Each dialog is null-checked and dismissed only while still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        resolutionDialog?.let { if (it.isShowing) it.dismiss() }
        fpsDialog?.let { if (it.isShowing) it.dismiss() }
        orientationDialog?.let { if (it.isShowing) it.dismiss() }
        themeDialog?.let { if (it.isShowing) it.dismiss() }
        delayDialog?.let { if (it.isShowing) it.dismiss() }
        languageDialog?.let { if (it.isShowing) it.dismiss() }
        saveLocationDialog?.let { if (it.isShowing) it.dismiss() }
    }
    /**
     * Dismisses six of the dialogs without checking isShowing; languageDialog stays open on pause
     * and is closed only in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        fpsDialog?.dismiss()
        saveLocationDialog?.dismiss()
        themeDialog?.dismiss()
        delayDialog?.dismiss()
        orientationDialog?.dismiss()
        resolutionDialog?.dismiss()
    }
}
