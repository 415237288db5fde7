/*
 * Lets the user choose the recording framerate, resolution and audio source, and switch two
 * overlay features on or off. onCreateView waits for the view model to load the stored settings,
 * shows them on the chips and switch, and only then attaches listeners that send each change back
 * through the view model. Permission results come back through activity-result launchers held in
 * fields, which are registered while the fragment is being constructed. The overlay switch starts
 * or stops FenvoDorService with "START" and "STOP" intents. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.ixvolix.newscreenrecorder.recording.setting.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService
import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel
import com.google.android.material.chip.Chip
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.DialogRecordingSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDialogWidthToTwoThirds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.settings2.RecordingModeFlags
import app.settings.FrameRate as Framerate

@SuppressLint("UseGetLayoutInflater")
@AndroidEntryPoint(DialogFragment::class)
class RecordingSettingsDialog : Hilt_RecordingSettingsDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView; every `!!` below relies on being
     * called inside that window.
     */
    private var binding: DialogRecordingSettingsBinding? = null
    private var isFenvoDorRequested = false
    private var isFloatingControlRequested = false
    private var dialog: Dialog? = null
    /**
     * Scoped to this fragment, so the selections it holds last as long as the dialog instance
     * does.
     */
    private val viewModel: RecordingSettingsViewModel by viewModels()

    /** Group helper */
    private fun selectChipExclusively(chip: Chip, group: List<Chip>) {
        // The checked chip is disabled so that tapping it again cannot uncheck it, which keeps one
        // choice per group. For example, picking chip60Fps disables it and enables chip30Fps,
        // chip90Fps and chipDefaultFps again.
        chip.isChecked = true
        chip.isEnabled = false
        group.filter { it != chip }.forEach { it.isEnabled = true }
    }

    // Launcher callena permission ke liye
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            // A refused RECORD_AUDIO request falls back to mute (no audio).
            handleAction(RecordingModeFlags(false, false, true, false))
            // Uses a safe call because the permission result can arrive after the view has been
            // destroyed.
            binding?.apply {
                selectChipExclusively(chipMute, listOf(chipInternal, chipMic, chipMicInternal, chipMute))
            }
        }
    }

    // FenvoDor Permission
    private val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The overlay result is checked again on return because the settings screen does not
        // report whether the permission was granted. startFenvoDor and stopFenvoDor both dereference
        // binding, so this callback needs a live view.
        if (Settings.canDrawOverlays(requireActivity())) {
            // The switch is already checked at this point, so setting it checked again inside
            // startFenvoDor changes nothing and does not fire the listener a second time.
            startFenvoDor()
        } else
            stopFenvoDor()
    }

    // FloatingControl Permission
    private val floatingControlPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A grant enables notifications; a refusal switches floating control off again.
        if (Settings.canDrawOverlays(requireActivity()))
            // The stored floating-control flag was already set to true by the switch listener
            // before this screen was opened.
            viewModel.setNotificationEnabled(true)
        else
            binding?.switchFloatingControl?.isChecked = false
    }

    // Launcher launch
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

    }

    // Launcher Notification Permission
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // A refusal changes nothing here, so the floating-control flag written before the
                // request stays on.
                viewModel.setNotificationEnabled(true)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater passed in,
        // which is why the lint check is suppressed on the class.
        binding = DialogRecordingSettingsBinding.inflate(layoutInflater)

        // Started before the coroutine below, which suspends until settingsState reports that
        // loading has finished.
        viewModel.launchSettingsCollector()

        // Reflect the stored selections on the chips and the floating-controls switch once the
        // store has been read; the listeners are set after that, so showing them writes nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            // `first` suspends until loading is done; select then fills selectedFramerate,
            // selectedResolution and selectedAudioMode, which are read below.
            viewModel.select(viewModel.settingsState.first { !it.isLoading }.state)
            // Read once, so later changes to the store are not shown while the dialog is open.
            val floatingControl = viewModel.dataStoreManager.showFloatingControlsWhileRecordingFlow.first()
            binding?.apply {
                val framerateChips = listOf(chip30Fps, chip60Fps, chip90Fps, chipDefaultFps)
                val resolutionChips = listOf(chip360, chip480, chip720, chipDefault)
                val audioChips = listOf(chipInternal, chipMic, chipMicInternal, chipMute)

                when (viewModel.selectedFramerate.value) {
                    Framerate.THIRTY -> selectChipExclusively(chip30Fps, framerateChips)
                    Framerate.SIXTY -> selectChipExclusively(chip60Fps, framerateChips)
                    Framerate.NINETY -> selectChipExclusively(chip90Fps, framerateChips)
                    Framerate.DEFAULT_FPS -> selectChipExclusively(chipDefaultFps, framerateChips)
                }

                when (viewModel.selectedResolution.value) {
                    Resolution.THREE_SIXTY -> selectChipExclusively(chip360, resolutionChips)
                    Resolution.FOUR_EIGHTY -> selectChipExclusively(chip480, resolutionChips)
                    Resolution.SEVEN_TWENTY -> selectChipExclusively(chip720, resolutionChips)
                    Resolution.DEFAULT_RES -> selectChipExclusively(chipDefault, resolutionChips)
                }
                when (viewModel.selectedAudioMode.value) {
                    AudioMode.MUTE -> selectChipExclusively(chipMute, audioChips)
                    AudioMode.MIC_ONLY -> selectChipExclusively(chipMic, audioChips)
                    AudioMode.INTERNAL_ONLY -> selectChipExclusively(chipInternal, audioChips)
                    AudioMode.BOTH -> selectChipExclusively(chipMicInternal, audioChips)
                }
                // Set before setListeners runs, so showing the stored value does not write it back
                // or launch a permission request.
                switchFloatingControl.isChecked = floatingControl
            }
            // The coroutine belongs to viewLifecycleOwner, so if the view is destroyed before
            // loading finishes, the listeners are never attached.
            setListeners()
        }

        // Internal audio capture needs Android 10 or newer
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            binding!!.apply {
                com.bumptech.glide.d_2.I(chipInternal)
                com.bumptech.glide.d_2.I(chipMicInternal)
            }

        }

        // Returns the view before the coroutine above has restored the selections; the chips show
        // their layout defaults until it resumes.
        return binding!!.root
    }

    private fun setListeners() {
        binding!!.apply {

            closeDialog.setOnClickListener {
                dismiss()
            }

            // The group is read through checkedIds.firstOrNull(), so only one selected id is used.
            // An empty selection matches no branch and leaves the chips unchanged.
            chipGroupAudioOptions.setOnCheckedStateChangeListener { _, checkedIds ->
                val audioChips = listOf(chipInternal, chipMic, chipMicInternal, chipMute)
                when (checkedIds.firstOrNull()) {
                    R.id.chipInternal -> {
                        viewModel.setAudioMode(AudioMode.INTERNAL_ONLY)
                    }

                    R.id.chipMic -> {
                        viewModel.setAudioMode(AudioMode.MIC_ONLY)

                        // Only the modes that use the microphone request RECORD_AUDIO. A refusal
                        // sends the mode to mute through permissionLauncher after MIC_ONLY has
                        // already been stored.
                        if (!hasAudioPermission()) {
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    }

                    R.id.chipMicInternal -> {
                        viewModel.setAudioMode(AudioMode.BOTH)

                        if (!hasAudioPermission()) {
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    }

                    R.id.chipMute -> viewModel.setAudioMode(AudioMode.MUTE)
                }
                // Locks the newly checked chip in the same way the restore code does, so the group
                // never ends up with nothing checked.
                audioChips.find { it.id == checkedIds.firstOrNull() }
                    ?.let { selectChipExclusively(it, audioChips) }
            }

            // Same pattern as the audio group, with no permission step.
            chipGroupResOptions.setOnCheckedStateChangeListener { _, checkedIds ->
                val resolutionChips = listOf(chip360, chip480, chip720, chipDefault)
                when (checkedIds.firstOrNull()) {
                    R.id.chip360 -> viewModel.setResolution(Resolution.THREE_SIXTY)
                    R.id.chip480 -> viewModel.setResolution(Resolution.FOUR_EIGHTY)
                    R.id.chip720 -> viewModel.setResolution(Resolution.SEVEN_TWENTY)
                    R.id.chipDefault -> viewModel.setResolution(Resolution.DEFAULT_RES)
                }
                resolutionChips.find { it.id == checkedIds.firstOrNull() }
                    ?.let { selectChipExclusively(it, resolutionChips) }
            }

            chipGroupFramerateOptions.setOnCheckedStateChangeListener { _, checkedIds ->
                val framerateChips = listOf(chip30Fps, chip60Fps, chip90Fps, chipDefaultFps)
                when (checkedIds.firstOrNull()) {
                    R.id.chip30Fps -> viewModel.setFramerate(Framerate.THIRTY)
                    R.id.chip60Fps -> viewModel.setFramerate(Framerate.SIXTY)
                    R.id.chip90Fps -> viewModel.setFramerate(Framerate.NINETY)
                    R.id.chipDefaultFps -> viewModel.setFramerate(Framerate.DEFAULT_FPS)
                }
                framerateChips.find { it.id == checkedIds.firstOrNull() }
                    ?.let { selectChipExclusively(it, framerateChips) }
            }

            // ✅ FenvoDor toggle
            switchFenvoDor.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (Settings.canDrawOverlays(requireContext())) {
                        startFenvoDor()
                    } else {
                        requestOverlayPermission()
                    }
                } else {
                    // stopFenvoDor sets the switch to unchecked, which it already is here, so the
                    // listener does not run again.
                    stopFenvoDor()
                }
            }


            // ✅ FloatingControl toggle
            switchFloatingControl.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setFloatingControlEnabled(isChecked)
                if (isChecked) {
                    // On Android 13 and newer this path asks only for the notification permission
                    // and does not check the overlay permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    } else if (Settings.canDrawOverlays(requireContext())) {
                        viewModel.setNotificationEnabled(true)
                    } else {
                        // Opens the overlay screen through the floating-control launcher.
                        floatingControlPermissionLauncher.launch(
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                .setData(Uri.parse("package:${requireContext().packageName}"))
                        )
                    }
                } else {
                    // Turning the switch off clears the notification setting without asking for
                    // anything.
                    viewModel.setNotificationEnabled(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view; callbacks after this
        // point see null.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window is styled in onStart because that is where this code reaches the dialog's
        // window; it is skipped if the window is null.
        getDialog()?.window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog)
            setDialogWidthToTwoThirds(this@RecordingSettingsDialog)
        }
    }

    /**
     * Compares the result with PERMISSION_GRANTED, so any other result counts as no permission.
     */
    private fun hasAudioPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

    // Opens the system screen for the draw-over-other-apps permission
    private fun requestOverlayPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // The "package:" URI opens the overlay settings page for this app instead of the general
        // list.
        intent.data = Uri.parse("package:${context?.applicationContext?.packageName}")
        overlayPermissionLauncher.launch(intent)
    }

    private fun startFenvoDor() {
        context?.let { com.bumptech.glide.e_2.r(it, "face_cam_on") }
        // Sets the switch checked before starting the service, so the UI shows the on state even
        // when reached from the permission callback.
        binding!!.switchFenvoDor.isChecked = true
        // Sends action "START"; stopFenvoDor sends "STOP" to the same service class.
        activity?.startService(
            Intent(
                requireActivity().applicationContext,
                FenvoDorService::class.java
            ).setAction("START")
        )
    }

    private fun stopFenvoDor() {
        binding!!.switchFenvoDor.isChecked = false
        // Starts the service with the "STOP" action even if it is not running.
        context?.startService(
            Intent(requireActivity().applicationContext, FenvoDorService::class.java)
                .setAction("STOP")
        )
    }

    /**
     * Applies the first set flag (microphone only, internal only, mute, both) as the audio mode;
     * the other three audio settings are cleared. If none is true, nothing is changed.
     */
    private fun handleAction(flags: RecordingModeFlags) {
        // Branch order decides ties: if firstOnly and both are both true, MIC_ONLY is applied and
        // `both` is never reached.
        when {
            flags.firstOnly -> viewModel.setAudioMode(AudioMode.MIC_ONLY)
            flags.secondOnly -> viewModel.setAudioMode(AudioMode.INTERNAL_ONLY)
            flags.none -> viewModel.setAudioMode(AudioMode.MUTE)
            flags.both -> viewModel.setAudioMode(AudioMode.BOTH)
        }
    }
}
