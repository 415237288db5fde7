/*
 * Runs the main screen of a screen recorder. It finds the views, wires their click listeners,
 * shows ads and a premium offer to non-premium users, checks for Play updates, and starts the
 * notification service once storage permission is granted. Four tabs are driven by a ViewPager2:
 * page changes call the select*Tab methods, which use currentTab to skip repeat work and resetTabs
 * to clear every highlight before styling one tab. Recording state reaches the UI through
 * RecorderHandle, because onCreate registers this activity as recorderHandle on both services.
 * Those services call changeIcon and updateRecTime, and onResume re-applies
 * RecordingService.recordingState.
 */
package com.ixvolix.newscreenrecorder.activities

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixvolix.newscreenrecorder.service.MyNotificationService
import com.ixvolix.newscreenrecorder.service.RecordingService
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import d.i.a.a.b_2
import recorder.app.core.AppPreferences
import recorder.app.core.BaseActivity
import recorder.app.core.PremiumStatus
import recorder.app.core.ads.InterstitialAds
import recorder.app.core.ads.LoadingDialog
import recorder.app.core.ads.NativeAdLoader
import recorder.app.core.callbacks.Presenter
import recorder.app.core.callbacks.RecorderHandle
import recorder.app.core.callbacks.RecorderListener
import recorder.app.core.dialogs.ExitDialog
import recorder.app.core.listeners.DayDarkChangeClick
import recorder.app.core.listeners.DeleteClick
import recorder.app.core.listeners.ExitClick
import recorder.app.core.listeners.NoAudioDialogOkay
import recorder.app.core.listeners.PauseResumeClick
import recorder.app.core.listeners.PremiumClick
import recorder.app.core.listeners.PremiumDialogBuy
import recorder.app.core.listeners.PremiumDialogClose
import recorder.app.core.listeners.RecordClick
import recorder.app.core.listeners.RecordingsClick
import recorder.app.core.listeners.ScreenshotClick
import recorder.app.core.listeners.SelectChangeClick
import recorder.app.core.listeners.SettingsClick
import recorder.app.core.listeners.ShareClick
import recorder.app.core.listeners.StopClick
import recorder.app.core.listeners.StorageDialogOkay
import recorder.app.core.listeners.TrimClick
import recorder.app.core.listeners.UpdateClick
import java.util.ArrayList
import java.util.Objects

/**
 * Implements RecorderHandle so the recording and notification services can push state strings,
 * elapsed time and exit requests into this screen.
 */
class HomeActivity : BaseActivity(), RecorderHandle {


    var recordButton: ImageView? = null
    var recordLabel: TextView? = null
    var recordIcon: ImageView? = null
    var screenshotLabel: TextView? = null
    var screenshotIcon: ImageView? = null
    var settingsLabel: TextView? = null
    var settingsIcon: ImageView? = null
    var trimLabel: TextView? = null
    var trimIcon: ImageView? = null
    var tabHeading: TextView? = null
    lateinit var viewPager: ViewPager2
    var premiumBadge: TextView? = null
    var shareIcon: ImageView? = null
    var deleteIcon: ImageView? = null
    var selectCheckBox: AppCompatCheckBox? = null
    var dayDarkCheckBox: AppCompatCheckBox? = null
    var presenter: Presenter? = null

    var recordingsTab: ConstraintLayout? = null
    var screenshotsTab: ConstraintLayout? = null
    var settingsTab: ConstraintLayout? = null
    var trimTab: ConstraintLayout? = null
    /**
     * Resolved from the theme attribute clrIcons in onCreate and used for the selected tab's icon
     * and label, so it stays 0 until then.
     */
    var iconTint: Int = 0
    /**
     * Assigned near the end of onCreate, before the page callback is registered; resetTabs reads
     * it, so a call before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var defaultIconColor: ColorStateList

    var premiumDialog: Dialog? = null
    var exitDialog: ExitDialog? = null

    var pauseResumeButton: ImageView? = null
    var stopButton: ImageView? = null
    var pauseStopGroup: Group? = null
    var recTimeLabel: TextView? = null

    /**
     * Tab numbers run 1 to 4 and map to pages 0 to 3. The starting value of -1 matches no tab, so
     * the first selection always applies its styling.
     */
    var currentTab = -1

