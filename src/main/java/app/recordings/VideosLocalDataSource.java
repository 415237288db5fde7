/*
 * Lists the video files of one folder under the public Movies directory as VideoItem objects: mode
 * 0 reads TrimmedRecordings, and any other mode reads MyScreenRecordings. loadVideos picks the
 * branch and clears the shared synchronized list. It then reads each file's name, sizes, path and
 * modified time, and asks MediaMetadataRetriever for duration, width and height to derive an
 * orientation and a clock-style duration. Only files with a positive whole-number duration are
 * added. The list is refilled on every call, and each call returns a new copy with repeated paths
 * dropped.
 */
package app.recordings;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import datasource.VideoDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;

import logging.AdLogger;

import model.VideoItem;

public final class VideosLocalDataSource implements VideoDataSource {
    public final Context context;
    /**
     * Chooses the folder in loadVideos: 0 for TrimmedRecordings, anything else for
     * MyScreenRecordings; it is fixed at construction.
     */
    public final int mode;
    /**
     * Working list shared by loads; every clear and add happens inside a synchronized block on the
     * list itself, and callers receive copies rather than this list.
     */
    public final List videos;

    public VideosLocalDataSource(Context context, int i) {
        this.mode = i;
        // Both branches store the same values, so the mode only matters later in loadVideos.
        switch (i) {
            case 0:
                this.context = context;
                this.videos = Collections.synchronizedList(new ArrayList());
                return;
            default:
                this.context = context;
                this.videos = Collections.synchronizedList(new ArrayList());
                return;
        }
    }

