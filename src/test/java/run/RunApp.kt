/*
 * Launches the app from its manifest and reports what it shows, for a person to inspect rather
 * than to assert. The launcher intent supplies the activity class. The activity is set up and the
 * main looper runs for the given time, then the fragment tree, the visible texts and a drawing of
 * the window are output in that order. NATIVE graphics mode makes the drawing produce real pixels.
 */
package run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android would: the manifest's application, then the activity its launcher
 * intent names. Lets it run for -Drun.seconds (default 15), prints the screen (the destination of
 * each navigation host, the visible texts) and writes target/app-screen.png.
 * Run: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The component comes from the manifest's launcher entry; !! fails the run when the app
        // declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Advances the main looper's clock by run.seconds, running every task that falls due
        // within that time.
        ShadowLooper.idleMainLooper(System.getProperty("run.seconds", "15").toLong(), java.util.concurrent.TimeUnit.SECONDS)

        println("application: ${app.javaClass.name}")
        println("activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) printDestinations(activity.supportFragmentManager.fragments, "")
        println("visible texts:")
        texts(activity.window.decorView).forEach { println("  $it") }

        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so each side is at least 1 pixel when the
        // window was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/app-screen.png")
        // PNG is lossless, so the quality 100 has no effect; the path is relative to the working
        // directory.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${out.absolutePath}")
    }

    /**
     * Walks the fragment tree depth first, two more spaces of indent per level. A NavHostFragment
     * prints its current destination's resource entry name and label, or null and an empty label
     * when it has no destination.
     */
    private fun printDestinations(fragments: List<Fragment>, indent: String) {
        for (fragment in fragments) {
            if (fragment is NavHostFragment) {
                val destination = fragment.navController.currentDestination
                println("${indent}destination: ${destination?.let { fragment.resources.getResourceEntryName(it.id) }} (${destination?.label ?: ""})")
            }
            printDestinations(fragment.childFragmentManager.fragments, "$indent  ")
        }
    }

    /**
     * Collects the non-blank text of each shown TextView (buttons included) in depth-first order;
     * a view that is not shown skips its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
