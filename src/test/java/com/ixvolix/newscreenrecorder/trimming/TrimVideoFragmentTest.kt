/*
 * Tests the trimmed-videos list, which reads the TrimmedRecordings movies folder. openList writes
 * three mp4 files of 9, 5 and 2 seconds, registers their metadata and opens the main screen on the
 * trim tab. Loading runs in the background, so every check goes through TestHost.waitFor. The
 * tests cover the sort dialog, the layout switch, opening the player, popup rename and delete, and
 * multi-select delete, where the system delete request is first denied and then allowed.
 * resetSettings puts back name-ascending sorting and the layout flag that later tests expect.
 */
package com.ixvolix.newscreenrecorder.trimming

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recordings.TestHost
import app.recordings.TestVideos
import app.recordings.setSolroRaLayoutType
import app.recordings.setTrimmedSortBy
import app.recordings.setTrimmedSortType
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import testing.SettingsStore
import shadows.media.ShadowMediaScannerConnection
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrimVideoFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every file the tests write, rename or delete lives in this folder, and it is compared with
     * the list's titles.
     */
    private val dir = TestVideos.moviesDir("TrimmedRecordings")

    private fun openList(): Pair<TestHost, TrimVideoFragment> {
        // Written as b 9 s, a 5 s, c 2 s, so name order a, b, c differs from writing order.
        for ((name, seconds) in listOf("b.mp4" to 9, "a.mp4" to 5, "c.mp4" to 2)) {
            TestVideos.registerMetadata(context, TestVideos.writeMp4(File(dir, name), seconds), seconds)
        }
        val host = TestHost.mainScreen(R.id.trimVideoFragment)
        return host to host.host.childFragmentManager.primaryNavigationFragment as TrimVideoFragment
    }

    @After
    fun resetSettings() {
        SettingsStore.settle()
        // Restores sort by NAME, ASCENDING and the layout flag false after the store's pending
        // writes finish.
        runBlocking { SettingsRepository(context).run { setTrimmedSortBy("NAME"); setTrimmedSortType("ASCENDING"); setSolroRaLayoutType(false) } }
    }

    private fun rows(fragment: TrimVideoFragment): RecyclerView = fragment.requireView().findViewById(R.id.solroRaList)

    /**
     * Reads titles only from attached child views, so it returns just the rows laid out so far.
     */
    private fun titles(fragment: TrimVideoFragment) = rows(fragment).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun theSortDialogAndTheLayoutSwitchReorderAndRelayTheList() {
        val (host, fragment) = openList()
        // With sort by NAME ascending, the list reads a, b, c.
        host.waitFor { titles(fragment) == listOf("a.mp4", "b.mp4", "c.mp4") }
        fragment.requireView().findViewById<View>(R.id.applyFilter).performClick()
        host.idle()
        // The sort dialog is the last DialogFragment in the nav host's child manager.
        val dialog = host.host.childFragmentManager.fragments.last { it is DialogFragment }.requireView()
        dialog.findViewById<RadioButton>(R.id.sortByFileSize).isChecked = true
        dialog.findViewById<View>(R.id.buttonSortDescending).performClick()
        dialog.findViewById<View>(R.id.applyFilter).performClick()
        // File size descending gives b, a, c; this expects the written sizes to follow the 9, 5
        // and 2 second lengths.
        host.waitFor { titles(fragment) == listOf("b.mp4", "a.mp4", "c.mp4") }
        assertEquals(listOf("b.mp4", "a.mp4", "c.mp4"), titles(fragment))
        // opened again, the dialog shows the stored key
        fragment.requireView().findViewById<View>(R.id.applyFilter).performClick()
        host.idle()
        val again = host.host.childFragmentManager.fragments.last { it is DialogFragment }.requireView()
        // The reopened dialog loads the stored sort key asynchronously, so the radio button is
        // waited for.
        host.waitFor { again.findViewById<RadioButton>(R.id.sortByFileSize).isChecked }
        assertTrue(again.findViewById<RadioButton>(R.id.sortByFileSize).isChecked)
        again.findViewById<View>(R.id.applyFilter).performClick()

        fragment.requireView().findViewById<View>(R.id.switchLayout).performClick()
        // Waits until the grid layout manager is set and all three rows are laid out again.
        host.waitFor { rows(fragment).layoutManager is GridLayoutManager && titles(fragment).size == 3 }
        assertEquals(true, rows(fragment).layoutManager is GridLayoutManager)
    }

    @Test
    fun theListsOwnDeleteRequestDeniedSaysSo() {
        val (host, fragment) = openList()
        // nothing in the app launches this request yet: the test does, then the user denies it
        fragment.activityLauncher.launch(IntentSenderRequest.Builder(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)).build())
        // The request code is taken from the last intent-sender request, so the denial reaches the
        // fragment's launcher.
        host.activity.activityResultRegistry.dispatchResult(shadowOf(host.activity).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, Intent())
        assertEquals(context.getString(R.string.action_denied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingARowOpensThePlayerOnItsFile() {
        val (host, fragment) = openList()
        host.waitFor { titles(fragment).size == 3 }
        // Under name order, child 1 is b.mp4, so the player must get b.mp4's path in "video_path".
        rows(fragment).getChildAt(1).findViewById<View>(R.id.rootView).performClick()
        host.waitFor { host.nav.currentDestination?.id == R.id.playVideoFragment }
        assertEquals(File(dir, "b.mp4").path, host.nav.currentBackStackEntry?.arguments?.getString("video_path"))
    }

    @Test
    @Config(shadows = [ShadowMediaScannerConnection::class])
    fun renameDeleteAndSelectAllDeleteChangeTheFolder() {
        ShadowMediaScannerConnection.install()
        val (host, fragment) = openList()
        host.waitFor { titles(fragment) == listOf("a.mp4", "b.mp4", "c.mp4") }
        // Opens a row's popup and triggers the item at that index; this test uses index 2 for
        // rename and 3 for delete.
        fun menu(row: Int, item: Int) {
            rows(fragment).getChildAt(row).findViewById<View>(R.id.ivMoreOptions).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        }
        // Row 0 is a.mp4; renaming it to "d" should give d.mp4.
        menu(0, 2)
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.editText).setText("d")
            findViewById<View>(R.id.renameButton).performClick()
        }
        // The rename goes through a system request; once it is issued, d.mp4's metadata is
        // registered and the media scan is allowed.
        host.waitFor { shadowOf(host.activity).lastIntentSenderRequest != null }
        TestVideos.registerMetadata(context, File(dir, "d.mp4"), 5)
        ShadowMediaScannerConnection.allow(host.activity)
        // After the rename, name order is b, c, d, and the folder holds the same three files.
        host.waitFor { titles(fragment) == listOf("b.mp4", "c.mp4", "d.mp4") }
        assertEquals(listOf("b.mp4", "c.mp4", "d.mp4"), dir.list()!!.sorted())

        // Row 0 is now b.mp4; confirming delete removes it from both the list and the folder.
        menu(0, 3)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        host.waitFor { titles(fragment) == listOf("c.mp4", "d.mp4") }
        assertEquals(listOf("c.mp4", "d.mp4"), dir.list()!!.sorted())

        // select all on the main screen, then its delete button; the system's delete request is denied
        val renameRequest = shadowOf(host.activity).lastIntentSenderRequest
        // A long click puts the list into selection mode.
        rows(fragment).getChildAt(0).findViewById<View>(R.id.rootView).performLongClick()
        val main = MainFragment.instance!!.binding
        // The pressed state makes the click on the select-all box count as the user's own.
        main.cbSelected.isPressed = true
        main.cbSelected.performClick()
        main.cbSelected.isPressed = false // the finger lifts
        main.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        // A request object different from the rename's means the delete request has been issued.
        host.waitFor { shadowOf(host.activity).lastIntentSenderRequest !== renameRequest }
        val denied = shadowOf(host.activity).lastIntentSenderRequest
        host.activity.activityResultRegistry.dispatchResult(denied.requestCode, Activity.RESULT_CANCELED, Intent())
        // c unselected, delete again: the request, allowed, names d alone
        rows(fragment).getChildAt(0).findViewById<View>(R.id.rootView).performClick()
        main.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        host.waitFor { shadowOf(host.activity).lastIntentSenderRequest !== denied }
        ShadowMediaScannerConnection.allow(host.activity)
        // Only c.mp4 is left, in both the list and the folder.
        host.waitFor { titles(fragment) == listOf("c.mp4") }
        assertEquals(listOf("c.mp4"), dir.list()!!.toList())
    }
}
