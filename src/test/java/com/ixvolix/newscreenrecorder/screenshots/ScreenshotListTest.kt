/*
 * Checks that the screenshot view model's list follows each sort key and direction chosen in
 * ScreenshotSortingOptionsDialog. Three files get distinct sizes and modification times, so every
 * key gives a different order. A view model built over the repository and the settings starts on
 * name ascending. Each pass opens a fresh dialog on a HomeActivity, checks it opens on the
 * previously saved key, applies a new key and direction, and polls the view model until its list
 * matches. It then waits for the dialog to close before the next pass, and the last pass restores
 * name ascending.
 */
package com.ixvolix.newscreenrecorder.screenshots

import org.junit.After
import testing.SettingsStore
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.ui.ScreenshotSortingOptionsDialog
import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ScreenshotRepository
import java.io.File

/** The screenshot list's folder, sorted each way chosen in the sort dialog. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotListTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    /**
     * A getter, so each use reads the application Robolectric currently provides.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theListShowsTheFolderInTheOrderChosenInTheSortDialog() {
        // b is the largest and the oldest, c the smallest and the newest
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots").apply { mkdirs() }
        // Size ascending gives c(100), a(200), b(300), and date ascending gives b(1000), a(2000),
        // c(3000). Name order is a, b, c.
        for ((name, size, modified) in listOf(Triple("b.png", 300, 1000L), Triple("a.png", 200, 2000L), Triple("c.png", 100, 3000L))) {
            File(folder, name).apply { writeBytes(ByteArray(size)) }.setLastModified(modified)
        }
        val vm = ScreenshotViewModel(ScreenshotRepository(), SettingsRepository(app))
        // Before any dialog is shown, the view model lists by name ascending.
        assertEquals(listOf("a.png", "b.png", "c.png"), names(vm) { it.size == 3 })

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var previous: Int? = null
        // Each entry pairs a key radio and a direction button with the order the list must then
        // show.
        for ((choice, expected) in listOf(
            Pair(R.id.sortByName to R.id.buttonSortDescending, listOf("c.png", "b.png", "a.png")),
            Pair(R.id.sortByDate to R.id.buttonSortAscending, listOf("b.png", "a.png", "c.png")),
            Pair(R.id.sortByDate to R.id.buttonSortDescending, listOf("c.png", "a.png", "b.png")),
            Pair(R.id.sortByFileSize to R.id.buttonSortAscending, listOf("c.png", "a.png", "b.png")),
            Pair(R.id.sortByFileSize to R.id.buttonSortDescending, listOf("b.png", "a.png", "c.png")),
            Pair(R.id.sortByName to R.id.buttonSortAscending, listOf("a.png", "b.png", "c.png")),
        )) {
            val dialog = ScreenshotSortingOptionsDialog()
            dialog.show(activity.supportFragmentManager, null)
            idle()
            val view = dialog.requireView()
            // the dialog opens on the stored key (name is the layout's unchecked default)
            val stored = previous
            // Name is unchecked by default in the layout, so its restore cannot be seen and is
            // skipped. The first pass has nothing stored yet.
            if (stored != null && stored != R.id.sortByName) {
                // Polls up to 200 times, 20 ms apart, until the stored key's radio shows as
                // checked.
                repeat(200) { if (!view.findViewById<RadioButton>(stored).isChecked) { idle(); Thread.sleep(20) } }
                assertTrue(view.findViewById<RadioButton>(stored).isChecked)
            }
            previous = choice.first
            view.findViewById<View>(choice.first).performClick()
            view.findViewById<View>(choice.second).performClick()
            view.findViewById<View>(R.id.applyFilter).performClick()
            // names returns as soon as the list equals expected. After 200 tries it returns the
            // last list, so assertEquals shows what was actually sorted.
            assertEquals(expected, names(vm) { it == expected })
            // the dialog closes once its choice is saved; only then can the user open it again
            repeat(200) { if (dialog.isAdded) { idle(); Thread.sleep(20) } }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // the sorted list the view model hands the screen, once it looks as expected
    private fun names(vm: ScreenshotViewModel, ready: (List<String>) -> Boolean): List<String> {
        var names = emptyList<String>()
        // Idles and re-reads selectedFilter up to 200 times, 20 ms apart. An empty list is never
        // accepted, so an emission made before the files load is skipped.
        repeat(200) {
            idle()
            names = vm.selectedFilter.value.map { it.name }
            if (names.isNotEmpty() && ready(names)) return names
            Thread.sleep(20)
        }
        return names
    }
}
