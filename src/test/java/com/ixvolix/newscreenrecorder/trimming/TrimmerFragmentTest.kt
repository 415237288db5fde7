/*
 * Drives the trimming flow under Robolectric. A recording is written into the recordings folder
 * and its metadata registered. The trimmed tab's empty-list button opens it in the trimmer, the
 * two seek bars pick a span, and Save writes the cut. The test then checks that the trimmed folder
 * holds exactly one file of about 4 seconds, that a toast names its path, that the bottom
 * navigation is visible again and that the trimmed list shows the file by name.
 */
package com.ixvolix.newscreenrecorder.trimming

import org.junit.After
import testing.SettingsStore
import android.widget.Button
import android.widget.SeekBar
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recordings.TestHost
import app.recordings.TestVideos
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.ixvolix.newscreenrecorder.trimming.trimmer.ui.TrimmerFragment
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import life.knowledge4.videotrimmer.K4LVideoTrimmer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TrimmerFragmentTest {
    // The app's settings edits finish before the next test (testing/SettingsStore says why).
    @After
    fun settleSettings() = SettingsStore.settle()


    @Test
    fun trimmingFromTheTrimmedTabWritesAShorterFileThatTheTrimmedListShows() {
        val context = RuntimeEnvironment.getApplication()
        val recording = TestVideos.writeMp4(File(TestVideos.moviesDir("MyScreenRecordings"), "recording-1.mp4"), 10)
        TestVideos.registerMetadata(context, recording, 10)
        // the tab opens only a recording above 1 KB: a trailing "free" box brings it to a real size
        FileOutputStream(recording, true).use { it.write(ByteBuffer.allocate(1024).putInt(1024).put("free".toByteArray()).array()) }
        // The box just appended is 1024 bytes. Its header is the size 1024, big-endian as
        // ByteBuffer writes by default, then the type "free", so an MP4 reader skips the
        // zero-filled rest.
        val host = TestHost.mainScreen(R.id.trimVideoFragment)
        // A function, not a value: navigation replaces the primary fragment, so each step reads
        // the current screen afresh.
        fun screen() = host.host.childFragmentManager.primaryNavigationFragment!!

        // the empty trimmed list's button opens the newest recording in the trimmer
        screen().requireView().findViewById<View>(R.id.recordOrTrim).performClick()
        host.waitFor { screen() is TrimmerFragment }
        val trimmer = screen().requireView().findViewById<K4LVideoTrimmer>(R.id.timeLine)
        // The bars are set 4000 apart. The saved file is later checked to last 3 to 5 seconds,
        // that is 4 with a second's margin either way.
        trimmer.findViewWithTag<SeekBar>("start").progress = 4000
        trimmer.findViewWithTag<SeekBar>("end").progress = 8000
        // the cut is named by the second it is saved at (MP4_<time>.mp4); the list reads its metadata
        val trimmedDir = TestVideos.moviesDir("TrimmedRecordings")
        val now = System.currentTimeMillis()
        // The save may land in the same second as now or the next one, so metadata is registered
        // under both possible names before Save is clicked.
        for (t in listOf(now, now + 1000)) {
            // Locale.US keeps the digits ASCII whatever the default locale is, so the name matches
            // the one the save produces.
            val name = "MP4_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(t)) + ".mp4"
            TestVideos.registerMetadata(context, File(trimmedDir, name), 4)
        }
        trimmer.findViewWithTag<Button>("save").performClick()

        host.waitFor { screen() is TrimVideoFragment }
        // the bottom navigation is to show again
        assertTrue(MainFragment.instance!!.bottomNavigationViewModel.visibilityFlow.value)
        // single() fails unless exactly one file is in the trimmed folder after the save.
        val trimmed = trimmedDir.listFiles()!!.single()
        val seconds = TestVideos.durationSeconds(trimmed)
        assertTrue("trimmed length $seconds", seconds in 3.0..5.0)
        // The toast's text ends with the full path of the file that was written.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(trimmed.path))

        // back on the trimmed list, which shows the new file
        val rows = screen().requireView().findViewById<RecyclerView>(R.id.solroRaList)
        // The list fills asynchronously, so the test waits until it has exactly one row.
        host.waitFor { rows.childCount == 1 }
        assertEquals(trimmed.name, rows.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }
}
