/*
 * Suspending source: each call returns one complete list of the folder's videos.
 */
package datasource

import model.VideoItem

/** Loads the videos of one folder (app.recordings.VideosLocalDataSource). */
interface VideoDataSource {
    suspend fun loadVideos(): List<VideoItem>
}
