/*
 * Opens PlayVideoFragment through TestHost with the arguments the recordings list sends, for a
 * 3-second MP4 in MyScreenRecordings. It then checks the player's media, the title, the requested
 * orientation, the player's recovery across stop and restart, and the back arrow.
 */
package com.ixvolix.newscreenrecorder.recording

import org.junit.After
import testing.SettingsStore
import android.content.pm.ActivityInfo
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import app.recordings.TestHost
import app.recordings.TestVideos
import com.google.android.exoplayer2.Player
import com.ixvolix.newscreenrecorder.recording.videoplay.ui.PlayVideoFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayVideoFragmentTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    @Test
    fun playOpensThePlayerOnTheFileInTheListsOrientation() {
        val context = RuntimeEnvironment.getApplication()
        val file = TestVideos.writeMp4(File(TestVideos.moviesDir("MyScreenRecordings"), "recording-2.mp4"), 3)
        val host = TestHost()

        // what the list sends: the path and the localized orientation the list stores
        val fragment = host.open(
            R.id.playVideoFragment,
            bundleOf("video_path" to file.path, "video_orientation" to context.getString(R.string.portrait))
        ) as PlayVideoFragment

        val player = fragment.player!!
        assertEquals(Uri.fromFile(file), player.currentMediaItem?.localConfiguration?.uri)
        assertEquals(file.name, fragment.requireView().findViewById<TextView>(R.id.videoTitle).text.toString())
        // The portrait string passed in becomes a portrait request on the hosting activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.activity.requestedOrientation)

        // leaving the app stops the player; coming back prepares it again
        host.controller!!.pause().stop()
        host.controller!!.restart().start().resume()
        host.idle()
        // After coming back the player has been prepared again, so its state is no longer
        // STATE_IDLE.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)

        // the back arrow leaves the player
        fragment.requireView().findViewById<android.view.View>(R.id.navigateBack).performClick()
        host.idle()
        // START is the empty start page, so leaving the player lands there.
        assertEquals(TestHost.START, host.nav.currentDestination?.id)
    }
}
