/*
 * Drives the intro dialog shown on the home tab after a completed start. showIntro starts the app,
 * waits for the "intro" dialog fragment to resume and returns it. Each test closes the dialog one
 * way, then waits until it is removed and showIntroDialogs reads false. The @Before stores the
 * setting as on, so the intro appears whatever earlier tests left, and the @After lets pending
 * writes finish.
 */
package com.ixvolix.newscreenrecorder.onboarding

import android.os.Looper
import android.view.View
import android.widget.Button
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.ixvolix.newscreenrecorder.shared.StartTest
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.SettingsStore
import java.time.Duration

/** The how-to-record intro dialogs on the home tab. */
@RunWith(RobolectricTestRunner::class)
class IntroDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The app from its start (onboarding done): the home tab shows the intro while showIntroDialogs is set. */
    private fun showIntro(): IntroductionDialogFragment {
        val starter = StartTest()
        starter.tapContinue(starter.start(onboardingPending = false, overlayGranted = true))
        // The home tab is the primary fragment of MainFragment's nav host; the intro lives in that
        // fragment's own child manager under the tag "intro".
        val home = MainFragment.instance!!.navHostFragment.childFragmentManager.primaryNavigationFragment!!
        waitFor { home.childFragmentManager.findFragmentByTag("intro")?.isResumed == true }
        return home.childFragmentManager.findFragmentByTag("intro") as IntroductionDialogFragment
    }

    /**
     * A new repository is built on each access, and the stored value is read through it.
     */
    private val settings get() = SettingsRepository(app)

    /** Runs the main looper until the condition holds (the settings store writes on its own thread). */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds with a 20 ms sleep each; then it fails with "timed out" instead of
        // letting the test go on.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * True once the stored showIntroDialogs is false.
     */
    private fun introDialogsOff() = !runBlocking { settings.showIntroDialogsFlow.first() }

    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    @Before
    fun introPending() {
        runBlocking { settings.setShowIntroDialogs(true) }
    }

    @Test
    fun skipAllClosesTheIntroAndClearsShowIntroDialogs() {
        val intro = showIntro()
        intro.dialog!!.findViewById<View>(R.id.skipIntro).performClick()
        waitFor { introDialogsOff() && !intro.isAdded }
    }

    @Test
    fun nextReadsDoneOnTheLastPageWhichClosesTheIntro() {
        val intro = showIntro()
        val next = intro.dialog!!.findViewById<Button>(R.id.gotoNextIntroDialog)
        // Two taps move from the first page to the last, where the same button reads the done
        // string; the third tap closes the intro.
        next.performClick()
        next.performClick()
        assertEquals(app.getString(R.string.done), next.text.toString())
        next.performClick()
        waitFor { introDialogsOff() && !intro.isAdded }
    }
}
