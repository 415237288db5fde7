/*
 * Opens the recordings tab of the real main screen over three generated files: b.mp4 of 9 s, a.mp4
 * of 5 s and c.mp4 of 2 s. The tests drive sorting, opening a row, multi-select delete and the row
 * menu. Each step waits through TestHost.waitFor until the visible titles match, since the list
 * fills only after background work posts back. The @After first settles pending settings writes,
 * then restores NAME / ASCENDING, so a sort chosen here does not carry into later tests.
 */
package com.ixvolix.newscreenrecorder.recording.recordingslist

import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.recordings.TestHost
import app.recordings.TestVideos
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import app.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import testing.SettingsStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shadows.media.ShadowMediaScannerConnection
import android.widget.EditText
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoListFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Created on first use; every test writes its files into this one folder.
     */
    private val dir = TestVideos.moviesDir("MyScreenRecordings")

    private fun openList(): Pair<TestHost, VideoListFragment> {
        for ((name, seconds) in listOf("b.mp4" to 9, "a.mp4" to 5, "c.mp4" to 2)) {
            // Each file gets its metadata registered, because a file whose size cannot be read is
            // left out of the list.
            TestVideos.registerMetadata(context, TestVideos.writeMp4(File(dir, name), seconds), seconds)
        }
        val host = TestHost.mainScreen(R.id.videoListFragment)
        // The recordings tab is the nav host's primary fragment once mainScreen has selected it.
        return host to host.host.childFragmentManager.primaryNavigationFragment as VideoListFragment
    }

    /** The store outlives the test: the sort goes back to its default once the dialog's writes are done. */
    @After
    fun resetSort() {
        SettingsStore.settle()
        // Runs after settle, so no write from the sort dialog can land after this reset.
        runBlocking { SettingsRepository(context).run { setSortBy("NAME"); setSortType("ASCENDING") } }
    }

    private fun rows(fragment: VideoListFragment): RecyclerView = fragment.requireView().findViewById(R.id.allVideos)

    /**
     * Only row views currently attached to the RecyclerView are read, in display order.
     */
    private fun titles(fragment: VideoListFragment) = rows(fragment).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun theSortDialogOrdersTheThreeRecordingsEachWay() {
        val (host, fragment) = openList()
        host.waitFor { titles(fragment).size == 3 }
        // The default order is by name, ascending.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), titles(fragment))

        fun sort(option: Int, direction: Int) {
            // a double tap opens the dialog once
            repeat(2) { fragment.requireView().findViewById<android.view.View>(R.id.applyFilter).performClick() }
            host.idle()
            // The dialog is the last DialogFragment in the nav host's child manager. Its own
            // applyFilter button is a different view from the list's button with the same id.
            val dialog = host.host.childFragmentManager.fragments.last { it is DialogFragment }.requireView()
            dialog.findViewById<RadioButton>(option).isChecked = true
            dialog.findViewById<android.view.View>(direction).performClick()
            dialog.findViewById<android.view.View>(R.id.applyFilter).performClick()
        }
        sort(R.id.nameOption, R.id.descendingOption)
        // The wait condition must differ from the previous order: name descending is the first
        // order to put c.mp4 first.
        host.waitFor { titles(fragment).firstOrNull() == "c.mp4" }
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), titles(fragment))
        sort(R.id.fileSizeOption, R.id.ascendingOption)
        // c.mp4 was already first, so the wait also requires a.mp4 second. By size the 2 s file is
        // smallest, then the 5 s, then the 9 s, since each second adds one 16-byte sample.
        host.waitFor { titles(fragment).firstOrNull() == "c.mp4" && titles(fragment)[1] == "a.mp4" }
        assertEquals(listOf("c.mp4", "a.mp4", "b.mp4"), titles(fragment))
    }

    @Test
    fun tappingARowOpensThePlayerOnItsFile() {
        val (host, fragment) = openList()
        host.waitFor { titles(fragment).size == 3 }
        // In the order a, b, c, row 1 is b.mp4; tapping it navigates to the player with that
        // file's path.
        rows(fragment).getChildAt(1).findViewById<android.view.View>(R.id.rootView).performClick()
        host.waitFor { host.nav.currentDestination?.id == R.id.playVideoFragment }
        assertEquals(File(dir, "b.mp4").path, host.nav.currentBackStackEntry?.arguments?.getString("video_path"))
    }

    @Test
    fun multiSelectDeleteRemovesOnlyTheSelectedFiles() {
        val (host, fragment) = openList()
        host.waitFor { titles(fragment) == listOf("a.mp4", "b.mp4", "c.mp4") }
        // The long click starts selection on a.mp4 and the plain click adds c.mp4; deleting then
        // leaves only b.mp4, in the list and on disk.
        rows(fragment).getChildAt(0).findViewById<android.view.View>(R.id.rootView).performLongClick()
        rows(fragment).getChildAt(2).findViewById<android.view.View>(R.id.rootView).performClick()
        // the main screen's delete button
        MainFragment.sharedData!!.showDeleteDialog()
        // tvYes confirms the dialog that showDeleteDialog opened.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvYes).performClick()
        host.waitFor { titles(fragment) == listOf("b.mp4") }
        assertEquals(listOf("b.mp4"), dir.list()!!.sorted())
    }

    @Test
    @Config(shadows = [ShadowMediaScannerConnection::class])
    fun theRowMenuRenamesAndDeletesInTheFolderAndOpensTheTrimmer() {
        // Installs the media scanner shadow, which raises the write-access request after a rename;
        // the test answers it with allow.
        ShadowMediaScannerConnection.install()
        val (host, fragment) = openList()
        host.waitFor { titles(fragment) == listOf("a.mp4", "b.mp4", "c.mp4") }
        fun menu(row: Int, item: Int) {
            // Taps the row's more button, then calls the popup's listener with the item at that
            // index: 1 opens the trimmer, 2 renames and 3 deletes, as the steps below show.
            rows(fragment).getChildAt(row).findViewById<android.view.View>(R.id.ivMoreOptions).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        }
        // Renames a.mp4 to d; the .mp4 extension is kept, giving d.mp4.
        menu(0, 2)
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.editText).setText("d")
            findViewById<android.view.View>(R.id.renameButton).performClick()
        }
        // Android 11+: the system asks for write access to the scanned file; the user allows it
        host.waitFor { shadowOf(host.activity).lastIntentSenderRequest != null }
        ShadowMediaScannerConnection.allow(host.activity)
        host.waitFor { titles(fragment) == listOf("b.mp4", "c.mp4", "d.mp4") }
        assertEquals(listOf("b.mp4", "c.mp4", "d.mp4"), dir.list()!!.sorted())

        // Row 1 of b, c, d is c.mp4, which the confirmation deletes.
        menu(1, 3)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvYes).performClick()
        host.waitFor { titles(fragment) == listOf("b.mp4", "d.mp4") }
        assertEquals(listOf("b.mp4", "d.mp4"), dir.list()!!.sorted())

        // Row 0 is b.mp4; trim opens the trimmer with its path under trim_video_path.
        menu(0, 1)
        host.waitFor { host.nav.currentDestination?.id == R.id.trimmerFragment }
        assertEquals(File(dir, "b.mp4").path, host.nav.currentBackStackEntry?.arguments?.getString("trim_video_path"))
    }
}
