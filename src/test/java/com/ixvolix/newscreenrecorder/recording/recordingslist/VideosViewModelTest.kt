/*
 * Checks the recordings view model and its helpers against generated MP4s: the order for each sort
 * key and direction, dropping a file with unreadable size, the grid flag from the layout setting,
 * and the empty check per source. Settings are changed through the same SettingsRepository the
 * view model observes. names() polls the view model's list state until it has the expected shape,
 * since updates land only as the main looper is drained.
 */
package com.ixvolix.newscreenrecorder.recording.recordingslist

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import app.recordings.TestVideos
import app.recordings.RecordingsEmptyChecker
import app.recordings.TrimmedVideoStore
import app.recordings.VideosLocalDataSource
import app.recordings.setVideosLayoutType
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings.SettingsRepository
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel
import kotlinx.coroutines.runBlocking
import model.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = SettingsRepository(context)

    @Test
    fun recordingsComeSortedByTheChosenKeyEachWay() {
        // b is the largest and the oldest, c the newest
        val dir = TestVideos.moviesDir("MyScreenRecordings")
        // Worked orders: b.mp4 is 9 s at 1000, a.mp4 5 s at 2000, c.mp4 2 s at 3000. So date
        // ascending gives b, a, c and size ascending gives c, a, b.
        for ((name, seconds, modified) in listOf(Triple("b.mp4", 9, 1000L), Triple("a.mp4", 5, 2000L), Triple("c.mp4", 2, 3000L))) {
            val file = TestVideos.writeMp4(File(dir, name), seconds)
            // The modified time is set after the file is written, because writing would replace
            // it.
            file.setLastModified(modified)
            TestVideos.registerMetadata(context, file, seconds)
        }
        val vm = VideosViewModel(VideosLocalDataSource(context, 1), settings)

        // The default sort is name ascending.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), names(vm) { it.size == 3 })
        set("NAME", "DESCENDING")
        // Each ready check must fail on the previous order, or the old list would be returned
        // before the new sort lands: only name descending puts c first.
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), names(vm) { it.first() == "c.mp4" })
        set("DATE", "ASCENDING")
        assertEquals(listOf("b.mp4", "a.mp4", "c.mp4"), names(vm) { it.first() == "b.mp4" })
        set("FILE_SIZE", "DESCENDING")
        assertEquals(listOf("b.mp4", "a.mp4", "c.mp4"), names(vm) { it.last() == "c.mp4" && it.first() == "b.mp4" })
        set("FILE_SIZE", "ASCENDING")
        assertEquals(listOf("c.mp4", "a.mp4", "b.mp4"), names(vm) { it.first() == "c.mp4" })
    }

    @Test
    fun aRecordingWhoseSizeIsNoNumberIsLeftOutAndTheRestListed() {
        val dir = TestVideos.moviesDir("MyScreenRecordings")
        TestVideos.registerMetadata(context, TestVideos.writeMp4(File(dir, "good.mp4"), 2), 2)
        val bad = TestVideos.writeMp4(File(dir, "bad.mp4"), 2)
        // a width with no height
        val source = DataSource.toDataSource(context, Uri.fromFile(bad))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720")
        assertEquals(listOf("good.mp4"), runBlocking { VideosLocalDataSource(context, 1).loadVideos() as List<*> }.map { (it as VideoItem).name })
    }

    @Test
    fun gridFlagFollowsTheLayoutSettingAndARefreshLeavesItAlone() {
        runBlocking { settings.setVideosLayoutType(true) }
        val vm = VideosViewModel(VideosLocalDataSource(context, 1), settings)
        val states = mutableListOf<Boolean>()
        // Every emitted grid flag is recorded; the collector runs on viewModelScope and advances
        // as the main looper is drained below.
        vm.viewModelScope.launch { vm.uiState.collect { states.add(it.isGridLayout) } }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        vm.refreshVideos()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(states.last())
        // The state starts false and turns true from the stored setting; refreshVideos emits no
        // false, so the distinct values stay [false, true].
        assertEquals(listOf(false, true), states.distinct())
    }

    @Test
    fun emptyCheckerLooksAtTheFolderOfItsSource() = runBlocking {
        TestVideos.writeMp4(File(TestVideos.moviesDir("MyScreenRecordings"), "only-recording.mp4"), 2)
        // TrimmedRecordings is created but left empty.
        TestVideos.moviesDir("TrimmedRecordings")
        var trimmedEmpty: Boolean? = null
        var recordingsEmpty: Boolean? = null
        // Source 0 reports empty while the only recording sits in MyScreenRecordings; source 1
        // reports not empty.
        RecordingsEmptyChecker(TrimmedVideoStore(VideosLocalDataSource(context, 0))).invoke(FlowCollector { trimmedEmpty = it })
        RecordingsEmptyChecker(TrimmedVideoStore(VideosLocalDataSource(context, 1))).invoke(FlowCollector { recordingsEmpty = it })
        assertEquals(true, trimmedEmpty)
        assertFalse(recordingsEmpty!!)
    }

    /**
     * Both settings are written before it returns, so the next names() call waits for the new
     * sort.
     */
    private fun set(sortBy: String, sortType: String) = runBlocking {
        settings.setSortBy(sortBy)
        settings.setSortType(sortType)
    }

    // the list the Java sort chain wrote into the view model, once it looks as expected
    private fun names(vm: VideosViewModel, ready: (List<String>) -> Boolean): List<String> {
        // Reads the view model's list state up to 200 times, 20 ms apart. It returns as soon as
        // the list is non-empty and passes ready; otherwise it returns the last value seen, for
        // the assertion to report.
        var names = emptyList<String>()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            names = (vm.`videosState$delegate`.value as List<VideoItem>).map { it.name }
            if (names.isNotEmpty() && ready(names)) return names
            Thread.sleep(20)
        }
        return names
    }
}
