package com.ixvolix.newscreenrecorder.settings

import testing.SettingsStore
import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import android.widget.RadioButton
import androidx.datastore.preferences.core.emptyPreferences
import app.recordings.TestHost
import app.settings.SettingsKt
import app.settings.SettingsRepository
import com.bumptech.glide.d_2
import com.google.android.material.chip.Chip
import com.ixvolix.newscreenrecorder.shared.MainFragment
import prefs.PreferenceAccess
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The settings screen, in the app's activity with a navigation controller standing at settingsFragment. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = SettingsRepository(app)
    private var activity: HomeActivity? = null
    private lateinit var nav: NavHostController

    private fun newActivity() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** The settings screens this test opened; the app shows one at a time. */
    private val screens = ArrayList<SettingsFragment>()

    /**
     * The screens close, so that none stays to write its floating-controls switch back in a later test (two live screens
     * echo each other's writes without end); back to the system theme, once the store's writes still queued for the
     * main thread are done; then the app's settings edits finish before the next test (testing/SettingsStore says why).
     */
    @After
    fun closeScreensAndSettle() {
        for (screen in screens) if (screen.isAdded) screen.parentFragmentManager.beginTransaction().remove(screen).commitNowAllowingStateLoss()
        repeat(50) {
            idle()
            Thread.sleep(10)
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        SettingsStore.settle()
    }

    /** A fresh settings screen, as after the screen is recreated. */
    private fun open(): SettingsFragment {
        val host = activity?.takeUnless { it.isDestroyed || it.isFinishing } ?: newActivity().also { activity = it }
        val fragment = SettingsFragment().also { screens += it }
        // the activity's own navigation host steps aside, so the screen finds the controller set on its view;
        // a screen opened before goes, as the app shows one settings screen at a time
        host.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(null).replace(android.R.id.content, fragment).commitNow()
        nav = NavHostController(host)
        nav.navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
        nav.navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
        nav.setGraph(R.xml.main_nav_graph)
        nav.navigate(R.id.settingsFragment)
        Navigation.setViewNavController(fragment.requireView(), nav)
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (the store writes on its own thread). */
    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun click(fragment: SettingsFragment, id: Int) = fragment.requireView().findViewById<View>(id).performClick()

    private fun clickInDialog(id: Int) {
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(id).performClick()
    }

    private fun text(fragment: SettingsFragment, id: Int) = fragment.requireView().findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun darkThemeIsStoredAppliedAndShownAgain() {
        click(open(), R.id.clTheme)
        clickInDialog(R.id.rBtnDark)
        waitFor { runBlocking { settings.lightDarkModeFlow.first() } == "DARK" && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        activity = null
        val again = open()
        waitFor { text(again, R.id.tvChangeTheme) == app.getString(R.string.dark) }
    }

    @Test
    fun resolutionFpsSoundAndDelayRowsWriteTheirSettings() {
        runBlocking { settings.setEnableSystemAudio(true); settings.setEnableMic(false) }
        val fragment = open()
        click(fragment, R.id.llResolution)
        clickInDialog(R.id.rBtn360)
        waitFor { runBlocking { settings.resolutionFlow.first() } == "THREE_SIXTY" }
        click(fragment, R.id.llFps)
        clickInDialog(R.id.ninetyFps)
        waitFor { runBlocking { settings.frameRateFlow.first() } == "NINETY" }
        waitFor { text(fragment, R.id.tvAudioSourceDes) == app.getString(R.string.system_sound) }
        click(fragment, R.id.clSoundSource)
        clickInDialog(R.id.rBtnMic)
        waitFor { runBlocking { settings.enableMicFlow.first() && !settings.enableSystemAudioFlow.first() } }
        click(fragment, R.id.llRecordingDelay)
        clickInDialog(R.id.rBtnDelay5)

        val again = open()
        waitFor { text(again, R.id.tvResolution) == "360p" && text(again, R.id.tvFps) == app.getString(R.string._90_fps) }
        assertEquals(app.getString(R.string.microphone), text(again, R.id.tvAudioSourceDes))
        assertEquals("5 s", text(again, R.id.tvSeconds))
    }

    @Test
    fun switchesAreStoredAndRowsNavigate() {
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { settings.setShowFloatingControlsWhileRecording(false); settings.setResolution("SEVEN_TWENTY") }
        val fragment = open()
        waitFor { text(fragment, R.id.tvResolution) == "720p" && !fragment.binding.swFloatingControl.isChecked }
        click(fragment, R.id.swFloatingControl)
        click(fragment, R.id.swLSR)
        waitFor { runBlocking { settings.showFloatingControlsWhileRecordingFlow.first() } }
        click(fragment, R.id.clLanguage)
        assertEquals(R.id.languagesFragment, nav.currentDestination!!.id)

        val again = open()
        // each row follows its own store read
        waitFor { text(again, R.id.tvResolution) == "720p" && again.binding.swFloatingControl.isChecked && again.binding.swLSR.isChecked }
        click(again, R.id.llShowTouch)
        waitFor { nav.currentDestination!!.id == R.id.showTouchFragment }
    }

    /** A new user, from the launcher to the toolbar's settings: each row names the choice in force, one sound source everywhere. */
    @Test
    fun aNewUsersRowsShowTheChoicesInForce() {
        // nothing stored yet but the language, chosen on the language screen
        runBlocking { SettingsKt.getDatastore(app).updateData { emptyPreferences() } }
        PreferenceAccess.getInstance(app).setLanguage("bn")
        d_2.c = false
        val host = TestHost.mainScreen(R.id.homeFragment)
        // the recorder's microphone flag, the home tab's recording-settings sheet and the sound row take the microphone
        waitFor { d_2.c }
        host.activity.findViewById<View>(R.id.btnRecordingSettings).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<Chip>(R.id.chipMic)?.isChecked == true }
        host.activity.onBackPressedDispatcher.onBackPressed()
        MainFragment.instance!!.binding.settings.performClick()
        waitFor { host.nav.currentDestination?.id == R.id.settingsFragment }
        val fragment = (host.host.childFragmentManager.primaryNavigationFragment as SettingsFragment).also { screens += it }
        waitFor { text(fragment, R.id.tvChangeTheme) == app.getString(R.string.system) }
        assertEquals("Bengali" to "Show floating controls while recording", text(fragment, R.id.tvLanguageSelected) to text(fragment, R.id.tvFloatDes))
        click(fragment, R.id.clSoundSource)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rBtnMic).isChecked)
        click(fragment, R.id.clTheme)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rBtnSystemDefault).isChecked)
        click(fragment, R.id.llOrientation)
        clickInDialog(R.id.rBtnPortrait)

        host.activity.onBackPressedDispatcher.onBackPressed()
        MainFragment.instance!!.binding.settings.performClick()
        waitFor { host.nav.currentDestination?.id == R.id.settingsFragment }
        val again = (host.host.childFragmentManager.primaryNavigationFragment as SettingsFragment).also { screens += it }
        assertEquals(app.getString(R.string.orientation_portrait), text(again, R.id.tvOrientation))
    }

    @Test
    fun rateWithFiveStarsOpensTheStoreAndFeedbackWritesAMail() {
        val fragment = open()
        click(fragment, R.id.clRateUs)
        idle()
        ShadowDialog.getLatestDialog().findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 5f
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)
        click(fragment, R.id.clFeedback)
        clickInDialog(R.id.cb1)
        clickInDialog(R.id.tvSend)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(mail.action == android.content.Intent.ACTION_SENDTO && mail.dataString!!.startsWith("mailto:"))
    }
}

/** Records where navigation goes without making the destination's screen. */
class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(name)
}
