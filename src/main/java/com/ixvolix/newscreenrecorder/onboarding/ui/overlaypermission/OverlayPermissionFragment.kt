/*
 * Onboarding screen that asks for the draw-over-other-apps permission, then moves to the
 * storage_permission destination and pops itself off the back stack. The allow view opens the
 * system overlay settings through permissionLauncher. On return, handleOverlayResult re-checks the
 * permission and tells the view model, whose NextPage state comes back through handleState and
 * navigates. The proceed button, the back press and onContinue move on without the permission. The
 * selected state of checkGroup is a "do not ask again" toggle that the exit paths write to the
 * doNotAskAgain preference. AdFeatureFlags.isOverlayStepDone is cleared when the view is created
 * and set again by handleState, navigateNext and onContinue.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui.overlaypermission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions

import com.airbnb.lottie.LottieAnimationView
import com.ixvolix.newscreenrecorder.R
import com.ixvolix.newscreenrecorder.shared.FragLifeCycleObserver
import com.facebook.appevents.j_2

import dagger.hilt.android.AndroidEntryPoint

import checks.OnboardingChecks
import flags.AdFeatureFlags
import layouts.OverlayPermissionBinding
import navigation.NavigationUtils
import observers.EventObserver
import overlay.OverlayPermissionViewModel
import overlay.OverlayState
import prefs.PreferenceManager
import screens.ComponentBase
import statusbar.StatusBarUtils
import tracking.FragmentTracker
import utils.NetworkUtils
import views.ViewFinder

@AndroidEntryPoint(Fragment::class)
class OverlayPermissionFragment : Hilt_OverlayPermissionFragment(), ComponentBase {

    lateinit var binding: OverlayPermissionBinding
    val viewModel: OverlayPermissionViewModel by viewModels()
    /**
     * Registered in a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires; the result code is ignored and the permission is read again
     * instead.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleOverlayResult(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recorded first, before the view is inflated or any listener is attached.
        FragmentTracker.currentFragment = this

        context?.let {
            j_2.z(it, "overlay_permission_screen_oncreate")
            lifecycle.addObserver(FragLifeCycleObserver("overlay_permission_screen", it))
        }
        j_2.s(this, "StoragePermissionFragment: Overlay 1 isRecreatedFromOnBoarding: ${AdFeatureFlags.isRecreatedFromOnBoarding}")

        // One-shot flag: it is consumed here, so later creations see false.
        if (AdFeatureFlags.isRecreatedFromOnBoarding) {
            // Reset the recreation flag
            AdFeatureFlags.isRecreatedFromOnBoarding = false
        }


        j_2.s(this, "StoragePermissionFragment: Overlay 2 isRecreatedFromOnBoarding: ${AdFeatureFlags.isRecreatedFromOnBoarding}")
        val view = layoutInflater.inflate(2131558569, null, false)
        // missingId always holds the id being looked up, so a break leaves it at the failed id for
        // the throw below; the do/while(false) runs once and exists only so break can jump there.
        var missingId = 2131362039
        // Look up every view the layout must contain; stop at the first one missing
        do {
            val checkView = ViewFinder.findChildViewById(2131362039, view) as TextView? ?: break
            missingId = 2131362314
            val animationView = ViewFinder.findChildViewById(2131362314, view) as LottieAnimationView? ?: break
            missingId = 2131362313
            val allowView = ViewFinder.findChildViewById(2131362313, view) as TextView? ?: break
            missingId = 2131362552
            // The remaining views are only checked for presence; only the root and four found
            // views go into the binding.
            ViewFinder.findChildViewById(2131362552, view) as ImageView? ?: break
            missingId = 2131362562
            ViewFinder.findChildViewById(2131362562, view) as ImageView? ?: break
            missingId = 2131362565
            ViewFinder.findChildViewById(2131362565, view) as ImageView? ?: break
            missingId = 2131362566
            ViewFinder.findChildViewById(2131362566, view) as ImageView? ?: break
            missingId = 2131362785
            val infoView = ViewFinder.findChildViewById(2131362785, view) as TextView? ?: break
            missingId = 2131363284
            ViewFinder.findChildViewById(2131363284, view) as AppCompatButton? ?: break
            missingId = 2131363403
            ViewFinder.findChildViewById(2131363403, view) as TextView? ?: break
            missingId = 2131363404
            ViewFinder.findChildViewById(2131363404, view) as TextView? ?: break
            missingId = 2131363407
            ViewFinder.findChildViewById(2131363407, view) as TextView? ?: break
            missingId = 2131363408
            ViewFinder.findChildViewById(2131363408, view) as TextView? ?: break
            missingId = 2131363486
            ViewFinder.findChildViewById(2131363486, view) as TextView? ?: break

            binding = OverlayPermissionBinding(view as ConstraintLayout, checkView, animationView, allowView, infoView)

            // On API 23 and up without the permission, the settings screen opens; if the
            // permission is already held, or below API 23, the view model is told at once, which
            // leads to NextPage navigation.
            allowView.setOnClickListener {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(requireContext())) {
                        j_2.z(requireContext(), "floating_icon_system_permission_btn_cliked")

                        // With the toggle selected, the preference is saved and the view model is
                        // told the permission was granted before the settings screen opens,
                        // although the permission is not held at that point.
                        if ((binding.checkGroup as TextView).isSelected) {
                            PreferenceManager.getInstance(requireContext()).preferences?.let {
                                NetworkUtils.putBoolean(it, "doNotAskAgain", true)
                            }
                            j_2.z(requireContext(), "floating_icon_dont_Ask_again")
                            j_2.s(this, "FloatingControlPreferences:  onOverlayPermSuccess")
                            viewModel.onOverlayPermissionGranted()
                        }

                        Toast.makeText(
                            requireContext(), getString(R.string.navigating_str), Toast.LENGTH_LONG
                        ).show()

                        // The result returns to permissionLauncher, which runs
                        // handleOverlayResult.
                        permissionLauncher.launch(showOverAppsSettings(requireContext()))
                    } else {
                        viewModel.onOverlayPermissionGranted()
                    }
                } else {
                    viewModel.onOverlayPermissionGranted()
                }
            }

            (binding.proceedButton as TextView).setOnClickListener {
                if ((binding.checkGroup as TextView).isSelected) {
                    PreferenceManager.getInstance(requireContext()).preferences?.let {
                        NetworkUtils.putBoolean(it, "doNotAskAgain", true)
                    }
                }
                // popUpTo overlay_perm inclusive removes this screen, so back from
                // storage_permission does not return here; the same options are used by every
                // forward path.
                val bundle = Bundle().apply { putBoolean("isFromSplash", true) }
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.overlay_perm, true).build()
                NavigationUtils.getNavController(this)?.navigate(R.id.storage_permission, bundle, navOptions)
            }

            (binding.checkGroup as TextView).setOnClickListener {
                // isSelected is the toggle's only state; nothing is saved until an exit path
                // writes the preference.
                j_2.z(requireContext(), "floating_icon_dont_Ask_again_btn_cliked")
                val checkGroup = binding.checkGroup as TextView
                checkGroup.isSelected = !checkGroup.isSelected
            }

            // Observed with viewLifecycleOwner, so states stop arriving once this view is
            // destroyed.
            viewModel.state.observe(viewLifecycleOwner, EventObserver {
                handleState(it)
            })

            return binding.root as ConstraintLayout
        } while (false)
        // Reached only through a break, with missingId naming the absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both bars are set to white; dark mode sets the status-bar icons and the navigation-bar
        // icons to opposite values.
        activity?.let {
            StatusBarUtils.applyStatusBarStyle(it, true)
            it.window.statusBarColor = (it.getColor(R.color.white))
            it.window.navigationBarColor = (it.getColor(R.color.white))

            if (NetworkUtils.isDarkMode(it)) {
                StatusBarUtils.setStatusBarIconsLight(it, false)
                StatusBarUtils.setNavigationBarIconsLight(it, true)
            } else {
                StatusBarUtils.setStatusBarIconsLight(it, true)
                StatusBarUtils.setNavigationBarIconsLight(it, false)
            }
        }
        // Cleared on each view creation, so the step counts as done only after a leaving path sets
        // it again.
        AdFeatureFlags.isOverlayStepDone = false

        context?.let { ctx ->
            j_2.z(ctx, "floating_icon_permission_screen_displayed")
            if (NetworkUtils.isDarkMode(ctx)) {
                (binding.animView as LottieAnimationView).setAnimation(R.raw.floating_screen_anim_dark)
            } else {
                (binding.animView as LottieAnimationView).setAnimation(R.raw.floating_screen_anim_light)
            }
        }
    }


    /**
     * NextPage saves the toggle, navigates and marks the step done; PermissionDenied only records
     * an event and stays on screen; null and any other state do nothing.
     */
    private fun handleState(state: OverlayState?) {
        when (state) {
            is OverlayState.NextPage -> {
                j_2.z(requireContext(), "floating_permission_granted")
                if ((binding.checkGroup as TextView).isSelected) {
                    PreferenceManager.getInstance(requireContext()).preferences?.let {
                        NetworkUtils.putBoolean(it, "doNotAskAgain", true)
                    }
                }
                j_2.s(this, "FloatingControlPreferences:  onOverlayPermSuccess")

                val bundle = Bundle().apply { putBoolean("isFromSplash", true) }
                val navOptions =
                    NavOptions.Builder().setPopUpTo(R.id.overlay_perm, true)
                        .build()
                NavigationUtils.getNavController(this)?.navigate(R.id.storage_permission, bundle, navOptions)


                AdFeatureFlags.isOverlayStepDone = true


            }

            is OverlayState.PermissionDenied -> {
                j_2.z(requireContext(), "floating_permission_denied")

            }

            else -> {}
        }
    }


    override fun onResume() {
        super.onResume()
        // Added in onResume and removed in onPause, so back is intercepted only while this screen
        // is resumed.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        j_2.s(this, "StoragePermissionFragment: Overlay 3 isRecreatedFromOnBoarding: ${AdFeatureFlags.isRecreatedFromOnBoarding}")
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
        j_2.s(this, "StoragePermissionFragment: Overlay 4 isRecreatedFromOnBoarding: ${AdFeatureFlags.isRecreatedFromOnBoarding}")
    }


    /**
     * Lazy, so the same instance is added and removed; created enabled, it takes every back press
     * and calls navigateNext instead of popping.
     */
    val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateNext()
            }
        }
    }

    fun navigateNext() {

        // Saves the toggle as doNotAskAgain when selected.
        if ((binding.checkGroup as TextView).isSelected) {
            context?.let {
                j_2.z(it, "floating_icon_dont_Ask_again")
            }
            PreferenceManager.getInstance(context).preferences?.let {
                NetworkUtils.putBoolean(it, "doNotAskAgain", true)
            }
        }
        val hostActivity = activity
        // && binds tighter than ||, so on API 30 (above Q, 29) this goes to storage_permission
        // even with no host activity. On API 29 it needs both a host and canContinue; otherwise
        // the lang-onboarding action id, the controller and overlay_perm are passed to b.r.
        if (hostActivity != null && OnboardingChecks.canContinue(hostActivity) || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val bundle = Bundle().apply { putBoolean("isFromSplash", true) }
            val navOptions =
                NavOptions.Builder().setPopUpTo(R.id.overlay_perm, true)
                    .build()
            NavigationUtils.getNavController(this)?.navigate(R.id.storage_permission, bundle, navOptions)

        } else {
            NavigationUtils.getNavController(this)?.let {
                com.google.android.gms.internal.ads.b.r(R.id.action_overlay_perm_to_lang_onboarding, it, R.id.overlay_perm)
            }
        }
        // Set on both branches, even when no nav controller is found.
        AdFeatureFlags.isOverlayStepDone = true
    }


    /**
     * Unlike navigateNext, the toggle is saved only while the permission is not held, and the
     * target is always storage_permission.
     */
    override fun onContinue() {
        if ((binding.checkGroup as TextView).isSelected) {
            if (!Settings.canDrawOverlays(context))
                PreferenceManager.getInstance(context).preferences?.let {
                    NetworkUtils.putBoolean(it, "doNotAskAgain", true)
                }
        }
        val bundle = Bundle().apply { putBoolean("isFromSplash", true) }
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.overlay_perm, true)
                .build()
        NavigationUtils.getNavController(this)?.navigate(R.id.storage_permission, bundle, navOptions)

        AdFeatureFlags.isOverlayStepDone = true
    }


    /**
     * From M on, the overlay settings open in this task, so their result comes back to the
     * launcher when the user returns; below M, with no overlay settings screen, it opens the app
     * details page in a new task.
     */
    private fun showOverAppsSettings(context: Context): Intent {
        val intentNew: Intent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intentNew = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.packageName}")
            )
        } else {
            intentNew = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context.packageName}")
            )
            intentNew.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return intentNew
    }

    /**
     * The permission is read fresh here. If granted, the view model is told and navigation follows
     * through handleState; if denied, only an event is recorded and the user stays on this screen
     * to retry.
     */
    fun handleOverlayResult(activity: FragmentActivity) {
        if (Settings.canDrawOverlays(activity)) {
            j_2.z(activity, "floating_permission_granted")
            j_2.s(this, "FloatingControlPreferences:  onOverlayPermSuccess")
            viewModel.onOverlayPermissionGranted()
        } else {
            j_2.z(activity, "floating_permission_denied")
        }
    }


}
