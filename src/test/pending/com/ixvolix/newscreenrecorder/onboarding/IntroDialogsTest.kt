package com.ixvolix.newscreenrecorder.onboarding

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceAccess
import java.time.Duration

/** The how-to-record intro dialogs on the home tab. */
@RunWith(RobolectricTestRunner::class)
class IntroDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The intro dialog over the home tab of a start with onboarding done. */
    private fun showIntro(): IntroductionDialogFragment {
        PreferenceAccess.getInstance(app).preferences.edit().clear().putBoolean("showOnBoarding", false)
            .putBoolean("overlayPermissionSkipped", true).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.continueBtn).performClick()
        idle()
        val main = activity.supportFragmentManager.findFragmentById(R.id.rootView)!!.childFragmentManager.fragments.first()
        val home = (main.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).childFragmentManager.fragments.first()
        val intro = IntroductionDialogFragment()
        intro.show(home.childFragmentManager, "intro")
        idle()
        return intro
    }

    private fun showIntroDialogs() = runBlocking { withTimeout(5000) { SettingsRepository(app).showIntroDialogsFlow.first { !it } } }

    @Test
    fun skipAllClosesTheIntroAndClearsShowIntroDialogs() {
        val intro = showIntro()
        intro.dialog!!.findViewById<View>(R.id.skipIntro).performClick()
        idle()
        assertFalse(showIntroDialogs())
        assertFalse(intro.isAdded)
    }

    @Test
    fun nextReadsDoneOnTheLastPageWhichClosesTheIntro() {
        val intro = showIntro()
        val next = intro.dialog!!.findViewById<android.widget.Button>(R.id.gotoNextIntroDialog)
        next.performClick()
        next.performClick()
        idle()
        assertEquals(app.getString(R.string.done), next.text.toString())
        next.performClick()
        idle()
        assertFalse(intro.isAdded)
        assertFalse(showIntroDialogs())
    }
}
