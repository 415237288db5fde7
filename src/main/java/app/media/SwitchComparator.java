/*
 * Packs many unrelated orderings into one Comparator class, selected by a kind fixed at
 * construction, so sorting code can create an ordering by number. compare casts both arguments to
 * the type that kind expects, then either compares fields directly or delegates to a static
 * comparison method. Case 17 builds a chained comparison from further instances of this class with
 * kinds 19 to 24. A kind without a case, such as 9 or any value above 28, falls to the default
 * file ordering.
 */
package app.media;

import android.util.Size;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Comparator whose ordering is chosen by {@code kind}.
public final class SwitchComparator implements Comparator
{
    /**
     * Fixed per instance; a mismatch between kind and the argument types shows up as a
     * ClassCastException in compare.
     */
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final int kind = this.kind;
        final int n = 0;
        switch (kind) {
            default: {
                // Newest first: the arguments are swapped, so a file modified later sorts before
                // an older one.
                return Long.compare(((File)o2).lastModified(), ((File)o).lastModified());
            }

            case 28: {
                final layout.LayoutItem item = (layout.LayoutItem)o;
                final layout.LayoutItem item2 = (layout.LayoutItem)o2;
                return Float.compare(item.weight, item2.weight);
            }

            case 27: {
                final layout.LayoutItem item = (layout.LayoutItem)o;
                final layout.LayoutItem item2 = (layout.LayoutItem)o2;
                // Ascending by position; for example, positions 3 and 7 give -4.
                return item.position - item2.position;
            }

            case 26: {
                final sorting.RankedEntry entry = (sorting.RankedEntry)o;
                final sorting.RankedEntry entry2 = (sorting.RankedEntry)o2;
                int n2;
                // Descending by count, then by key and by label in reverse natural order; ties on
                // all three give 0.
                if ((n2 = Integer.compare(entry2.count, entry.count)) == 0 && (n2 = entry2.key.compareTo(entry.key)) == 0) {
                    n2 = entry2.label.compareTo(entry.label);
                }
                return n2;
            }

            case 25: {
                final sorting.RankedEntry entry = (sorting.RankedEntry)o;
                final sorting.RankedEntry entry2 = (sorting.RankedEntry)o2;
                int n3;
                // Descending by weight, but ties fall back to key and then label in ascending
                // natural order, unlike kind 26.
                if ((n3 = Integer.compare(entry2.weight, entry.weight)) == 0 && (n3 = entry.key.compareTo(entry2.key)) == 0) {
                    n3 = entry.label.compareTo(entry2.label);
                }
                return n3;
            }

            case 24: {
                // Kinds 22 to 24 share the size comparison and kinds 19 to 21 share the quality
                // comparison, so case 17 can use separate instances for picking and comparing.
                return trackselect.VideoTrackCandidate.compareBySize((trackselect.VideoTrackCandidate)o, (trackselect.VideoTrackCandidate)o2);
            }

            case 23: {
                return trackselect.VideoTrackCandidate.compareBySize((trackselect.VideoTrackCandidate)o, (trackselect.VideoTrackCandidate)o2);
            }

            case 22: {
                return trackselect.VideoTrackCandidate.compareBySize((trackselect.VideoTrackCandidate)o, (trackselect.VideoTrackCandidate)o2);
            }

            case 21: {
                return trackselect.VideoTrackCandidate.compareByQuality((trackselect.VideoTrackCandidate)o, (trackselect.VideoTrackCandidate)o2);
            }

            case 20: {
                return trackselect.VideoTrackCandidate.compareByQuality((trackselect.VideoTrackCandidate)o, (trackselect.VideoTrackCandidate)o2);
            }

            case 19: {
                return trackselect.VideoTrackCandidate.compareByQuality((trackselect.VideoTrackCandidate)o, (trackselect.VideoTrackCandidate)o2);
            }

            case 18: {
                final List list = (List)o;
                final List list2 = (List)o2;
                // Both lists must be non-empty, since Collections.max throws on an empty list; the
                // lists are ordered by their largest elements.
                return ((trackselect.AudioTrackCandidate)Collections.max(list)).compareWith((trackselect.AudioTrackCandidate)Collections.max(list2));
            }

            case 17: {
                final List list3 = (List)o;
                final List list4 = (List)o2;
                final trackselect.VideoTrackCandidate best = (trackselect.VideoTrackCandidate)Collections.max(list3, new SwitchComparator(19));
                final trackselect.VideoTrackCandidate best2 = (trackselect.VideoTrackCandidate)Collections.max(list4, new SwitchComparator(20));
                // Lists compare first by the quality of their best candidate, then by length with
                // the longer list comparing greater, then by the size comparison of each list's
                // largest candidate by size.
                return ordering.CompareChain.start(new SwitchComparator(21).compare(best, best2)).compare(list3.size(), list4.size()).compareUsing((trackselect.VideoTrackCandidate)Collections.max(list3, new SwitchComparator(22)), (trackselect.VideoTrackCandidate)Collections.max(list4, new SwitchComparator(23)), new SwitchComparator(24)).result();
            }

            case 16: {
                final List list5 = (List)o;
                // Only the first element of each list is compared, so both lists must be
                // non-empty.
                return ((trackselect.TrackCandidate)list5.get(0)).compareWith((trackselect.TrackCandidate)((List)o2).get(0));
            }

            case 15: {
                final Integer n4 = (Integer)o;
                final Integer n5 = (Integer)o2;
                final ordering.OrderRule order = trackselect.SelectionRules.DEFAULT_ORDER;
                // Every pair compares equal, so a stable sort keeps the input order.
                return 0;
            }

            case 14: {
                final Integer n6 = (Integer)o;
                final Integer n7 = (Integer)o2;
                final ordering.OrderRule order = trackselect.SelectionRules.DEFAULT_ORDER;
                // -1 sorts before every other value; for example, (-1, 5) gives -1, (3, -1) gives
                // 1 and (3, 5) gives -2.
                if (n6 == -1) {
                    return (n7 != -1) ? -1 : 0;
                }
                if (n7 == -1) {
                    return 1;
                }
                return n6 - n7;
            }

            case 13: {
                // Operands are swapped, so higher priority sorts first.
                return ((app.callbacks3.PriorityCallback)o2).priority - ((app.callbacks3.PriorityCallback)o).priority;
            }

            case 12: {
                final timeline.TimelineEvent event = (timeline.TimelineEvent)o;
                final timeline.TimelineEvent event2 = (timeline.TimelineEvent)o2;
                // Ascending by time, compared as longs.
                return Long.compare(event.time, event2.time);
            }

            case 11: {
                final timeline.TimelineEntry entry = (timeline.TimelineEntry)o;
                final timeline.TimelineEntry entry2 = (timeline.TimelineEntry)o2;
                // Ascending by the rank of each entry's source.
                return Integer.compare(entry.source.rank, entry2.source.rank);
            }

            case 10: {
                final ranking.ScoredItem item = (ranking.ScoredItem)o;
                // Descending by score, because the second argument's score is compared first.
                return Integer.compare(((ranking.ScoredItem)o2).score, item.score);
            }

            case 8: {
                return ((String)o).compareToIgnoreCase((String)o2);
            }

            // Kinds 7 down to 3 pass the arguments unchanged to static comparison methods.
            case 7: {
                return com.applovin.impl.sdk.utils.w_2.d((String)o, (String)o2);
            }

            case 6: {
                return com.applovin.exoplayer2.j.c_2.c((Integer)o, (Integer)o2);
            }

            case 5: {
                return com.applovin.exoplayer2.j.c_2.e((Integer)o, (Integer)o2);
            }

            case 4: {
                return com.applovin.exoplayer2.j.b_2.b((com.applovin.exoplayer2.v_2)o, (com.applovin.exoplayer2.v_2)o2);
            }

            case 3: {
                return com.applovin.exoplayer2.g.f.c_2.a_2.b((com.applovin.exoplayer2.g.f.c_2.a_2)o, (com.applovin.exoplayer2.g.f.c_2.a_2)o2);
            }

            case 2: {
                final byte[] array = (byte[])o;
                final byte[] array2 = (byte[])o2;
                // Shorter arrays sort first. Arrays of equal length compare at the first differing
                // byte as a signed value: {1, 2} against {1, 5} gives -3, and a byte of -128 sorts
                // before 0.
                if (array.length != array2.length) {
                    return array.length - array2.length;
                }
                for (int i = n; i < array.length; ++i) {
                    final byte b = array[i];
                    final byte b2 = array2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            }

            case 1: {
                final cameraconfig.ConfigOption option = (cameraconfig.ConfigOption)o;
                final cameraconfig.ConfigOption option2 = (cameraconfig.ConfigOption)o2;
                final SwitchComparator comparator = cameraconfig.ImmutableConfig.ID_COMPARATOR;
                // Options are ordered by the compareTo of their id.
                return option.id.compareTo(option2.id);
            }

            case 0: {
                final Size size = (Size)o;
                final Size size2 = (Size)o2;
                // Areas are multiplied as longs so large sizes cannot overflow an int, and signum
                // limits the result to -1, 0 or 1. For example, 1920x1080 (2073600) against
                // 1280x720 (921600) gives 1.
                return Long.signum((long)size.getWidth() * size.getHeight() - (long)size2.getWidth() * size2.getHeight());
            }
        }
    }
}
