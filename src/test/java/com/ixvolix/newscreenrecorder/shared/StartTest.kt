/*
 * Checks the app's launch path through HomeActivity. start() seeds the onboarding flags and
 * overlay permission, launches with the launcher intent and runs two seconds of main-looper time.
 * tapContinue() presses the splash screen's continue button and runs another two seconds. Tests
 * then read the outer NavHostFragment's controller at rootView and MainFragment's inner controller
 * to see where the app went. One test instead checks that HomeViewModel, taken from the activity's
 * ViewModelProvider, holds the activity's own repository instance.
 */
package com.ixvolix.newscreenrecorder.shared

import org.junit.After
import testing.SettingsStore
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
class StartTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    internal fun start(onboardingPending: Boolean, overlayGranted: Boolean): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // An app start that finds onboarding pending marks it so again on a background thread
        // (CycleStorageStates): the test's own marks go in once those threads have run.
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to five seconds while any kotlinx.coroutines Dispatchers.Default worker thread
        // is running, checking every 5 ms.
        while (Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE } && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
        }
        // commit() writes before it returns, unlike apply(), so the activity started below reads
        // these flags.
        PreferenceAccess.getInstance(app).preferences.edit()
            .putBoolean("showOnBoarding", onboardingPending)
            .putBoolean("show2ndOnBoarding", false)
            .commit()
        // Decides whether the overlay permission counts as granted for this start.
        ShadowSettings.setCanDrawOverlays(overlayGranted)
        // The launch intent exists only if the manifest has a launcher activity; otherwise the !!
        // throws.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        // idleFor moves the looper clock two seconds, running any work delayed by up to that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    /**
     * The cast throws if the fragment at rootView is missing or is not a NavHostFragment.
     */
    internal fun outerNav(activity: HomeActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.rootView) as NavHostFragment).navController

    internal fun tapContinue(activity: HomeActivity) {
        val button = activity.findViewById<Button>(R.id.continueBtn)
        // Asserting visibility first makes a hidden button fail here, not as a silent click.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun onboardingPendingGoesFromSplashToTheLanguageScreen() {
        val activity = start(onboardingPending = true, overlayGranted = false)
        // With onboarding pending, the app stays on the splash screen until continue is pressed.
        assertEquals(R.id.splashFragment, outerNav(activity).currentDestination!!.id)
        tapContinue(activity)
        assertEquals(R.id.languageOnBoardingFragment, outerNav(activity).currentDestination!!.id)
    }

    @Test
    fun viewModelGetsTheAppsSettingsRepositoryInjected() {
        val activity = start(onboardingPending = false, overlayGranted = true)
        val viewModel = ViewModelProvider(activity)[HomeViewModel::class.java]
        // assertSame needs the very same instance, not just an equal repository.
        assertSame(activity.settingsRepository, viewModel.dataStoreManager)
    }

    @Test
    fun onboardingDoneAndOverlayGrantedGoesToTheMainScreenOnItsHomeTab() {
        val activity = start(onboardingPending = false, overlayGranted = true)
        tapContinue(activity)
        assertEquals(R.id.mainFragment, outerNav(activity).currentDestination!!.id)
        // MainFragment.instance is read from the static field; the inner controller must start on
        // the home tab.
        assertEquals(R.id.homeFragment, MainFragment.instance!!.getNavController().currentDestination!!.id)
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = start(onboardingPending = false, overlayGranted = true)
        tapContinue(activity)
        val main = MainFragment.instance!!
        // Setting selectedItemId selects the item as a tap would; idling then runs the resulting
        // navigation.
        main.binding.bottomNavigationView.selectedItemId = R.id.screenshotFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.screenshotFragment, main.getNavController().currentDestination!!.id)
        main.binding.bottomNavigationView.selectedItemId = R.id.videoListFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.videoListFragment, main.getNavController().currentDestination!!.id)
    }
}
