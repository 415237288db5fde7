/*
 * Runs the brush screenshot path under Robolectric with the media projection classes shadowed. The
 * first test starts BrushService, clicks its screenshot button, builds ScreenshotActivity from the
 * intent that click started and grants consent. It then pumps the main looper until the activity
 * finishes and checks the saved PNG, its centre pixel and the preview intent. The second test
 * refuses consent and checks the stop request sent to ScreenShotService. Native graphics mode lets
 * the saved file decode into real pixels.
 */
package com.ixvolix.newscreenrecorder.screenshots

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.view.View
import com.ixvolix.newscreenrecorder.screenshots.core.ScreenshotActivity
import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService
import com.ixvolix.newscreenrecorder.tool.service.BrushService
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import shadows.projection.ShadowMediaProjection
import shadows.projection.ShadowMediaProjectionManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMediaProjectionManager::class, ShadowMediaProjection::class])
class BrushScreenshotTest {

    @Test
    fun brushScreenshotButtonSavesThePngInTheScreenshotFolderAndOpensThePreview() {
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(BrushService::class.java, Intent(app, BrushService::class.java).setAction("START"))
            .create().startCommand(0, 1).get()
        service.canvasLayoutView!!.findViewById<View>(R.id.brushScreenshot).performClick()

        // Built from the intent the button click started; setup() runs onCreate, which starts
        // ScreenShotService and launches the consent request read on the next line.
        val activity = Robolectric.buildActivity(ScreenshotActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val consent = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK with a non-null Intent passes the launcher's check, so capture is posted 100
        // ms later on the main looper.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        // The frame arrives and is saved on background threads; the result comes back on the main thread.
        for (i in 0 until 100) {
            // Each pass moves the main looper on by 150 ms, so the first pass already covers the
            // 100 ms delay. The real 20 ms sleep gives the capture and save threads time to post
            // back, for at most 100 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        // single() fails unless the save left exactly one file, and listFiles() returns null if
        // the folder was never made.
        val shot = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots").listFiles()!!.single()
        assertTrue(shot.name.matches(Regex("myscreenshot_\\d+\\.png")))
        val bitmap = BitmapFactory.decodeFile(shot.path)
        assertEquals(ShadowMediaProjection.SCREEN_COLOR, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(InvisibleScreenshotActivity::class.java.name, preview.component!!.className)
        assertEquals(shot.path, preview.getStringExtra("ssFilePath"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedConsentStopsTheScreenshotService() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenshotActivity::class.java).setup().get()
        // The start made in onCreate is cleared, so the next started service below can only come
        // from the refusal branch.
        shadowOf(app).clearStartedServices()
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)

        val stop = shadowOf(app).nextStartedService
        assertEquals(ScreenShotService::class.java.name, stop.component!!.className)
        assertEquals("STOP", stop.action)
        assertTrue(activity.isFinishing)
    }
}