    /**
     * Mode 0 scan of TrimmedRecordings. Any exception while reading one file's metadata, including
     * setDataSource failing or a width with no parseable height, is printed and skips just that
     * file. A missing, unlistable or empty folder leaves the cleared list empty, and an empty copy
     * is returned.
     */
    private final ArrayList loadSolroRa() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString()
                + File.separator + "TrimmedRecordings");
        // listFiles is read before the existence check and is null when the folder does not exist
        // or cannot be listed.
        File[] listFiles = file.listFiles();
        synchronized (this.videos) {
            // Clearing first drops the previous load's items, so a vanished folder yields an empty
            // result.
            this.videos.clear();
        }
        if (file.exists() && listFiles != null && listFiles.length != 0) {
            for (File file2 : listFiles) {
                VideoItem videoItem = new VideoItem();
                String name = file2.getName();
                videoItem.name = name;
                String formatShortFileSize = Formatter.formatShortFileSize(this.context, file2.length());
                videoItem.size = formatShortFileSize;
                String path = file2.getPath();
                videoItem.path = path;
                videoItem.timestamp = file2.lastModified();
                // the raw size too, so the trimmed list can be sorted by size
                videoItem.sizeInBytes = file2.length();
                String str = null;
                Integer num = null;
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(this.context, Uri.fromFile(file2));
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String extractMetadata2 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String extractMetadata3 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    // Released before any parsing, so a parse failure further down does not leave
                    // the retriever open.
                    mediaMetadataRetriever.release();
                    // Narrower than tall counts as portrait; unknown width defaults to portrait
                    if (extractMetadata2 != null) {
                        // Only a strictly smaller width gives portrait, so 1080 by 1920 is
                        // portrait while 1920 by 1080 and 1080 by 1080 are both landscape.
                        str = Integer.parseInt(extractMetadata2) < Integer.parseInt(extractMetadata3) ? this.context.getResources().getString(R.string.portrait) : this.context.getResources().getString(R.string.landscape);
                    } else {
                        str = this.context.getResources().getString(R.string.portrait);
                    }
                    videoItem.orientation = str;
                    try {
                        // Worked example: 3725000 ms gives hours 1, minutes 62 mod 60 = 2 and
                        // seconds 5000/1000 = 5, so "01:02:05"; 125000 ms has no hours and gives
                        // "02:05".
                        int duration = Integer.parseInt(extractMetadata);
                        int hours = duration / 3600000;
                        int minutes = duration / 60000 % 60;
                        int seconds = duration % 60000 / 1000;
                        if (hours > 0) {
                            str = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        } else {
                            str = String.format("%02d:%02d", minutes, seconds);
                        }
                    } catch (Exception unused) {
                        // A null or non-numeric duration lands here, but such a file is still left
                        // out: the parse below either throws or leaves num null.
                        str = "00:00:00";
                    }
                    videoItem.duration = str;
                    if (extractMetadata2 != null) {
                        videoItem.width = extractMetadata2;
                    }
                    if (extractMetadata3 != null) {
                        videoItem.height = extractMetadata3;
                    }
                    if (extractMetadata != null) {
                        // A duration that does not fit an int, such as one above 2147483647 ms,
                        // throws here, and the outer catch skips the file.
                        num = Integer.valueOf(Integer.parseInt(extractMetadata));
                    }
                    if (num != null && num.intValue() > 0) {
                        List list = this.videos;
                        synchronized (list) {
                            this.videos.add(videoItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        List list2 = this.videos;
        ArrayList arrayList;
        synchronized (list2) {
            List list3 = this.videos;
            // HashSet.add returns false for a path already seen, so the copy keeps list order and
            // the first item for each path. The copy is taken under the list lock, so adds cannot
            // interleave with it.
            HashSet hashSet = new HashSet();
            arrayList = new ArrayList();
            // Keep only the first entry for each path
            for (Object obj : list3) {
                if (hashSet.add(((VideoItem) obj).path)) {
                    arrayList.add(obj);
                }
            }
        }
        return arrayList;
    }

    /**
     * Mode 0 delegates to the trimmed-folder scan. Every other value scans MyScreenRecordings
     * inline, building items the same way but handling each failing step separately instead of
     * wrapping all the metadata work in one try.
     */
    public final ArrayList loadVideos(Continuation continuation) {
        int i = this.mode;
        Context context = this.context;
        final List list = this.videos;
        switch (i) {
            case 0:
                return loadSolroRa();
            default:
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString()
                        + File.separator + "MyScreenRecordings");
                File[] listFiles = file.listFiles();
                synchronized (list) {
                    list.clear();
                }
                // There is no separate empty-folder test here; the loop simply runs zero times.
                if (file.exists() && listFiles != null) {
                    for (File file2 : listFiles) {
                        VideoItem videoItem = new VideoItem();
                        String name = file2.getName();
                        videoItem.name = name;
                        videoItem.size = "" + Formatter.formatShortFileSize(context, file2.length());
                        String path = file2.getPath();
                        videoItem.path = path;
                        videoItem.timestamp = file2.lastModified();
                        videoItem.sizeInBytes = file2.length();
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        // A setDataSource failure is only logged, and the extract calls below
                        // still run on the unset retriever. A size or duration that is no number
                        // skips the file.
                        try {
                            mediaMetadataRetriever.setDataSource(context, Uri.fromFile(file2));
                        } catch (Exception e) {
                            Log.i("VideosLocalDataSource", "setDataSourceException: " + e.getMessage());
                        }
                        String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        String extractMetadata2 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String extractMetadata3 = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String orientation;
                        if (extractMetadata2 != null) {
                            try {
                                // A width with a missing or non-numeric height throws
                                // NumberFormatException here; the retriever is released and the
                                // file skipped.
                                orientation = Integer.parseInt(extractMetadata2) < Integer.parseInt(extractMetadata3) ? context.getResources().getString(R.string.portrait) : context.getResources().getString(R.string.landscape);
                            } catch (NumberFormatException e) {
                                try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                                continue;
                            }
                        } else {
                            orientation = context.getResources().getString(R.string.portrait);
                        }
                        videoItem.orientation = orientation;
                        // Released once the orientation is known; the width, height and duration
                        // strings read earlier stay usable.
                        try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                        String str = null;
                        try {
                            // Same arithmetic as mode 0: for example 59999 ms gives minutes 0 and
                            // seconds 59999/1000 = 59, so "00:59".
                            int parseInt = Integer.parseInt(extractMetadata);
                            AdLogger.log(this, "videoDuration = " + parseInt);
                            int hours = parseInt / 3600000;
                            int minutes = parseInt / 60000 % 60;
                            int seconds = parseInt % 60000 / 1000;
                            if (hours > 0) {
                                str = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                            } else {
                                str = String.format("%02d:%02d", minutes, seconds);
                            }
                        } catch (Exception unused) {
                            str = "00:00:00";
                        }
                        videoItem.duration = str;
                        if (extractMetadata2 != null) {
                            videoItem.width = extractMetadata2;
                        }
                        if (extractMetadata3 != null) {
                            videoItem.height = extractMetadata3;
                        }
                        Integer num = null;
                        if (extractMetadata != null) {
                            try {
                                num = Integer.valueOf(Integer.parseInt(extractMetadata));
                            } catch (NumberFormatException e) {
                                // An unparseable duration skips the file directly. A null duration
                                // leaves num null, so that file is left out too.
                                continue;
                            }
                        }
                        if (num != null && num.intValue() > 0) {
                            List list2 = this.videos;
                            synchronized (list2) {
                                this.videos.add(videoItem);
                            }
                        }
                    }
                }
                try {
                    List list3 = this.videos;
                    ArrayList arrayList;
                    synchronized (list3) {
                        List list4 = this.videos;
                        final HashSet hashSet = new HashSet();
                        arrayList = new ArrayList();
                        // Keep only the first entry for each path
                        for (Object obj : list4) {
                            if (hashSet.add(((VideoItem) obj).path)) {
                                arrayList.add(obj);
                            }
                        }
                    }
                    return arrayList;
                } catch (Exception unused2) {
                    return new ArrayList();
                }
        }
    }
}
