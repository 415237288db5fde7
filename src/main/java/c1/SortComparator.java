/*
 * Casts both arguments to VideoItem on each call, and the kind fixed at construction picks the
 * field and direction. Descending kinds swap the arguments instead of negating the result.
 */
package c1;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import model.VideoItem;

/**
 * Orders the video list for app.recording.sort.SortBy*: kind 2/3 by date (timestamp) ascending /
 * descending, 4/5 by size in bytes, 6/7 by file name.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        VideoItem a = (VideoItem) first;
        VideoItem b = (VideoItem) second;
        switch (kind) {
            case 2:
                return Long.compare(a.timestamp, b.timestamp);
            case 3:
                return Long.compare(b.timestamp, a.timestamp);
            case 4:
                return Long.compare(a.sizeInBytes, b.sizeInBytes);
            case 5:
                return Long.compare(b.sizeInBytes, a.sizeInBytes);
            case 6:
                // compareValues places a null name before any non-null one.
                return ComparisonsKt.compareValues(a.name, b.name);
            default:
                // Kind 7 and any unlisted kind sort by name descending.
                return ComparisonsKt.compareValues(b.name, a.name);
        }
    }
}
