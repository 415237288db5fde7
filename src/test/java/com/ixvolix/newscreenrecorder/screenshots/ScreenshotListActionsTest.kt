/*
 * Exercises the screenshot list as reached from the main screen. openList writes small files into
 * Pictures/MyScreenShots, installs the media scanner shadow, opens screenshotFragment through
 * TestHost and waits until the adapter shows the names sorted. Each test acts on rows by their
 * on-screen index, through a click, a long click for multi-select, the row's popup menu or the
 * main screen's shared actions. It then checks both the adapter's titles and the folder on disk.
 * After confirming a rename or delete, the tests call ShadowMediaScannerConnection.allow before
 * waiting for the list to catch up.
 */
package com.ixvolix.newscreenrecorder.screenshots

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ads.InterstitialAdManager
import app.recordings.TestHost
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.ixvolix.newscreenrecorder.screenshots.screenshotsview.ImageFragment
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.After
import app.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import shadows.media.ShadowMediaScannerConnection
import testing.SettingsStore
import java.io.File
import java.time.Duration

/** The screenshot list's actions from the app's start (Android 15: delete and rename ask the system). */
@RunWith(RobolectricTestRunner::class)
// a screen tall enough for the three rows
@Config(shadows = [ShadowMediaScannerConnection::class], qualifiers = "h800dp")
class ScreenshotListActionsTest {
    /**
     * Files are written straight into this folder, and folderNames reads it back, so the tests
     * check the disk as well as the adapter.
     */
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots")

    /** The store outlives the test: the layout goes back to the list once the switch's write is done. */
    @After
    fun resetLayout() {
        // The delete test assigns InterstitialAdManager.interstitialAd directly, so the manager is
        // reset here rather than left holding that object for later tests.
        InterstitialAdManager.reset()
        AppConfig.appOpenAllowed = true
        SettingsStore.settle()
        runBlocking { SettingsRepository(RuntimeEnvironment.getApplication()).setSsLayoutType(false) }
    }

    // b, a and c (or names) in the folder; the list shows them by name
    private fun openList(names: List<String> = listOf("b.png", "a.png", "c.png")): Pair<TestHost, ScreenshotFragment> {
        folder.mkdirs()
        // as on the device, Pictures lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(folder.parentFile!!.parentFile!!.toPath())
        // Ten zero bytes each: the tests check only names and paths, never the image content.
        for (name in names) File(folder, name).writeBytes(ByteArray(10))
        ShadowMediaScannerConnection.install()
        val host = TestHost.mainScreen(R.id.screenshotFragment)
        val fragment = host.host.childFragmentManager.primaryNavigationFragment as ScreenshotFragment
        // Waits until the adapter lists the names sorted, so b, a, c shows as a, b, c; titles
        // stays null until the adapter exists, which never matches.
        host.waitFor { titles(fragment) == names.sorted() }
        return host to fragment
    }

    /**
     * getChildAt counts laid-out views, not adapter positions, so index 0 is the first visible
     * row, which is the first name in sorted order when the list opens.
     */
    private fun row(fragment: ScreenshotFragment, index: Int): View =
        fragment.requireView().findViewById<RecyclerView>(R.id.screenshotsList).getChildAt(index)

    private fun titles(fragment: ScreenshotFragment) = fragment.adapter?.items?.map { it.name }

