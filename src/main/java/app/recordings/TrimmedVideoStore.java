/*
 * Holds a video data source, the TrimmedRecordings folder under the public Movies directory, a
 * video list that starts as Kotlin's shared empty list, and a cache time that starts far below
 * zero.
 */
package app.recordings;

import android.os.Environment;

import datasource.VideoDataSource;

import java.io.File;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TrimmedVideoStore implements VideoStore {
    public final VideoDataSource source;
    public final File trimmedDir;
    public List<model.VideoItem> videos;
    public long cacheTime;

    public TrimmedVideoStore(VideosLocalDataSource source) {
        this.source = source;
        this.trimmedDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString()
                + File.separator + "TrimmedRecordings");
        this.videos = EmptyList.INSTANCE;
        this.cacheTime = Integer.MIN_VALUE;
    }
}
