/*
 * Shows a settings panel of chip groups for audio mode, resolution and framerate, plus switches
 * for FenvoDor and floating control, all backed by RecordingSettingsViewModel. onCreate binds the
 * layout, mirrors two view-model flows onto the switches, and waits for the stored settings to
 * finish loading before it attaches any change listeners. The FenvoDor flag is also refreshed from
 * InvisibleToolActivity's shared LiveData. Five result launchers are registered during
 * construction, each with PermissionResultCallback and its own code from 0 to 4.
 * applyRecordingState turns one chosen flag into four view-model setters, and startFenvoDor and
 * stopFenvoDor keep the switch, the flow and the service in step.
 */
package com.ixvolix.newscreenrecorder.tool

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService
import com.ixvolix.newscreenrecorder.recording.setting.viewmodel.RecordingSettingsViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import app.rating.DialogActionListener
import dagger.hilt.android.AndroidEntryPoint
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ActivityToolsDialogBinding
import grantactions.GrantPermissionListener
import app.settings2.RecordingModeFlags
import app.tool.listeners.ChipGroupSelectionListener
import app.tool.listeners.NoOpDialogClickListener
import app.tool.listeners.PermissionResultCallback
import app.tool.listeners.RestoreCheckedStateCoroutine
import app.tool.listeners.SetAudioCheckedCoroutine
import app.tool.listeners.ToggleCheckListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import state.isServiceRunning

