package com.ixvolix.newscreenrecorder.shared

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks2.HomeResultCallback
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import ads.InterstitialAdManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.settings.SettingsRepository
import com.obbetor.screen_recorder.Recorder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher: hosts the outer navigation graph (splash, onboarding, the main screen). A start
 * with a recording, a screenshot or a video to trim in its extras opens the main screen with them.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(), holders.HomeActivityHolder {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /** The file being renamed and its new name, while the system asks the user for write access. */
    @JvmField
    var sourceFile: File? = null

    @JvmField
    var targetFile: File? = null

    /** The storage permissions, asked for after the microphone (HomeResultCallback kind 0). */
    @JvmField
    val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    private val deleteRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), HomeResultCallback(this, 1)::onActivityResult)

    private val moveRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), HomeResultCallback(this, 2)::onActivityResult)

    companion object {
        @JvmField
        var instance: HomeActivity? = null

        private val MAIN_SCREEN_EXTRAS = arrayOf("video_path", "video_orientation", "trim_video_path", "image_position")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_home)
        // The stored theme choice is applied at start and whenever it changes.
        lifecycleScope.launch {
            settingsRepository.lightDarkModeFlow.collect { mode ->
                AppCompatDelegate.setDefaultNightMode(
                    when (mode) {
                        "LIGHT" -> AppCompatDelegate.MODE_NIGHT_NO
                        "DARK" -> AppCompatDelegate.MODE_NIGHT_YES
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                )
            }
        }
        if (savedInstanceState == null) openMainScreenWithExtras(intent)
        checkForAppUpdate()
        // The recorder in its idle state: its notification, and the floating bubble while the
        // floating controls are on.
        startService(Intent(applicationContext, Recorder::class.java))
    }

    /** Starts an immediate update (request code 1000) only when the store reports one as available. */
    private fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(options)) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, options, 1000)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openMainScreenWithExtras(intent)
    }

    /** Hands video_path, video_orientation, trim_video_path and image_position on to MainFragment. */
    private fun openMainScreenWithExtras(intent: Intent?) {
        val extras = intent?.extras ?: return
        if (MAIN_SCREEN_EXTRAS.none { extras.containsKey(it) }) return
        val navController = (supportFragmentManager.findFragmentById(R.id.rootView) as NavHostFragment).navController
        navController.navigate(
            R.id.mainFragment, Bundle(extras),
            NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
        )
    }

    /** Android 11 and later: the system asks the user to delete the scanned files; HomeResultCallback kind 1 reports back. */
    fun deleteVideos(uris: ArrayList<*>) {
        val request = MediaStore.createDeleteRequest(contentResolver, uris.map { it as Uri })
        deleteRequestLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
    }

    /** Android 11 and later: write access to a file being renamed; once granted, sourceFile is moved to targetFile. */
    fun requestMoveFile(uris: ArrayList<Uri>, source: File?, target: File?, position: Int) {
        sourceFile = source
        targetFile = target
        val request = MediaStore.createWriteRequest(contentResolver, uris)
        moveRequestLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
    }

    /**
     * After a delete or a rename, an interstitial while the remote config allows it; its impression
     * is logged under the placement (MultiLambda kind 5, moved here).
     */
    fun showInterstitialAd(placement: String) {
        if (AppConfig.deleteRenameInterstitialAd) {
            InterstitialAdManager.showAd(this) { event ->
                if (event == "on_impression") {
                    com.bumptech.glide.e_2.r(this, placement)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }
}
