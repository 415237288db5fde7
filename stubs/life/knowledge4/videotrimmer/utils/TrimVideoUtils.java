/*
 * Stand-in for life.knowledge4:k4l-video-trimmer's TrimVideoUtils (not served by Maven Central):
 * cuts [startMs, endMs] out of an MP4 without re-encoding, with mp4parser (isoparser), starting on a
 * sync sample as the library does.
 */
package life.knowledge4.videotrimmer.utils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TrimVideoUtils {
    private TrimVideoUtils() {
    }

    public static void startTrim(File src, File dst, long startMs, long endMs) throws IOException {
        Movie movie = MovieCreator.build(src.getAbsolutePath());
        List<Track> tracks = movie.getTracks();
        movie.setTracks(new ArrayList<Track>());
        double start = startMs / 1000.0;
        // Unlike the library, which also moves the end forward to the next sync sample, the end is
        // left where it was chosen.
        double end = endMs / 1000.0;
        // the start moves back to the sync sample at or before it, as the library does
        for (Track track : tracks) {
            long[] sync = track.getSyncSamples();
            if (sync != null && sync.length > 0) {
                start = syncTimeBefore(track, start);
                break;
            }
        }
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            long timescale = track.getTrackMetaData().getTimescale();
            long first = -1;
            long last = durations.length;
            double time = 0;
            for (int i = 0; i < durations.length; i++) {
                if (first < 0 && time >= start) {
                    first = i;
                }
                if (time >= end) {
                    last = i;
                    break;
                }
                time += (double) durations[i] / timescale;
            }
            if (first < 0 || first >= last) {
                continue;
            }
            movie.addTrack(new AppendTrack(new CroppedTrack(track, first, last)));
        }
        if (movie.getTracks().isEmpty()) {
            throw new IOException("nothing to keep between " + startMs + " and " + endMs + " ms");
        }
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Container out = new DefaultMp4Builder().build(movie);
        try (FileOutputStream fos = new FileOutputStream(dst)) {
            out.writeContainer(fos.getChannel());
        }
    }

    private static double syncTimeBefore(Track track, double cut) {
        long[] durations = track.getSampleDurations();
        long[] sync = track.getSyncSamples();
        long timescale = track.getTrackMetaData().getTimescale();
        double time = 0;
        double found = 0;
        int s = 0;
        for (int i = 0; i < durations.length && s < sync.length && time <= cut; i++) {
            if (sync[s] == i + 1) {
                found = time;
                s++;
            }
            time += (double) durations[i] / timescale;
        }
        return found;
    }
}
