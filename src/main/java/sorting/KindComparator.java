/*
 * Compares two screenshot items by the sort kind chosen at construction. The descending kinds swap
 * the operands rather than negate a result.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

import u4.ScreenshotItem;

/**
 * The screenshot list's orders: 8/9 date ascending/descending, 10/11 name, 12/13 size. Date and
 * size come from the file itself, since the item holds them only as display text.
 */
public final class KindComparator implements Comparator<Object> {
    private final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be ScreenshotItem, or the cast throws ClassCastException.
        ScreenshotItem first = (ScreenshotItem) a;
        ScreenshotItem second = (ScreenshotItem) b;
        switch (kind) {
            case 8:
                // lastModified is 0 for a missing file, so that file sorts as the oldest.
                return Long.compare(new File(first.path).lastModified(), new File(second.path).lastModified());
            case 9:
                return Long.compare(new File(second.path).lastModified(), new File(first.path).lastModified());
            case 10:
                // String.compareTo is case-sensitive, so "Zed" sorts before "apple".
                return first.name.compareTo(second.name);
            case 11:
                return second.name.compareTo(first.name);
            case 12:
                // length is 0 for a missing file, so that file sorts as the smallest.
                return Long.compare(new File(first.path).length(), new File(second.path).length());
            case 13:
                return Long.compare(new File(second.path).length(), new File(first.path).length());
            default:
                // An unknown kind fails on the first comparison, not at construction.
                throw new IllegalArgumentException("sort kind " + kind);
        }
    }
}
