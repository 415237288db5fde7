package com.ixvolix.newscreenrecorder.onboarding

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads.InterstitialAdManager
import ads.nativead.NativeAdLoader
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.language.ui.LanguagesFragment
import com.ixvolix.newscreenrecorder.onboarding.ui.language.LanguageOnBoardingFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import languagedata.LanguageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.SettingsStore
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import prefs.PreferenceAccess
import java.time.Duration

/** The onboarding screens and the settings language screen, reached from the app's start (HomeActivity, splash). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceAccess.getInstance(app)
    private val settings get() = SettingsRepository(app)

    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    @Before
    fun freshProcessState() {
        // The app keeps these in statics and in the PreferenceAccess singleton, which outlive one test.
        prefs.preferences.edit().clear().commit()
        NativeAdLoader.adRequested = false
        NativeAdLoader.adRequested2 = false
        NativeAdLoader.nativeAd = null
        NativeAdLoader.onboardingNativeAd = null
        InterstitialAdManager.reset()
    }

    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the launcher activity and lets the splash go on (consent and ads answer at once). */
    private fun start(): ActivityController<HomeActivity> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Test hosting until MainFragment is in the build: a destination whose class is missing shows a blank fragment.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        idle()
        controller.get().findViewById<View>(R.id.continueBtn).performClick()
        idle()
        return controller
    }

    private fun destination(activity: HomeActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.rootView) as NavHostFragment).navController.currentDestination!!.id

    private fun screen(activity: HomeActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.rootView)!!.childFragmentManager.fragments.first()

    private fun languageScreen(activity: HomeActivity) = screen(activity) as LanguageOnBoardingFragment

    @Test
    fun languageChosenOnOnboardingIsSavedAppliedAndTheOverlayStepFollows() {
        val activity = start().get()
        val language = languageScreen(activity)
        // No native ad loads: its container is hidden.
        assertEquals(View.GONE, language.binding.newNativeContainer.visibility)

        language.binding.languagesList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        language.binding.navigateNext.performClick()
        idle()

        assertEquals("fr", prefs.language)
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertTrue(prefs.preferences.getBoolean("show2ndOnBoarding", false))
        assertEquals(R.id.overlayPermissionFragment, destination(activity))
    }

    @Test
    fun languageSearchMatchesInAnyCase() {
        val language = languageScreen(start().get())
        language.binding.etLanguageSearch.setText("ENG")
        assertEquals(listOf("en"), language.languageAdapter.languages.map { (it as LanguageItem).code })
    }

    @Test
    fun backOnLanguageOnboardingStillClosesTheAppAfterAPause() {
        val controller = start()
        controller.pause().resume()
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun onboardingEndsAndTheNextStartGoesStraightToTheMainScreen() {
        var activity = start().get()
        languageScreen(activity).binding.navigateNext.performClick()
        idle()
        activity.findViewById<View>(R.id.maybeLater).performClick()
        idle()
        assertEquals(R.id.mainFragment, destination(activity))

        // The second start shows the second onboarding (feature selection); its Next ends onboarding.
        activity = start().get()
        assertEquals(R.id.onBoardFeatureSelectionFrag, destination(activity))
        // A chosen card stays with its feature when its view is reused for another one.
        val grid = activity.findViewById<RecyclerView>(R.id.featuresList)
        val card = grid.findViewHolderForAdapterPosition(0)!!
        card.itemView.performClick()
        grid.adapter!!.bindViewHolder(card, 1)
        assertFalse(card.itemView.isSelected)
        grid.adapter!!.bindViewHolder(card, 0)
        assertTrue(card.itemView.isSelected)
        activity.findViewById<View>(R.id.navigateNext).performClick()
        idle()
        assertEquals(R.id.mainFragment, destination(activity))

        assertEquals(R.id.mainFragment, destination(start().get()))
    }

    @Test
    fun grantingTheOverlayPermissionTurnsTheFloatingControlsOn() {
        runBlocking { settings.setToggleFloatingControls(false) }
        val activity = start().get()
        languageScreen(activity).binding.navigateNext.performClick()
        idle()
        activity.findViewById<View>(R.id.enableFloatingWidget).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()

        assertEquals(R.id.mainFragment, destination(activity))
        // The settings store writes on its own thread and hands back to the main looper.
        repeat(100) {
            if (runBlocking { settings.toggleFloatingControlsFlow.first() }) return
            idle(0)
            Thread.sleep(20)
        }
        throw AssertionError("floating controls still off")
    }

    @Test
    fun languageAppliedInSettingsIsTheOneChosenNotTheDeviceLanguage() {
        val activity = start().get()
        // Test hosting until MainFragment (whose inner graph holds languagesFragment) is in the build.
        val languages = LanguagesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, languages).commitNow()
        idle()
        val root = languages.requireView()

        // Row 1 is Español; the device language (en) is in the list too.
        root.findViewById<RecyclerView>(R.id.languagesList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        root.findViewById<View>(R.id.applySelectedLanguage).performClick()

        assertEquals("es", prefs.language)
        assertEquals("es", activity.resources.configuration.locales[0].language)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
