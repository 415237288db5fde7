/*
 * Wires its four buttons to HomeClickListener with codes 0, 1, 3 and 4, and its two permission
 * results to PermissionResultCallback with codes 2 and 1. Recorder state reaches it through
 * applyRecordingStartedUi, which reads RecorderState on every resume and on each local broadcast
 * received while resumed. Other classes reach the fragment through the static instance, which
 * holds the latest fragment whose view was created.
 */
package com.ixvolix.newscreenrecorder.home.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.home.HomeClickListener
import app.home.PermissionResultCallback
import app.recorder.RecorderState
import app.settings.SettingsRepository
import com.bumptech.glide.d_2
import com.google.android.gms.ads.nativead.NativeAd
import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment
import com.ixvolix.newscreenrecorder.home.viewmodel.HomeFragmentViewModel
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The home tab: record, pause/resume, stop, and the recording settings.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is unset before then.
     */
    @Inject
    lateinit var dataStoreManager: SettingsRepository

    internal val viewModel: HomeFragmentViewModel by viewModels()

    lateinit var binding: FragmentHomeBinding

    /**
     * Registered as the fragment is constructed, since the Activity Result API requires
     * registration before the fragment is created. Each result goes to a new
     * PermissionResultCallback.
     */
    @JvmField
    val recordAudioPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { PermissionResultCallback(this, 2).onActivityResult(it) }

    private val notificationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { PermissionResultCallback(this, 1).onActivityResult(it) }

    companion object {
        @JvmField
        var loadedNativeAd: NativeAd? = null

        @JvmField
        var instance: HomeFragment? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.btnPauseResume.setOnClickListener(HomeClickListener(this, 0))
        binding.btnRecordingSettings.setOnClickListener(HomeClickListener(this, 1))
        binding.btnRecord.setOnClickListener(HomeClickListener(this, 3))
        binding.btnStop.setOnClickListener(HomeClickListener(this, 4))
        // Published only after the binding exists, so code reaching the fragment through instance
        // finds its views bound.
        instance = this
        // Back on the home tab: the rating or the exit dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, androidx.activity.a0_2(3, this))
        return binding.root
    }

    /** The intro dialogs show over the home tab while the showIntroDialogs setting is on. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and restarts when it starts again, so the intro
            // check runs only while the tab is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.shouldShowIntroDialogs && childFragmentManager.findFragmentByTag("intro") == null) {
                        IntroductionDialogFragment().show(childFragmentManager, "intro")
                    }
                }
            }
        }
    }

    /** The recorder's state changes (its recording_events_local_broadcast) while the tab is shown. */
    private val recordingEvents = object : BroadcastReceiver() {
        // Extras are not read; any broadcast with this action refreshes all three buttons.
        override fun onReceive(context: Context, intent: Intent) = applyRecordingStartedUi()
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(recordingEvents, IntentFilter("recording_events_local_broadcast"))
        // Refreshing right after registering covers state changes made while the fragment was
        // paused and unregistered.
        applyRecordingStartedUi()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(recordingEvents)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check keeps an older fragment from clearing an instance a newer one has
        // already set.
        if (instance === this) instance = null
    }

    /** Pause/resume and stop show while a recording runs (isPaused; isRecording: paused); record shows otherwise. */
    fun applyRecordingStartedUi() {
        if (RecorderState.isPaused) {
            d_2.I(binding.btnRecord)
            d_2.q0(binding.btnPauseResume)
            d_2.q0(binding.btnStop)
            binding.btnPauseResume.setText(if (RecorderState.isRecording) R.string.home_resume else R.string.home_pause)
        } else {
            d_2.q0(binding.btnRecord)
            d_2.I(binding.btnPauseResume)
            d_2.I(binding.btnStop)
        }
    }

    /** Asks for the notification permission (Android 13 and later) once an interstitial has closed. */
    fun requestRequiredPermissions() {
        // Below API 33 nothing is launched, so the permission callback with code 1 never runs.
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    /** Before the capture starts, the recorder's sound choice (d_2.c mic, d_2.d internal audio) is read from the settings. */
    suspend fun collectDataStoreState() {
        // Each first() takes the currently stored value and stops collecting, so this waits only
        // until the store has been read.
        val micAndInternal = dataStoreManager.micAndInternalAudioFlow.first()
        // The combined setting forces both sources on. Example: mic off, system audio on and
        // combined off give c false and d true; combined on makes both true.
        d_2.c = dataStoreManager.enableMicFlow.first() || micAndInternal
        d_2.d = dataStoreManager.enableSystemAudioFlow.first() || micAndInternal
    }
}
