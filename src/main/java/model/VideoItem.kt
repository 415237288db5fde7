package model

/**
 * One video file of a list (recordings or trimmed), filled by app.recordings.VideosLocalDataSource:
 * path and name of the file, formatted size and duration, raw size, last-modified time, localized
 * orientation and the pixel size. Rename changes name and path in place.
 */
data class VideoItem(
    @JvmField var path: String = "",
    @JvmField var name: String = "",
    @JvmField var size: String = "",
    @JvmField var sizeInBytes: Long = 0L,
    @JvmField var duration: String = "",
    @JvmField var details: String? = null,
    @JvmField var orientation: String? = null,
    @JvmField var timestamp: Long = 0L,
    @JvmField var width: String? = null,
    @JvmField var height: String? = null,
)
