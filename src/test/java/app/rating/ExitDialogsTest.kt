/*
 * Starts the app under Robolectric past onboarding, with the overlay permission granted, then
 * presses back twice on the home tab. The first back shows FirstTimeExitDialog, whose later button
 * leads to ExitDialog, and the second back shows ExitDialog directly. Its exit button finishes the
 * activity, and the teardown turns the intro setting back on.
 */
package app.rating

import android.os.Looper
import android.view.View
import com.ixvolix.newscreenrecorder.shared.StartTest
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.SettingsStore

/** Back on the home tab, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ExitDialogsTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun drainStoreWrites() {
        SettingsStore.settle()
        // The store outlives the test: the intro setting goes back to its default.
        runBlocking { SettingsRepository(RuntimeEnvironment.getApplication()).setShowIntroDialogs(true) }
    }

    @Test
    fun backShowsTheRatingDialogFirstThenTheExitDialog() {
        // The intro is done, so no intro dialog covers the home tab.
        runBlocking { SettingsRepository(RuntimeEnvironment.getApplication()).setShowIntroDialogs(false) }
        val starter = StartTest()
        val activity = starter.start(onboardingPending = false, overlayGranted = true)
        starter.tapContinue(activity)
        // Runs the work queued on the main looper, which is where the dialogs are created and
        // shown.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // getLatestDialog returns the most recently created dialog, so each check comes after an
        // idle.
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first is FirstTimeExitDialog)
        // Maybe later closes the first dialog and opens ExitDialog in its place.
        first.findViewById<View>(R.id.feedbackMaybeLater).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)
        // Dismissed so that the next back starts from the home tab with no dialog open.
        ShadowDialog.getLatestDialog().dismiss()

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = ShadowDialog.getLatestDialog()
        // The second back skips the rating dialog.
        assertTrue(exit is ExitDialog && exit.isShowing)
        // the ads stand-in has no banner: the dialog's banner place hides
        assertEquals(View.GONE, exit.findViewById<View>(R.id.bannerLayout).visibility)
        exit.findViewById<View>(R.id.tvExit).performClick()
        // isFinishing turns true right after the click, with no idle needed.
        assertTrue(activity.isFinishing)
    }
}
