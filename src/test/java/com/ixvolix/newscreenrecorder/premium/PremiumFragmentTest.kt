/*
 * Opens PremiumFragment on a bare HomeActivity, taps buy, and checks that the purchase reports as
 * not bought: AdPreferences.isPremium stays false and the latest toast is the premium_not_bought
 * string.
 */
package com.ixvolix.newscreenrecorder.premium

import android.os.Looper
import com.ixvolix.newscreenrecorder.premium.ui.PremiumFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.AdPreferences
import testing.SettingsStore

@RunWith(RobolectricTestRunner::class)
class PremiumFragmentTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    @Test
    fun buyingAnswersUnpaidAndTheAdsStayOn() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = PremiumFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.btnBuyPremium.performClick()
        // Five drains let callbacks that post further work back to the main looper run through
        // before the checks.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(AdPreferences.isPremium)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.premium_not_bought), ShadowToast.getTextOfLatestToast())
    }
}
