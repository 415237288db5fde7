/*
 * Covers the screenshot path through CoreSsActivity and ScreenShotService. The first test starts
 * the activity from the trigger intent and accepts the shadow consent dialog. It then runs the
 * service from the START intent the activity sent and checks the saved PNG's size against the
 * display's real metrics, along with its centre colour. It follows on through the preview: the
 * screenshots tab must list the new file beside two seeded ones, and a tap on the preview's first
 * picture must open the viewer on it. The second test seeds a file and ScreenShotService.outputDir
 * directly and checks that the preview's delete removes the file and finishes.
 */
package com.ixvolix.newscreenrecorder.screenshots

import org.junit.After
import testing.SettingsStore
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.display.DisplayManager
import android.os.Environment
import android.os.Looper
import android.util.DisplayMetrics
import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity
import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService
import com.ixvolix.newscreenrecorder.screenshots.screenshotsview.ImageFragment
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.shared.HomeActivity
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.recordings.TestHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shadows.projection.ShadowMediaProjection
import shadows.projection.ShadowMediaProjectionManager

/**
 * NATIVE graphics keeps real pixels, so the saved bitmap's size and centre colour can be read
 * back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMediaProjectionManager::class, ShadowMediaProjection::class])
class ScreenshotCaptureTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    @Test
    fun screenshotFromATriggerLandsAsAPngOfTheScreenAndOpensThePreview() {
        val app = RuntimeEnvironment.getApplication()
        // Other files in the folder mean the tab's count reaches three only once the new shot is
        // listed. The regex below skips them when finding the shot.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots")
        // two other screenshots
        for (name in listOf("chat-with-anna.png", "zoo 2024.png")) File(folder.apply { mkdirs() }, name).writeBytes(ByteArray(10))
        // The intent the overlay, the notification and the floating menu send.
        val trigger = Intent().setClassName(app.packageName, "com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // setup() takes the activity through create, start and resume, during which it asks for
        // projection consent.
        val activity = Robolectric.buildActivity(CoreSsActivity::class.java, trigger).setup().get()

        // The user accepts the system's consent dialog.
        val consent = shadowOf(activity).nextStartedActivityForResult
        // Proves the request went to the projection manager's consent component rather than some
        // other activity.
        assertEquals(ShadowMediaProjectionManager.CONSENT_DIALOG, consent.intent.component)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        // 150 ms of looper time lets the result handler run, and the activity finishes without
        // capturing in its own process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertTrue(activity.isFinishing)

        val start = shadowOf(app).nextStartedService
        assertEquals("START", start.action)
        // The service is started by hand from the intent the activity sent. idle() then runs the
        // work it posted to the main thread, including the save.
        Robolectric.buildService(ScreenShotService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val shot = folder.listFiles()!!.single { it.name.matches(Regex("myscreenshot_\\d+\\.png")) }
        val bytes = shot.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Real metrics cover the whole display, so the saved bitmap must match its full width and
        // height.
        val screen = DisplayMetrics().also { app.getSystemService(DisplayManager::class.java).getDisplay(0).getRealMetrics(it) }
        assertEquals(screen.widthPixels, bitmap.width)
        assertEquals(screen.heightPixels, bitmap.height)
        assertEquals(ShadowMediaProjection.SCREEN_COLOR, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))

        val preview = shadowOf(app).nextStartedActivity
        assertEquals(InvisibleScreenshotActivity::class.java.name, preview.component!!.className)
        assertEquals(shot.path, preview.getStringExtra("ssFilePath"))

        // the app's screenshots tab lists the three by name; a tap on the preview's picture opens the viewer on it
        val host = TestHost.mainScreen(R.id.screenshotFragment)
        // Three items means the two seeded files plus the new shot.
        host.waitFor { (host.host.childFragmentManager.primaryNavigationFragment as ScreenshotFragment).adapter?.items?.size == 3 }
        val previewScreen = Robolectric.buildActivity(InvisibleScreenshotActivity::class.java, preview).setup().get()
        // The click on the first picture starts HomeActivity. That activity is built from the
        // started intent so it can navigate to the viewer.
        previewScreen.findViewById<RecyclerView>(R.id.screenshotPreviewList).getChildAt(0).performClick()
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(previewScreen).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = MainFragment.instance!!.navHostFragment.childFragmentManager.primaryNavigationFragment as ImageFragment
        // The pager's current item indexes imagePaths and must point at the saved file.
        assertEquals(shot.path, viewer.imagePaths[viewer.requireView().findViewById<ViewPager>(R.id.imagePager).currentItem])
    }

    @Test
    fun previewDeleteRemovesTheScreenshotJustTaken() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots")
        val shot = File(folder.apply { mkdirs() }, "myscreenshot_1.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // What the frame listener leaves for the preview.
        ScreenShotService.outputDir = shot
        val intent = Intent(app, InvisibleScreenshotActivity::class.java).putExtra("ssFilePath", shot.path)
        val preview = Robolectric.buildActivity(InvisibleScreenshotActivity::class.java, intent).setup().get()

        // No looper idling follows the click, so both the deletion and finish() happen during the
        // click itself.
        preview.deleteScreenShot.performClick()

        assertFalse(shot.exists())
        assertTrue(preview.isFinishing)
    }
}