/**
 * Hilt injects this activity's dependencies inside super.onCreate, so the Hilt-backed view model
 * and injected objects can only be used after that call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ToolsDialogActivity : Hilt_ToolsDialogActivity() {

    /**
     * Stays null until onCreate binds the layout; the collectors and startFenvoDor/stopFenvoDor
     * dereference it with !!, so they throw if they run before onCreate.
     */
    @JvmField
    var binding: ActivityToolsDialogBinding? = null

    @JvmField
    var fenvoDorEnabled : Boolean = false
    @JvmField
    var floatingControlEnabled : Boolean = false
    var job: Job? = null
   /**
    * The viewModels delegate creates the view model lazily on first access and scopes it to this
    * activity, so it outlives configuration changes.
    */
   val viewModel: RecordingSettingsViewModel by viewModels()



    /**
     * Requests a runtime permission.
     */
    @JvmField
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 0)
    )


    /**
     * Launches the overlay permission settings screen.
     */
    fun requestOverlayPermission() {
        // The "package:" URI opens the overlay settings for this app's own entry rather than for
        // the list of all apps.
        val intent =
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply { data = Uri.parse("package:${applicationContext?.packageName}") }
        // overlayPermissionLauncher is declared below this method, but as a property it is
        // registered during construction, so it already exists whenever this runs.
        overlayPermissionLauncher.launch(intent)
    }

    /**
     * Handles results from overlay permission settings activity.
     */
    @JvmField
    val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 1)
    )

    /**
     * Like every launcher here, it is registered in a field initializer because
     * registerForActivityResult must be called before the activity reaches STARTED; the integer
     * lets PermissionResultCallback tell the five results apart.
     */
    @JvmField
    val settingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 2)
    )

    @JvmField
    val audioSettingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 3)
    )

    @JvmField
    val recordAudioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 4)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so the flags are changed before the transparent colour
        // is applied.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        // Inflated with no parent and not attached; the root becomes the content view below.
        val root = layoutInflater.inflate(R.layout.activity_tools_dialog,null,false)

        // Every view of the layout is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val chip30Fps= root.findViewById<Chip>(R.id.chip30Fps) ?: missingView(R.id.chip30Fps)
        val chip360= root.findViewById<Chip>(R.id.chip360) ?: missingView(R.id.chip360)
        val chip480= root.findViewById<Chip>(R.id.chip480) ?: missingView(R.id.chip480)
        val chip60Fps= root.findViewById<Chip>(R.id.chip60Fps) ?: missingView(R.id.chip60Fps)
        val chip720= root.findViewById<Chip>(R.id.chip720) ?: missingView(R.id.chip720)
        val chip90Fps= root.findViewById<Chip>(R.id.chip90Fps) ?: missingView(R.id.chip90Fps)
        val chipDefaultRes= root.findViewById<Chip>(R.id.chipDefault) ?: missingView(R.id.chipDefault)
        val chipDefaultFps= root.findViewById<Chip>(R.id.chipDefaultFps) ?: missingView(R.id.chipDefaultFps)

        //Group ids
        val chipGroupAudioOptions = root.findViewById<ChipGroup>(R.id.chipGroupAudioOptions) ?: missingView(R.id.chipGroupAudioOptions)
        val chipGroupFramerateOptions = root.findViewById<ChipGroup>(R.id.chipGroupFramerateOptions) ?: missingView(R.id.chipGroupFramerateOptions)
        val chipGroupResOptions = root.findViewById<ChipGroup>(R.id.chipGroupResOptions) ?: missingView(R.id.chipGroupResOptions)

        //chips
        val chipInternal = root.findViewById<Chip>(R.id.chipInternal) ?: missingView(R.id.chipInternal)
        val chipMic = root.findViewById<Chip>(R.id.chipMic) ?: missingView(R.id.chipMic)
        val chipMicInternal = root.findViewById<Chip>(R.id.chipMicInternal) ?: missingView(R.id.chipMicInternal)
        val chipMute = root.findViewById<Chip>(R.id.chipMute) ?: missingView(R.id.chipMute)

        val close = root.findViewById<AppCompatButton>(R.id.close) ?: missingView(R.id.close)
        // These lookups discard their result and only make onCreate fail early, naming the
        // resource, when the layout lacks the view.
        root.findViewById<ImageView>(R.id.iconFramerate) ?: missingView(R.id.iconFramerate)
        root.findViewById<ImageView>(R.id.iconResolution) ?: missingView(R.id.iconResolution)
        root.findViewById<ImageView>(R.id.iconTools) ?: missingView(R.id.iconTools)
        root.findViewById<ImageView>(R.id.imageView4) ?: missingView(R.id.imageView4)
        val switchFenvoDor = root.findViewById<SwitchMaterial>(R.id.switchFenvoDor) ?: missingView(R.id.switchFenvoDor)
        val switchFloatingControl = root.findViewById<SwitchMaterial>(R.id.switchFloatingControl) ?: missingView(R.id.switchFloatingControl)
        root.findViewById<TextView>(R.id.textViewFenvoDor) ?: missingView(R.id.textViewFenvoDor)
        root.findViewById<TextView>(R.id.textViewFloatingControl) ?: missingView(R.id.textViewFloatingControl)
        root.findViewById<TextView>(R.id.textViewFramerate) ?: missingView(R.id.textViewFramerate)
        root.findViewById<TextView>(R.id.textViewMicrophone) ?: missingView(R.id.textViewMicrophone)
        root.findViewById<TextView>(R.id.textViewResolution) ?: missingView(R.id.textViewResolution)
        root.findViewById<TextView>(R.id.toolsText) ?: missingView(R.id.toolsText)
        val viewBottom = root.findViewById<View>(R.id.viewBottom) ?: missingView(R.id.viewBottom)


        // The binding wraps the same root that is set as content, so binding.x and the views on
        // screen are the same objects.
        this.binding = ActivityToolsDialogBinding.bind(root)

        setContentView(root)


         // The state is observed with this activity as the owner, so updates stop once it is
         // destroyed. Each update (the face cam closed itself) re-reads whether the face cam runs.
         InvisibleToolActivity.toolStateLiveData.observe(this){
             // isServiceRunning is read when each update arrives and pushed into the view model,
             // and the collector below copies that value onto the switch.
             viewModel.fenvoDorEnabled.value = isServiceRunning
         }


        lifecycleScope.launch {
            // This collection runs until lifecycleScope is cancelled at destroy. Once
            // ToggleCheckListener is attached, a value that flips isChecked here also fires that
            // listener, because CompoundButton notifies on every real state change.
            viewModel.fenvoDorEnabled.collect {
                binding!!.switchFenvoDor.isChecked = it
            }
        }
        lifecycleScope.launch {
            // Each floating-control value goes through SetAudioCheckedCoroutine, invoked as a
            // suspend function with the collected value as its argument.
            viewModel.floatingControlEnabled.collect { (SetAudioCheckedCoroutine(this@ToolsDialogActivity, null) as suspend (Any?) -> Unit)(it) }
        }


        // This local shadows the field; it is non-null because it was assigned when the layout was
        // bound.
        val binding = this.binding!!
        binding.close.setOnClickListener(DialogActionListener(this, 13))

        // The stored choices are checked once the store has been read; the listeners are set after
        // that, so showing them writes nothing.
        lifecycleScope.launch {
            (RestoreCheckedStateCoroutine(this@ToolsDialogActivity, null) as suspend (Any?) -> Unit)(viewModel.settingsState.first { !it.isLoading })
            // first suspends until a state with isLoading false arrives. Until then no chip group
            // or switch has a listener, and if the activity is destroyed first the coroutine is
            // cancelled and none are attached. The last argument picks the group: 0 audio, 1
            // resolution, 2 framerate.
            binding.chipGroupAudioOptions.setOnCheckedStateChangeListener(ChipGroupSelectionListener(binding,this@ToolsDialogActivity,0))
            binding.chipGroupResOptions.setOnCheckedStateChangeListener(ChipGroupSelectionListener(binding,this@ToolsDialogActivity,1))
            binding.chipGroupFramerateOptions.setOnCheckedStateChangeListener(ChipGroupSelectionListener(binding,this@ToolsDialogActivity,2))
            // Code 0 is the FenvoDor switch and code 1 the floating-control switch.
            binding.switchFenvoDor.setOnCheckedChangeListener(ToggleCheckListener(this@ToolsDialogActivity,0))
            binding.switchFloatingControl.setOnCheckedChangeListener(ToggleCheckListener(this@ToolsDialogActivity,1))
        }



    }



    /**
     * Flag-to-setter map: firstOnly enables setAudioEnabled, none enables setFenvoDorEnabled,
     * secondOnly enables setShowTouches, and both enables setCameraEnabled. Example: with
     * firstOnly and both both true, only the first branch runs, so audio becomes enabled and
     * camera stays disabled.
     */
    fun applyRecordingState(settings: RecordingModeFlags) {

        // Branches are tried in order and only the first true flag applies: mic, mute, internal,
        // both. Each branch turns its own
        // mode on and the other three off, which keeps at most one mode enabled. If no flag is
        // set, nothing changes.
        when {
            settings.firstOnly -> {
                viewModel.setAudioEnabled(true)
                viewModel.setShowTouches(false)
                viewModel.setFenvoDorEnabled(false)
                viewModel.setCameraEnabled(false)
            }
            // A true none flag switches FenvoDor on and the other three settings off.
            settings.none -> {
                viewModel.setAudioEnabled(false)
                viewModel.setShowTouches(false)
                viewModel.setFenvoDorEnabled(true)
                viewModel.setCameraEnabled(false)

            }
            settings.secondOnly -> {
                viewModel.setAudioEnabled(false)
                viewModel.setShowTouches(true)
                viewModel.setFenvoDorEnabled(false)
                viewModel.setCameraEnabled(false)
            }
            settings.both -> {
                viewModel.setAudioEnabled(false)
                viewModel.setShowTouches(false)
                viewModel.setFenvoDorEnabled(false)
                viewModel.setCameraEnabled(true)
            }
        }
    }







    /**
     * Displays permission explanation dialog for microphone access.
     */
    fun showAudioPermissionDialog(activity: ToolsDialogActivity) {
        // The caller passes the activity, and the grant listener also receives this instance; code
        // 2 selects its behaviour. Both buttons dismiss the dialog, which is the default for
        // AlertDialog buttons, and Deny does nothing else.
        val builder = AlertDialog.Builder(activity)
            .setTitle("Permission Needed")
        builder.setMessage("Record audio permission is required to record audio. Please grant the permission.")
        builder.setPositiveButton("Grant Permission", GrantPermissionListener(2, this, activity))
        builder.setNegativeButton("Deny", NoOpDialogClickListener())
        builder.create().show()
    }

    companion object {
        const val DEFAULT_CODE = 0


    }

    /**
     * Setting the flow to true makes the collector write true to the switch again, which is no
     * change, so no second listener call follows. The checked-state write just before it does fire
     * ToggleCheckListener if the switch was off and the listener is attached.
     */
    fun startFenvoDor() {
        // The switch is checked before the service is started, so the UI shows the new state right
        // away. The "START" and "STOP" actions are plain strings that FenvoDorService has to match.
        binding!!.switchFenvoDor.isChecked = true
        viewModel.fenvoDorEnabled.value = true
        startService(Intent(applicationContext, FenvoDorService::class.java).setAction("START"))
    }

    /**
     * STOP is delivered through startService as well, so if the service is not running, Android
     * creates it just to receive this action.
     */
    fun stopFenvoDor() {
        binding!!.switchFenvoDor.isChecked = false
        viewModel.fenvoDorEnabled.value = false
        startService(Intent(applicationContext, FenvoDorService::class.java).setAction("STOP"))
    }


}
