package com.ixvolix.newscreenrecorder.trimming

import android.widget.Button
import android.widget.SeekBar
import androidx.core.os.bundleOf
import app.recordings.TestHost
import app.recordings.TestVideos
import com.ixvolix.newscreenrecorder.trimming.trimmer.ui.TrimmerFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import app.recordings.TrimmedVideoStore
import app.recordings.VideosLocalDataSource
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.viewmodel.TrimmedVideoViewModel
import life.knowledge4.videotrimmer.K4LVideoTrimmer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrimmerFragmentTest {

    @Test
    fun trimmingAShortRecordingWritesAShorterFileIntoTrimmedRecordings() {
        val context = RuntimeEnvironment.getApplication()
        val recording = TestVideos.writeMp4(File(TestVideos.moviesDir("MyScreenRecordings"), "recording-1.mp4"), 10)
        TestVideos.registerMetadata(context, recording, 10)
        val host = TestHost()

        // the list's trim action: navigate(R.id.trimmerFragment, {"trim_video_path": path})
        val fragment = host.open(R.id.trimmerFragment, bundleOf("trim_video_path" to recording.path))
        assertTrue(fragment is TrimmerFragment)
        val trimmer = fragment.requireView().findViewById<K4LVideoTrimmer>(R.id.timeLine)
        trimmer.findViewWithTag<SeekBar>("start").progress = 4000
        trimmer.findViewWithTag<SeekBar>("end").progress = 8000
        trimmer.findViewWithTag<Button>("save").performClick()

        val trimmedDir = TestVideos.moviesDir("TrimmedRecordings")
        host.waitFor { host.nav.currentDestination?.id == TestHost.START }
        val trimmed = trimmedDir.listFiles()!!.single()
        val seconds = TestVideos.durationSeconds(trimmed)
        assertTrue("trimmed length $seconds", seconds in 3.0..5.0)
        assertEquals(TestHost.START, host.nav.currentDestination?.id)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(trimmed.path))

        // the trimmed list (its view model, as TrimVideoFragment builds it) shows the new file
        TestVideos.registerMetadata(context, trimmed, 4)
        val trimmedList = TrimmedVideoViewModel(TrimmedVideoStore(VideosLocalDataSource(context, 0)), SettingsRepository(context))
        host.waitFor { trimmedList.filteredVideos.value.isNotEmpty() }
        assertEquals(listOf(trimmed.path), trimmedList.filteredVideos.value.map { it.path })
    }
}
