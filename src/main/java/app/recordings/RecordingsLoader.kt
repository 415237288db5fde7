/*
 * Emits the cached video list, reloading from the source only when the trimmed folder's
 * modification time exceeds the stored cache time.
 */
package app.recordings

import kotlinx.coroutines.flow.FlowCollector
import model.VideoItem

class RecordingsLoader(
    private val cache: TrimmedVideoStore
) {
    suspend operator fun invoke(collector: FlowCollector<List<VideoItem>>) {
        if (cache.cacheTime < cache.trimmedDir.lastModified()) {
            cache.cacheTime = cache.trimmedDir.lastModified()
            cache.videos = cache.source.loadVideos()
        }
        collector.emit(cache.videos)
    }
}
