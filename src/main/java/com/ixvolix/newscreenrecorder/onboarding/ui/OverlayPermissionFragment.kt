/*
 * Onboarding screen that asks for the draw-over-other-apps permission. Two views get an
 * OverlayPermissionClickListener that differs only by its int, and permissionLauncher handles the
 * return from the system settings screen. On grant it sets skipNextAd and runs overlayPermRequest
 * with the view model in a non-cancellable coroutine, then navigates to the main fragment in every
 * case. While resumed, a BackPressedFinishCallback is registered with the activity's dispatcher,
 * and it is removed on pause.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayPermissionBinding
import androidx.lifecycle.viewModelScope
import app.onboarding.overlayPermRequest
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.BackPressedFinishCallback
import app.onboarding.OverlayPermissionClickListener

@AndroidEntryPoint(Fragment::class)
internal class OverlayPermissionFragment : Hilt_OverlayPermissionFragment() {

    private lateinit var binding: OverlayPermissionBinding

    /**
     * viewModels gives a Lazy; each .value access returns the same fragment-scoped instance,
     * created on first use.
     */
    @JvmField internal val viewModel = viewModels<OverlayPermFragViewModel>()

    private val backPressedCallback by lazy {
        BackPressedFinishCallback(this)
    }

    internal companion object {
        internal const val requestCode = 0
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    @Suppress("DEPRECATION")
    @JvmField val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored; the grant is read directly from
            // Settings.canDrawOverlays.
            if (Settings.canDrawOverlays(context)) {
                // Set before the app returns to the foreground from the settings screen.
                ScreenRecorderApplication.instance.appOpenManager.skipNextAd = true
                // Granting turns the floating controls on; the write outlives this screen.
                viewModel.value.viewModelScope.launch(NonCancellable) { overlayPermRequest(viewModel.value) }
            }

            // Navigation to the main screen happens whether or not the permission was granted.
            findNavController().navigate(R.id.action_overlayPermissionFragment_to_mainFragment)
        }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and kept in a lateinit field for the listeners below.
        binding = OverlayPermissionBinding.inflate(layoutInflater)

        binding.enableFloatingWidget.setOnClickListener(OverlayPermissionClickListener(this, 0))

        binding.maybeLater.setOnClickListener(OverlayPermissionClickListener(this, 1))
        // OR keeps the existing paint flags and only adds underlining.
        binding.maybeLater.paintFlags = binding.maybeLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG


        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Removed on pause so back presses are intercepted only while this screen is visible.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the same lazy instance each time the screen resumes, pairing with the removal in
        // onPause.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }


}
