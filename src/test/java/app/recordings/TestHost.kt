/*
 * Puts the screens of the main screen's inner graph under a NavHostFragment, so tests reach them
 * through navigate(id, args) as the app does. The public constructor builds a themed plain
 * activity; the private one attaches the host, adds an empty start page and sets the graph.
 * mainScreen instead wraps the nav host that the real app start builds. After each action, callers
 * drain the main looper with idle or waitFor, because fragment transactions and posted work run
 * only when that looper is idled.
 */
package app.recordings

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.ixvolix.newscreenrecorder.shared.StartTest
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Hosts the screens of the main screen's inner graph (main_nav_graph, as R.xml: aapt v1 has no navigation type) in a plain
 * activity, the way MainFragment's NavHost does, starting on an empty page so that the screen under
 * test is reached with navigate(id, args) as the program does.
 */
class TestHost(val activity: FragmentActivity, val host: NavHostFragment) {
    /**
     * Read on each access, since host.navController is usable only once host has been attached by
     * the commit in the private constructor.
     */
    val nav: NavController get() = host.navController

    /** Drives the plain activity's lifecycle (null on the app's own activity). */
    var controller: ActivityController<FragmentActivity>? = null

    /** A plain activity with the inner graph, starting on an empty page. */
    constructor() : this(
        // the app's theme, as the launcher activity has it
        Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_ScreenRecorder) }.setup(),
    )

    private constructor(controller: ActivityController<FragmentActivity>) : this(controller.get(), NavHostFragment()) {
        this.controller = controller
        // commitNow attaches the host at once, so its navController exists before the graph is
        // inflated below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = nav.navInflater.inflate(R.xml.main_nav_graph)
        val start = FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
        // START is not part of main_nav_graph. The plain Fragment destination added here gives the
        // graph an empty start page, so no screen under test is created until open navigates to
        // it.
        start.id = START
        start.setClassName(Fragment::class.java.name)
        graph.addDestination(start)
        // The start destination must be set before nav.graph is assigned, because assigning the
        // graph navigates to its start straight away.
        graph.setStartDestination(START)
        nav.graph = graph
        idle()
    }

    /**
     * Navigates, drains the looper so the fragment transaction runs, then returns the fragment the
     * navigator made primary, which is the screen just opened; the !! throws if nothing was shown.
     */
    fun open(id: Int, args: Bundle): Fragment {
        nav.navigate(id, args)
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets background work post back to the main thread until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        // Up to 200 rounds with a 20 ms sleep each, about 4 s in all. On timeout it returns
        // without failing, so the caller's next assertion reports the problem.
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        idle()
    }

    companion object {
        const val START = 0x7f7f0001

        /** The app from its start (onboarding done), on the main screen's [tab]. */
        fun mainScreen(tab: Int): TestHost {
            val starter = StartTest()
            val activity = starter.start(onboardingPending = false, overlayGranted = true)
            starter.tapContinue(activity)
            // The app's own activity drives this host, so controller stays null here.
            val main = MainFragment.instance!!
            main.binding.bottomNavigationView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            return TestHost(activity, main.navHostFragment)
        }
    }
}
