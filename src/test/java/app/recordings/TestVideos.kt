/*
 * Produces MP4 files that parse as real containers, and registers the answers Robolectric's
 * MediaMetadataRetriever shadow gives for them, since that shadow reads nothing from the file.
 * writeMp4 builds a one-track Movie from SecondsTrack and writes it with mp4parser, and
 * durationSeconds reads such a file back. registerMetadata should get the same seconds, width and
 * height as writeMp4, so that what the app reads through the retriever matches the file on disk.
 */
package app.recordings

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import com.coremedia.iso.boxes.SampleDescriptionBox
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry
import com.googlecode.mp4parser.authoring.AbstractTrack
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Sample
import com.googlecode.mp4parser.authoring.SampleImpl
import com.googlecode.mp4parser.authoring.TrackMetaData
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/** Writes small real MP4 files (one video track of 1-second samples) and plays the device's metadata reader for them. */
object TestVideos {
    /**
     * Creates the folder under the public Movies directory if it is absent; an existing folder is
     * left as it is.
     */
    fun moviesDir(folder: String): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), folder).apply { mkdirs() }

    fun writeMp4(file: File, seconds: Int, width: Int = 720, height: Int = 1280): File {
        val movie = Movie()
        movie.addTrack(SecondsTrack(seconds, width, height))
        file.parentFile?.mkdirs()
        // The file grows with seconds, because every sample is 16 bytes: a 2-second file is
        // smaller than a 9-second one, which the sort-by-size tests rely on.
        FileOutputStream(file).use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
        return file
    }

    /** Length of an MP4 in seconds, read back with mp4parser. */
    fun durationSeconds(file: File): Double {
        val track = MovieCreator.build(file.absolutePath).tracks.first()
        // Sum of sample durations over the timescale: 3 samples of 1000 at timescale 1000 give
        // 3000 / 1000 = 3.0.
        return track.sampleDurations.sum().toDouble() / track.trackMetaData.timescale
    }

    /** What MediaMetadataRetriever answers for this file (under each Uri form the app uses). */
    fun registerMetadata(context: Context, file: File, seconds: Int, width: Int = 720, height: Int = 1280) {
        val sources = listOf(
            DataSource.toDataSource(context, Uri.fromFile(file)),
            DataSource.toDataSource(context, Uri.parse(file.path)),
        )
        for (source in sources) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000).toString())
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width.toString())
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height.toString())
        }
    }

    private class SecondsTrack(private val seconds: Int, width: Int, height: Int) : AbstractTrack("test") {
        private val meta = TrackMetaData().apply {
            // A timescale of 1000 makes each sample of 1000 units last exactly one second.
            timescale = 1000
            this.width = width.toDouble()
            this.height = height.toDouble()
        }
        private val description = SampleDescriptionBox().apply {
            addBox(VisualSampleEntry("avc1").apply {
                this.width = width
                this.height = height
            })
        }

        override fun getSampleDescriptionBox() = description
        override fun getSampleDurations() = LongArray(seconds) { 1000L }
        override fun getTrackMetaData() = meta
        /**
         * "vide" is the MP4 handler type of a video track.
         */
        override fun getHandler() = "vide"
        /**
         * Each sample is 16 bytes, where byte i of sample n is n + i, so no two samples are alike.
         */
        override fun getSamples(): List<Sample> = List(seconds) { SampleImpl(ByteBuffer.wrap(ByteArray(16) { i -> (it + i).toByte() })) }
        /**
         * Every other sample, counted from 1, is a sync sample: 3 seconds give size (3 + 1) / 2 =
         * 2, that is samples 1 and 3.
         */
        override fun getSyncSamples() = LongArray((seconds + 1) / 2) { 1L + 2 * it }
        override fun close() {}
    }
}