    /**
     * Set in onCreate when the splash-launched premium offer begins. If the first
     * selectRecordingsTab call comes while it is true, that call skips its interstitial, and
     * resetTabs then clears the flag so later visits show ads again.
     */
    var premiumPending = false

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance and outlives the activity.
         * changeIcon forwards each state string to it, and nothing is notified while it is null.
         */
        var listener: RecorderListener? = null
    }

    /**
     * Switches the toolbar between two exact opposites: in selection mode delete, share and the
     * selection checkbox show while the premium badge and theme toggle hide; otherwise the
     * reverse.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        if (selectionMode) {
            deleteIcon?.setVisibility(View.VISIBLE)
            shareIcon?.setVisibility(View.VISIBLE)
            selectCheckBox?.setVisibility(View.VISIBLE)
            premiumBadge?.setVisibility(View.GONE)
            dayDarkCheckBox?.setVisibility(View.GONE)
        } else {
            deleteIcon?.setVisibility(View.GONE)
            shareIcon?.setVisibility(View.GONE)
            selectCheckBox?.setVisibility(View.GONE)
            premiumBadge?.setVisibility(View.VISIBLE)
            dayDarkCheckBox?.setVisibility(View.VISIBLE)
        }
    }

    inner class TabsAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Fixed at 4, matching the four positions that onPageSelected maps to tabs.
         */
        override fun getItemCount(): Int = 4

    }


    /**
     * Queries Play Core asynchronously. Only a successful query reporting UPDATE_AVAILABLE starts
     * an IMMEDIATE flow, under request code 1000, and onActivityResult checks that same code to
     * handle the outcome.
     */
    fun checkForAppUpdate() {

        val appUpdateManager =
            AppUpdateManagerFactory.create(this)

        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->

            val updateAvailable = appUpdateInfo.updateAvailability()
            if (updateAvailable == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    1000
                )
            }

        }


    }


    /**
     * Hands RECORD_AUDIO and its rationale text to b_2.a together with a callback object. Its two
     * overrides either explain that audio will be missing or record the grant and continue to the
     * storage request.
     */
    fun requestAudioPermission() {

        val permissions = arrayOf(

            RECORD_AUDIO
        )
        val versionBuilder = b_2.a()

        versionBuilder.a = "Allow Audio Permission"
        versionBuilder.b = "Manual Settings Alert"

        // setting deny callback
        b_2.a(this, permissions,
            "Screen recorder requires audio permission to record audio in videos"
            , versionBuilder, object : d.i.a.a.a()

            {

                // Receives the denied permission list and shows a dialog saying recordings will
                // have no audio; its Okay button gets both this activity and the builder.
                override fun a(
                    context: Context,
                    deniedPermissions: ArrayList<String>) {

                    val builder = androidx.appcompat.app.AlertDialog.Builder(
                        this@HomeActivity
                    )

                    builder.setTitle("Permission Denied")
                    builder.setMessage(
                        "Screen recorder will not record audio in recordings for now. You can change your configurations from settings anytime.")


                    builder.setPositiveButton("Okay", NoAudioDialogOkay(this@HomeActivity, builder))
                    val dialog = builder.create()
                    dialog.show()
                }

                override fun b() {
                    // Stores the audio preference as true before chaining to the storage request,
                    // so audio and storage are asked for one after the other.
                    AppPreferences.getInstance(this@HomeActivity).setRecordAudio(true)

                    requestStoragePermission()
                }
            })
    }

    /**
     * Follows the same pattern as requestAudioPermission but for read and write storage. Its
     * success override opens InvisibleActivity instead of chaining further.
     */
    fun requestStoragePermission() {
        val permissions = arrayOf(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE

        )
        val versionBuilder = b_2.a()

        versionBuilder.a = "Allow Storage Permission"
        versionBuilder.b = "Manual Settings Alert"

        // setting deny callback
        b_2.a(this, permissions,
            "Screen recorder requires storage permission to save recorded videos"
            , versionBuilder, object : d.i.a.a.a() {

                override fun a(context: Context, deniedPermissions: ArrayList<String>) {

                    val builder = androidx.appcompat.app.AlertDialog.Builder(
                        this@HomeActivity
                    )

                    builder.setTitle("Permission Denied")
                    builder.setMessage(
                        "Screen recorder requires storage permission to save recorded videos")


                    // StorageDialogOkay receives only the builder, unlike the audio deny dialog,
                    // which also passes the activity.
                    builder.setPositiveButton("Okay", StorageDialogOkay(builder))
                    val dialog = builder.create()
                    dialog.show()
                }

                override fun b() {
                    // FLAG_ACTIVITY_NEW_TASK starts InvisibleActivity in a new task if its
                    // affinity requires one.
                    startActivity(
                        Intent(
                            this@HomeActivity,
                            InvisibleActivity::class.java
                        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
                    )

                }
            })

    }


    /**
     * Compares the fully qualified class name against every service ActivityManager reports;
     * Int.MAX_VALUE asks for the whole list. It returns false when nothing matches, and
     * requireNonNull throws if the system service lookup returns null.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager =
            Objects.requireNonNull(getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

     /**
      * The ad check comes before the currentTab guard, so a non-premium user gets an interstitial
      * on every call, even when the screenshot tab is already current. Unlike the other three
      * tabs, this one leaves the selection-mode views as they are.
      */
     fun selectScreenshotTab() {
        if (!PremiumStatus.isPremium) {
            InterstitialAds.show(this@HomeActivity) {}

        }
        if (currentTab != 2) {
            // currentTab is set before setCurrentItem. If moving the pager fires onPageSelected
            // and calls back in, the guard then stops the styling from running a second time.
            currentTab = 2
            resetTabs()

            tabHeading?.setText(getString(R.string.screenshot))
            screenshotsTab?.setBackgroundResource(R.drawable.ic_bg_option)

            screenshotIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_camera_fill))

            screenshotIcon?.setImageTintList(ColorStateList.valueOf(iconTint))
            screenshotLabel?.setTextColor(iconTint)

            // Tab 2 is page 1. When the call came from onPageSelected, the pager is already on
            // this page.
            viewPager.setCurrentItem(1)
        }
    }

    fun selectSettingsTab() {
        if (!PremiumStatus.isPremium) {
            InterstitialAds.show(this@HomeActivity) {}

        }
        if (currentTab != 3) {
            currentTab = 3

            resetTabs()
            tabHeading?.setText(getString(R.string.settings))
            settingsTab?.setBackgroundResource(R.drawable.ic_bg_option)

            settingsIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_settings_fill))

            settingsIcon?.setImageTintList(ColorStateList.valueOf(iconTint))
            settingsLabel?.setTextColor(iconTint)

            viewPager.setCurrentItem(2)
            // Selection-mode views are hidden only if currently shown. Unchecking the box before
            // hiding it fires its SelectChangeClick listener whenever it was checked.
            if (deleteIcon?.isShown == true)
                deleteIcon?.setVisibility(View.GONE)
            if (shareIcon?.isShown == true)
                shareIcon?.setVisibility(View.GONE)
            if (selectCheckBox?.isShown == true) {
                selectCheckBox?.setChecked(false)
                selectCheckBox?.setVisibility(View.GONE)
            }
        }
    }

    fun selectTrimTab() {
        if (!PremiumStatus.isPremium) {
            InterstitialAds.show(this@HomeActivity) {}

        }
        if (currentTab != 4) {
            currentTab = 4
            resetTabs()

            tabHeading?.setText(getString(R.string.trimmed_videos))
            trimTab?.setBackgroundResource(R.drawable.ic_bg_option)

            trimIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_scissor_fill))

            trimIcon?.setImageTintList(ColorStateList.valueOf(iconTint))
            trimLabel?.setTextColor(iconTint)
            viewPager.setCurrentItem(3)

            if (deleteIcon?.isShown == true)
                deleteIcon?.setVisibility(View.GONE)
            if (shareIcon?.isShown == true)
                shareIcon?.setVisibility(View.GONE)
            if (selectCheckBox?.isShown == true) {
                selectCheckBox?.setChecked(false)
                selectCheckBox?.setVisibility(View.GONE)
            }

        }
    }

    fun selectRecordingsTab() {
        // Unlike the other tabs, this also skips the interstitial while the splash premium offer
        // is pending. Example: a non-premium launch from splash sets premiumPending to true, so a
        // recordings selection made while it is still true shows no extra ad.
        if (!premiumPending && !PremiumStatus.isPremium) {
            InterstitialAds.show(this@HomeActivity) {}


        }
        if (currentTab != 1) {
            currentTab = 1
            resetTabs()

            tabHeading?.setText(getString(R.string.recordings))
            recordingsTab?.setBackgroundResource(R.drawable.ic_bg_option)

            recordIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_fill))

            recordIcon?.setImageTintList(ColorStateList.valueOf(iconTint))
            recordLabel?.setTextColor(iconTint)
            viewPager.setCurrentItem(0)

            if (deleteIcon?.isShown == true)
                deleteIcon?.setVisibility(View.GONE)
            if (shareIcon?.isShown == true)
                shareIcon?.setVisibility(View.GONE)
            if (selectCheckBox?.isShown == true) {
                selectCheckBox?.setChecked(false)
                selectCheckBox?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Restores the outline icon, default tint and label color for all four tabs, and clears their
     * backgrounds, since resource 0 removes a background. The select methods call it before
     * highlighting a single tab.
     */
    fun resetTabs() {

        // Clearing the flag here means only the first selection after the splash offer skips an
        // ad.
        premiumPending = false
        recordIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home))
        recordIcon?.setImageTintList(defaultIconColor)
        recordLabel?.setTextColor(defaultIconColor)
        recordingsTab?.setBackgroundResource(0)

        screenshotIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_camera))

        screenshotIcon?.setImageTintList(defaultIconColor)
        screenshotLabel?.setTextColor(defaultIconColor)
        screenshotsTab?.setBackgroundResource(0)

        settingsIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_settings))

        settingsIcon?.setImageTintList(defaultIconColor)
        settingsLabel?.setTextColor(defaultIconColor)
        settingsTab?.setBackgroundResource(0)

        trimIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_scissor))
        trimIcon?.setImageTintList(defaultIconColor)
        trimLabel?.setTextColor(defaultIconColor)
        trimTab?.setBackgroundResource(0)

    }

    override fun exitApp() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        finishAffinity()
    }

    /**
     * Maps four state strings onto the record controls, then forwards the string to listener. Any
     * other string changes no view but is still forwarded.
     */
    override fun changeIcon(startStop: String) {
        Log.i("AppLogs", "changeIcon: startStop $startStop")

        when (startStop) {
            "record" -> {
                // Only "record" shows the pause and stop group, and only "stop" hides it; "resume"
                // and "pause" just swap the pause or play icon and keep the timer visible.
                pauseStopGroup?.setVisibility(View.VISIBLE)
                recordButton?.setImageResource(R.drawable.ic_video_rec_red)
                recTimeLabel?.setVisibility(View.VISIBLE)

            }

            "resume" -> {

                pauseResumeButton?.setImageResource(R.drawable.ic_pause)
                recordButton?.setImageResource(R.drawable.ic_video_rec_red)
                recTimeLabel?.setVisibility(View.VISIBLE)
            }

            "stop" -> {
                pauseStopGroup?.setVisibility(View.GONE)
                recordButton?.setImageResource(R.drawable.ic_video_rec)
                recTimeLabel?.setVisibility(View.GONE)
            }

            "pause" -> {
                pauseResumeButton?.setImageResource(R.drawable.ic_play)
                recordButton?.setImageResource(R.drawable.ic_video_rec_red)
                recTimeLabel?.setVisibility(View.VISIBLE)
            }
        }
        listener?.onStateChanged(startStop)
    }

    /**
     * Request 101 always continues to the audio permission chain, whatever the result, and stores
     * the overlay flag only if Settings.canDrawOverlays now reports it granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {
            requestAudioPermission()
            if (Settings.canDrawOverlays(this)) {

                AppPreferences.getInstance(this@HomeActivity).setOverlayGranted(true)
            }
        }
        if (requestCode == 1000) {

            // Any result other than RESULT_OK, including a user cancel, shows a dialog that cannot
            // be cancelled, offering Update through UpdateClick or Exit through ExitClick.
            if (resultCode != Activity.RESULT_OK) AlertDialog.Builder(this)
                .setTitle("Update Required")
                .setIcon(R.drawable.app_icon)
                .setMessage("Update required for app to work properly").setCancelable(false)
                .setPositiveButton(
                    "Update", UpdateClick(
                        this
                    ))
                .setNegativeButton(
                    R.string.exit, ExitClick(
                        this
                    ))
                .show()
        }
    }


    /**
     * Away from page 0, back returns to page 0, which fires onPageSelected(0) and restyles the
     * recordings tab. On page 0, a new ExitDialog is built on each press, given a white background
     * and pinned to the bottom. super is never called, so back never finishes the activity
     * directly.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            exitDialog = ExitDialog(this)
            // The dialog is shown only when its window exists, since its attributes are edited
            // first.
            if (exitDialog?.getWindow() != null) {
                exitDialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                val params = exitDialog?.getWindow()!!.attributes
                params.gravity = Gravity.BOTTOM
                exitDialog?.getWindow()!!.attributes = params
                exitDialog?.show()

            }
        } else {
            viewPager.setCurrentItem(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Both services keep this activity in static fields, so their callbacks reach it from here
        // on, until another instance replaces it.
        com.ixvolix.newscreenrecorder.service.MyNotificationService.recorderHandle = this
        RecordingService.recorderHandle = this
        checkForAppUpdate()
        recordButton = findViewById(R.id.ivRecord)
        viewPager = findViewById(R.id.pager)
        recordLabel = findViewById(R.id.tvRec)
        recordIcon = findViewById(R.id.ivRec)
        screenshotLabel = findViewById(R.id.tvSs)
        screenshotIcon = findViewById(R.id.ivSs)
        settingsLabel = findViewById(R.id.tvSettings)
        settingsIcon = findViewById(R.id.ivSettings)
        trimLabel = findViewById(R.id.tvTrimVideos)
        trimIcon = findViewById(R.id.ivTrimVideos)
        tabHeading = findViewById(R.id.tvTabHeading)
        shareIcon = findViewById(R.id.ivShare)
        deleteIcon = findViewById(R.id.ivDelete)
        selectCheckBox = findViewById(R.id.cbSelected)
        dayDarkCheckBox = findViewById(R.id.cbDayDark)
        recordingsTab = findViewById(R.id.rlRecordings)
        screenshotsTab = findViewById(R.id.rlScreenshots)
        settingsTab = findViewById(R.id.rlSettings)
        trimTab = findViewById(R.id.rlTrimVideos)
        premiumBadge = findViewById(R.id.ivPremium)
        pauseResumeButton = findViewById(R.id.ivPauseResume)
        stopButton = findViewById(R.id.ivStop)
        pauseStopGroup = findViewById(R.id.groupPauseStop)
        recTimeLabel = findViewById(R.id.tvRecTime)
        recordButton?.setOnClickListener(RecordClick(this))
        pauseResumeButton?.setOnClickListener(PauseResumeClick(this))
        stopButton?.setOnClickListener(StopClick(this))

        trimTab?.setOnClickListener(TrimClick(this))

        screenshotsTab?.setOnClickListener(ScreenshotClick(this))

        recordingsTab?.setOnClickListener(RecordingsClick(this))

        settingsTab?.setOnClickListener(SettingsClick(this))

        deleteIcon?.setOnClickListener(DeleteClick(this))

        shareIcon?.setOnClickListener(ShareClick(this))

        selectCheckBox?.setOnCheckedChangeListener(
            SelectChangeClick(this)
        )
        premiumBadge?.setOnClickListener(PremiumClick(this))

        dayDarkCheckBox?.setChecked(AppPreferences.getInstance(this).isDarkMode())
        dayDarkCheckBox?.setOnCheckedChangeListener(DayDarkChangeClick(this))



        // A missing extra comes back null and toString turns it into "null", so only the exact
        // string "true" starts the premium offer.
        var fromSplash = intent.getStringExtra("fromSplash")

        if (fromSplash.toString() == "true") {

            if (!PremiumStatus.isPremium) {
                premiumPending = true

                // The premium dialog is built inside the block passed to InterstitialAds.show, so
                // it appears only when that block runs. It fills the screen over a transparent
                // background.
                InterstitialAds.show(this@HomeActivity) {
                    premiumDialog = Dialog(this)
                    premiumDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    premiumDialog?.window?.setBackgroundDrawable((ColorDrawable(Color.TRANSPARENT)))
                    premiumDialog?.setContentView(R.layout.premium_dialog_layout)
                    premiumDialog?.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    val close: ImageView? = premiumDialog?.findViewById(R.id.ivClose)
                    val badge: TextView? = premiumDialog?.findViewById(R.id.tvPremiumPrice)
                    val buy: TextView? = premiumDialog?.findViewById(R.id.btnGoPremium)


                    close?.setOnClickListener(PremiumDialogClose(this))


                    // If reading or appending the price throws, the label falls back to the text
                    // without a price.
                    try {
                        badge?.setText("One Time purchase for " + PremiumStatus.price)

                    } catch (e: Exception) {
                        badge?.setText("One Time purchase for ")
                    }

                    buy?.setOnClickListener(PremiumDialogBuy(this))

                    premiumDialog?.show()

                }
            }
        }
        var nativeId = resources.getString(R.string.ad_mob_Small_Native_id)

        var nativeAdContainer = findViewById<ConstraintLayout>(R.id.native_container)
        var admobNativeFrameLayout = findViewById<FrameLayout>(R.id.admob_native_container)

        // Non-premium users get a native ad loaded into the containers; for premium users the
        // container is hidden instead.
        if (!PremiumStatus.isPremium) {
            val i = NativeAdLoader(this@HomeActivity)

            i.load(
                nativeAdContainer,
                admobNativeFrameLayout,
                90,
                nativeId
            )
        } else {
            nativeAdContainer.isVisible = false

        }

        if (PremiumStatus.isPremium) {
            premiumBadge?.isVisible = false
        }

        // The foreground notification service starts only when both storage permissions are
        // granted and neither service is already running, which avoids a second start.
        if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!isServiceRunning(RecordingService::class.java) && !isServiceRunning(
                    com.ixvolix.newscreenrecorder.service.MyNotificationService::class.java
                )
            ) {
                val serviceIntent =
                    Intent(applicationContext, com.ixvolix.newscreenrecorder.service.MyNotificationService::class.java)

                ContextCompat.startForegroundService(applicationContext, serviceIntent)
            }
        }

        // Subscribes to a messaging topic named after the package name. Any exception is logged
        // and ignored so that setup continues.
        try {

            var firebaseMessaging = FirebaseMessaging.getInstance()


            var applicationId = packageName
            firebaseMessaging.subscribeToTopic(applicationId)
        } catch (e: Exception) {
            Log.i("Tag", "onCreate: ${e.message}")
        }

        var typedValue = TypedValue()

        var theme = theme

        // With resolveRefs set to true, typedValue.data holds the resolved color value, which
        // becomes the selected-tab tint.
        theme.resolveAttribute(R.attr.clrIcons, typedValue, true)

        this.iconTint = typedValue.data

        defaultIconColor = ColorStateList.valueOf(getColor(R.color.tabTxtClr))


        // Instantiate a ViewPager2 and a PagerAdapter.
        viewPager.adapter = TabsAdapter(this)
        // Registered after the adapter and both colors are ready. Pages 0 to 3 map to recordings,
        // screenshots, settings and trim.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selectRecordingsTab()
                    }

                    1 -> {
                        selectScreenshotTab()

                    }

                    2 -> {
                        selectSettingsTab()


                    }

                    3 -> {
                        selectTrimTab()


                    }

                }
            }
        })
    }

    /**
     * Dismisses any dialog still showing so that none outlives the activity window. The shared
     * LoadingDialog reference is also cleared, and an IllegalArgumentException from its dismiss is
     * logged rather than allowed to crash.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (exitDialog != null) if (exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
        if (premiumDialog != null) if (premiumDialog!!.isShowing) {
            premiumDialog!!.dismiss()
        }
        try {
            if (LoadingDialog.dialog != null && LoadingDialog.dialog!!.isShowing) {
                LoadingDialog.dialog!!.dismiss()
                LoadingDialog.dialog = null
            }
        } catch (exc: IllegalArgumentException) {
            Log.i("AppLogs", "hideLoadingDialog: Exception")
        }

    }

    /**
     * Re-applies the service's last recorded state, because changes made while this screen was not
     * in front may not be reflected. A null state leaves the views as laid out. Unlike changeIcon,
     * this method does not notify listener.
     */
    override fun onResume() {
        super.onResume()
        val startStop = RecordingService.recordingState
        if (startStop != null) {
            Log.i("AppLogs", "onResume: startStop  ${startStop}")
            when (startStop) {
                "record" -> {
                    pauseStopGroup?.setVisibility(View.VISIBLE)
                    recordButton?.setImageResource(R.drawable.ic_video_rec_red)
                    recTimeLabel?.setVisibility(View.VISIBLE)

                }

                "resume" -> {
                    // For "resume" and "pause" the group is also made visible, which changeIcon
                    // does not do. If the group is null the ?. call does nothing, and once it is
                    // non-null isShown cannot be null.
                    if (pauseStopGroup == null || !pauseStopGroup?.isShown!!) {
                        pauseStopGroup?.setVisibility(View.VISIBLE)
                    }
                    pauseResumeButton?.setImageResource(R.drawable.ic_pause)
                    recordButton?.setImageResource(R.drawable.ic_video_rec_red)
                    recTimeLabel?.setVisibility(View.VISIBLE)
                }

                "stop" -> {
                    pauseStopGroup?.setVisibility(View.GONE)
                    recordButton?.setImageResource(R.drawable.ic_video_rec)
                    recTimeLabel?.setVisibility(View.GONE)
                }

                "pause" -> {
                    if (pauseStopGroup == null || !pauseStopGroup?.isShown!!) {
                        pauseStopGroup?.setVisibility(View.VISIBLE)
                    }
                    pauseResumeButton?.setImageResource(R.drawable.ic_play)
                    recordButton?.setImageResource(R.drawable.ic_video_rec_red)
                    recTimeLabel?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun updateRecTime(formattedTime: String?) {

        // A null or empty time is ignored, so the label keeps the last value it showed.
        if (formattedTime != null && formattedTime.length > 0) {
            recTimeLabel?.setText(formattedTime)
        }
    }


}
