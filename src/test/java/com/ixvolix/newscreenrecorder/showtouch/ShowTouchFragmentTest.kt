package com.ixvolix.newscreenrecorder.showtouch

import org.junit.After
import testing.SettingsStore
import android.view.View
import app.recordings.TestHost
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.ixvolix.newscreenrecorder.showtouch.ui.ShowTouchFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The show-touch guide, reached from the app's start through the toolbar's settings and the settings row. */
@RunWith(RobolectricTestRunner::class)
class ShowTouchFragmentTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    @Test
    fun yesAndNoExpandTheirStepsAndBackReturnsToSettings() {
        val host = TestHost.mainScreen(R.id.videoListFragment)
        MainFragment.instance!!.binding.settings.performClick()
        host.waitFor { host.nav.currentDestination?.id == R.id.settingsFragment }
        val settings = host.host.childFragmentManager.primaryNavigationFragment!!
        settings.requireView().findViewById<View>(R.id.llShowTouch).performClick()
        host.waitFor { host.nav.currentDestination?.id == R.id.showTouchFragment }

        val guide = host.host.childFragmentManager.primaryNavigationFragment as ShowTouchFragment
        val view = guide.requireView()
        view.findViewById<View>(R.id.tvYes).performClick()
        view.findViewById<View>(R.id.tvNo).performClick()
        assertTrue(view.findViewById<View>(R.id.yesLayout).isShown && view.findViewById<View>(R.id.noLayout).isShown)

        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
        assertEquals(R.id.settingsFragment, host.nav.currentDestination!!.id)
        // leaving settings as a user does: no settings screen stays to write in a later test
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.waitFor { host.nav.currentDestination?.id != R.id.settingsFragment }
    }
}
