/*
 * Drives the recordings list under Robolectric. With one recording file and the counter at 1, it
 * opens the row in the player, presses back and waits for the list to add FirstVideoDoneFragment.
 * The teardown restores the counter and the list's static flag, which would otherwise carry over
 * into later tests.
 */
package app.feedback

import testing.SettingsStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recordings.TestHost
import app.recordings.TestVideos
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceAccess
import java.io.File

/** The recordings list's feedback dialog after the first recording, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FeedbackDialogsTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()

    private val context = RuntimeEnvironment.getApplication()

    /** The preferences object and the list's flags outlive the test. */
    @After
    fun reset() {
        // Puts the counter back to its default of 0, so that a later test starts with no recording
        // counted.
        PreferenceAccess.getInstance(context).counter = 0
        VideoListFragment.showFirstFeedback = false
    }

    @Test
    fun backFromThePlayerAfterTheFirstRecordingShowsTheFeedbackDialog() {
        // Creates one file in the recordings folder, plus its metadata, so the list shows exactly
        // one row.
        val file = TestVideos.writeMp4(File(TestVideos.moviesDir("MyScreenRecordings"), "recording-1.mp4"), 3)
        TestVideos.registerMetadata(context, file, 3)
        // Counts one recording as started from the consent screen.
        PreferenceAccess.getInstance(context).counter = 1
        val host = TestHost.mainScreen(R.id.videoListFragment)
        val list = host.host.childFragmentManager.primaryNavigationFragment as VideoListFragment
        val rows = { list.requireView().findViewById<RecyclerView>(R.id.allVideos) }
        // The list loads asynchronously, so waitFor polls until the single row is bound.
        host.waitFor { rows().childCount == 1 }
        rows().getChildAt(0).findViewById<View>(R.id.rootView).performClick()
        host.waitFor { host.nav.currentDestination?.id == R.id.playVideoFragment }

        // Back pops the player and returns to the list.
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.waitFor { list.childFragmentManager.findFragmentByTag("FirstVideoDoneFragment") != null }
        // The tag alone isn't enough; the fragment under that tag must be a
        // FirstVideoDoneFragment.
        assertTrue(list.childFragmentManager.findFragmentByTag("FirstVideoDoneFragment") is FirstVideoDoneFragment)
    }
}