    private fun menu(host: TestHost, fragment: ScreenshotFragment, index: Int, title: Int) {
        row(fragment, index).findViewById<View>(R.id.ivMoreOptions).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item is picked by its shown title, read from the same string resource; first throws
        // if the menu has no such item.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == host.activity.getString(title) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    private fun folderNames() = folder.list()!!.sorted()

    @Test
    fun tappingAScreenshotOpensTheViewerOnIt() {
        val (host, fragment) = openList()
        // Row 1 is b.png after sorting, so the viewer's current page must hold its path.
        row(fragment, 1).performClick()
        host.waitFor { host.nav.currentDestination?.id == R.id.imageFragment }
        val viewer = host.host.childFragmentManager.primaryNavigationFragment as ImageFragment
        val pager = viewer.requireView().findViewById<ViewPager>(R.id.imagePager)
        assertEquals(File(folder, "b.png").path, viewer.imagePaths[pager.currentItem])
    }

    @Test
    fun shareSendsTheScannedScreenshot() {
        val (host, fragment) = openList()
        menu(host, fragment, 0, R.string.share)
        host.idle()
        // The started activity wraps the send intent in EXTRA_INTENT, so the action and the stream
        // are read from the inner intent.
        val send = shadowOf(host.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun multiSelectSharesTheSelectedScreenshots() {
        val (host, fragment) = openList()
        row(fragment, 0).performLongClick()
        // The long click selects row 0 and this click adds row 2, so a.png and c.png give the two
        // URIs expected below.
        row(fragment, 2).performClick()
        // the main screen's share button
        MainFragment.sharedData!!.shareSelectedVideos()
        val send = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.filterNotNull().size)
    }

    @Test
    fun aLongPressWhileTheListUpdatesSelectsNothing() {
        val (_, fragment) = openList()
        val row = row(fragment, 0)
        // the rows have no position until the list's next layout
        fragment.adapter!!.notifyDataSetChanged()
        // True means the long click was consumed, while the empty selection below shows that it
        // chose nothing.
        assertTrue(row.performLongClick())
        assertTrue(fragment.adapter!!.selectedItems.isEmpty())
    }

    @Test
    fun theLayoutSwitchShowsTheScreenshotsAsCards() {
        val (host, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.switchLayout).performClick()
        // The switch's value goes through the settings store off the main thread, so the grid flag
        // is polled.
        host.waitFor { fragment.adapter?.isGridView == true }
        assertTrue(row(fragment, 0) is CardView)
    }

    @Test
    fun renameChangesTheFolder() {
        val (host, fragment) = openList()
        menu(host, fragment, 0, R.string.rename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText("renamed")
        dialog.findViewById<View>(R.id.renameButton).performClick()
        host.idle()
        ShadowMediaScannerConnection.allow(host.activity)
        // Renaming a.png to renamed yields renamed.png, which now sorts after b and c both in the
        // list and on disk.
        host.waitFor { titles(fragment) == listOf("b.png", "c.png", "renamed.png") }
        assertEquals(listOf("b.png", "c.png", "renamed.png"), folderNames())
    }

    @Test
    fun deleteRemovesTheFileFromTheFolder() {
        val (host, fragment) = openList()
        // the ads stand-in never fills: this interstitial, held as if loaded, makes an impression when shown
        InterstitialAdManager.interstitialAd = object : InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
            // show() fires onAdImpression at once, through whichever callback the app set before
            // showing the ad.
            override fun show(activity: Activity) = callback!!.onAdImpression()
        }
        menu(host, fragment, 0, R.string.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        host.idle()
        ShadowMediaScannerConnection.allow(host.activity)
        host.waitFor { titles(fragment) == listOf("b.png", "c.png") }
        assertEquals(listOf("b.png", "c.png"), folderNames())
        // the delete's interstitial: its impression is logged under the placement the delete gives (none)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The private events field is read by reflection to see the entries logged so far.
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }
            .get(FirebaseAnalytics.getInstance(host.activity)) as List<*>
        assertTrue(events.any { (it as android.util.Pair<*, *>).first == "" })
    }

    @Test
    fun multiSelectDeletesOnlyTheSelectedScreenshots() {
        val (host, fragment) = openList(listOf("b.png", "a.png", "c.png", "d.png", "e.png"))
        fun delete(first: Int, vararg more: Int) {
            row(fragment, first).performLongClick()
            for (index in more) row(fragment, index).performClick()
            // the main screen's delete button
            MainFragment.sharedData!!.showDeleteDialog()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
            host.idle()
            ShadowMediaScannerConnection.allow(host.activity)
        }
        // b and c: not the first row
        delete(1, 2)
        host.waitFor { titles(fragment) == listOf("a.png", "d.png", "e.png") }
        assertEquals(listOf("a.png", "d.png", "e.png"), folderNames())
        // then all three left, in the same visit
        delete(0, 1, 2)
        assertEquals(listOf<String>(), folderNames())
    }
}
