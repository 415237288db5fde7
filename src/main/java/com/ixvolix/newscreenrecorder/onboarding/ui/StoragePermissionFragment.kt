/*
 * Runs the onboarding step that obtains storage or media read access and then moves on to the main
 * activity. A consent dialog is shown first, unless access is already held or the skip flag is
 * set. Its answer comes back through the PermissionRequester and dialog callback interfaces into
 * requestStoragePermissions. That method either shows the system permission prompt or opens the
 * app's settings page. Both launcher results either navigate on or show the rationale dialog. The
 * fragment registers itself in several global listener holders and clears some of them on leaving.
 * Back presses close the whole app while this screen is the current destination.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui

import analytics.EventLogger
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import callbacks.PermissionDialogCallback
import checks.PermissionUtils
import com.ixvolix.newscreenrecorder.R
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import config.AppFlags
import consent.FragmentViewModels
import dagger.hilt.android.AndroidEntryPoint
import data.AppRepository
import databinding.StoragePermissionBinding
import dialog.StoragePermissionConsentDialog
import dialog.StoragePermissionRationaleDialog
import holders.ListenerHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.OnboardingListener
import navigation.NavHostUtils
import network.NetworkUtils
import permission.ConsentState
import permission.PermissionRequester
import prefs.PreferenceManager
import statusbar.StatusBarUtils

@AndroidEntryPoint(Fragment::class)
class StoragePermissionFragment : Hilt_StoragePermissionFragment(), PermissionRequester, PermissionDialogCallback, OnboardingListener {

    /**
     * Set in onCreateView and read with !!, so view code must not run before inflation.
     */
    private var binding: StoragePermissionBinding? = null
    /**
     * Null if first read while detached; onPause dismisses it if it is showing.
     */
    private val rationaleDialog: Dialog? by lazy {
        context?.let { Dialog(it) }
    }
    /**
     * Activity result launchers must be registered as fields, during fragment creation, not later.
     * The result maps each requested permission to its grant state, and navigation happens only
     * when every entry is true.
     */
    private val mediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.all { it.value }
            if (granted) {
                navigateToSplash()
            } else {
                // "storage_consent" is the only tag that showRationaleDialog acts on.
                showRationaleDialog("storage_consent")
            }
        }
    /**
     * The settings screen returns no useful result code, so permission is checked again on return.
     * If it is still missing, the user stays on this screen.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        activity?.let {
            if (PermissionUtils.hasStoragePermission(it)) {
                navigateToSplash()
            }
        }
    }

    /**
     * Lazy so the same instance is added in onResume and removed in onPause.
     */
    private val backPressedCallback: Lazy<OnBackPressedCallback> = lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = NavHostUtils.findNavControllerOrNull(this@StoragePermissionFragment)
                // The callback is enabled, so it consumes every back press; it only acts when this
                // screen is the current destination.
                if(navController?.currentDestination?.id == R.id.storage_perm_screen) {
                    requireActivity().finishAffinity() // Close all activities
                }
            }
        }
    }

    private val permissionHelper: Lazy<PreferenceManager> = lazy {
        PreferenceManager(requireActivity().applicationContext)
    }

    @Inject
    lateinit var hostEntryPoint: AppRepository

    // Requests the storage or media permissions, or opens the app settings once the request limit is reached.
    override fun requestStoragePermissions(isFrom: String) {

        // With a stored count of 0 or 1, the system prompt is shown; with 2 or more, the settings
        // page opens instead.
        if (permissionHelper.value.getStoragePermissionRequestCount() < 2) {

            // From API 33 on, media read permissions replace the external storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mediaPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                )
            } else {
                mediaPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data =
                Uri.parse("package:com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde")
            settingsLauncher.launch(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoragePermissionBinding.inflate(inflater, container, false)
        context?.apply {
            EventLogger.logEvent(this, "storage_permission_screen_oncreate")
            // The observer is bound to the fragment's lifecycle, not to the view's.
            lifecycle.addObserver(FragLifeCycleObserver("storage_permission_screen", this))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { act ->
            // Set status bar
            StatusBarUtils.setEdgeToEdge(act, true)

            // Transparent bars let the edge-to-edge layout draw behind them.
            act.window.statusBarColor = Color.TRANSPARENT
            act.window.navigationBarColor = Color.TRANSPARENT


            // In night mode, bar backgrounds are not marked light and icons are drawn light; in
            // day mode the reverse holds.
            if (NetworkUtils.isNightMode(act)) {
                StatusBarUtils.setLightStatusBar(act, false)
                StatusBarUtils.setLightBarIcons(act, true)
            } else {
                StatusBarUtils.setLightStatusBar(act, true)
                StatusBarUtils.setLightBarIcons(act, false)
            }
        }

        // These globals now point at this fragment; interstitialListener is cleared in
        // navigateToSplash and onDestroyView.
        ScreenRecorderApplication.getInstance().interstitialListener = this
        ListenerHolder.onboardingListener = this
        activity?.let {
            // The dialog opens automatically only when access is missing and ConsentState does not
            // ask to skip it.
            if(!PermissionUtils.hasStoragePermission(it) && !ConsentState.skipConsentDialog) {
                showConsentDialog()
            }
        }

        binding!!.btnAllow.setOnClickListener {
            showConsentDialog()
        }
        // Covers returning to this screen with access already granted, which sends the user
        // straight on.
        lifecycleScope.launch {
            activity?.let {
                if (PermissionUtils.hasStoragePermission(it)) {
                    navigateToSplash()
                }
            }
        }
    }

    /**
     * Registers this fragment as the consent listener first, so the dialog's answer reaches
     * requestStoragePermissions or onContinueClicked. Without an activity it returns silently.
     */
    private fun showConsentDialog() {
        FragmentViewModels.consentListener = this
        val dialog = StoragePermissionConsentDialog()
        if (!dialog.isAdded) dialog.show(
            activity?.supportFragmentManager ?: return,
            "StoragePermissionConsentDialog"
        )
    }

    /**
     * Shows consent only while attached and while access is still missing.
     */
    override fun showConsentIfAttached() {
        if (activity != null) {
            activity?.let {
                if(PermissionUtils.hasStoragePermission(it)) {
                    return
                }
            }

            showConsentDialog()
        }
    }

    override fun showRationaleDialog(isFrom: String) {
        if(isFrom == "storage_consent"){
            val r_dialog = StoragePermissionRationaleDialog()
            r_dialog.show(activity?.supportFragmentManager ?: return, "StoragePermissionRationaleDialog")
        }
    }

    /**
     * Clears the global listeners so that they no longer refer to this fragment after it leaves.
     */
    private fun navigateToSplash() {

        ScreenRecorderApplication.getInstance().interstitialListener = null
        FragmentViewModels.consentListener = null

        val bundle = bundleOf("isFromSplash" to true)
        // Popping up to splash_screen inclusive removes the splash and every screen above it from
        // the back stack, so Back cannot return to onboarding.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.splash_screen, true)
            .setRestoreState(false)
            .build()

        val navController = NavHostUtils.findNavControllerOrNull(this)
        navController?.navigate(R.id.mainActivity, bundle, navOptions)
    }

    /**
     * Uses the same navigation as navigateToSplash but leaves interstitialListener set.
     */
    override fun onContinueClicked() {
        FragmentViewModels.consentListener = null

        val bundle = bundleOf("isFromSplash" to true)
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.splash_screen, true)
            .setRestoreState(false)
            .build()

        val navController = NavHostUtils.findNavControllerOrNull(this)
        navController?.navigate(R.id.mainActivity, bundle, navOptions)
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.value.remove()
        if (rationaleDialog?.isShowing == true) {
            rationaleDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A global flag that other code can read to learn this view is gone.
        AppFlags.storagePermissionViewDestroyed = true
        ScreenRecorderApplication.getInstance().interstitialListener = null
    }
}
