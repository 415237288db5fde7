package com.ixvolix.newscreenrecorder.shared

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvolix.newscreenrecorder.shared.viewmodel.HomeViewModel
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.shadows.ShadowSettings
import prefs.PreferenceAccess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
/** The main screen's tests (parked until shared/MainFragment is in the build). */
class MainScreenTest {

    // The start helpers are StartTest's.
    private val starter = StartTest()
    private fun start(onboardingPending: Boolean, overlayGranted: Boolean) = starter.start(onboardingPending, overlayGranted)
    private fun outerNav(activity: HomeActivity) = starter.outerNav(activity)
    private fun tapContinue(activity: HomeActivity) = starter.tapContinue(activity)

    @Test
    fun onboardingDoneAndOverlayGrantedGoesToTheMainScreenOnItsHomeTab() {
        val activity = start(onboardingPending = false, overlayGranted = true)
        tapContinue(activity)
        assertEquals(R.id.mainFragment, outerNav(activity).currentDestination!!.id)
        assertEquals(R.id.homeFragment, MainFragment.instance!!.getNavController().currentDestination!!.id)
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = start(onboardingPending = false, overlayGranted = true)
        tapContinue(activity)
        val main = MainFragment.instance!!
        main.binding.bottomNavigationView.selectedItemId = R.id.screenshotFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.screenshotFragment, main.getNavController().currentDestination!!.id)
        main.binding.bottomNavigationView.selectedItemId = R.id.videoListFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.videoListFragment, main.getNavController().currentDestination!!.id)
    }

}
