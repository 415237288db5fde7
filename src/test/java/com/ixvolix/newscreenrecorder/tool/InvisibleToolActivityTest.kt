/*
 * Taps the brush checkbox in a new InvisibleToolActivity and reads the next service intent the
 * application started. The action sent depends on whether ActivityManager lists BrushService as
 * running: START when it is not, STOP once a running entry is faked.
 */
package com.ixvolix.newscreenrecorder.tool

import org.junit.After
import testing.SettingsStore
import android.app.ActivityManager
import android.content.ComponentName
import android.widget.CheckBox
import com.ixvolix.newscreenrecorder.tool.service.BrushService
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InvisibleToolActivityTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    /**
     * Builds a new activity on each call, so the second tap sees the updated running-service list;
     * checks the target class and returns the action.
     */
    private fun tapBrushBox(): String? {
        val activity = Robolectric.buildActivity(InvisibleToolActivity::class.java).setup().get()
        activity.findViewById<CheckBox>(R.id.cbBrush).performClick()
        // nextStartedService removes the intent from the shadow's queue, so each call reads the
        // latest start.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(BrushService::class.java.name, started.component!!.className)
        return started.action
    }

    @Test
    fun brushBoxStartsTheBrushAndASecondTapStopsIt() {
        assertEquals("START", tapBrushBox())

        // The device now lists the brush service as running.
        val app = RuntimeEnvironment.getApplication()
        val running = ActivityManager.RunningServiceInfo()
        running.service = ComponentName(app, BrushService::class.java)
        // After this, ActivityManager's running-service list holds just this entry.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        assertEquals("STOP", tapBrushBox())
    }
}
