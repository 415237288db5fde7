/*
 * Holds the bookkeeping for one cache key. The constructor precomputes, for each of the cache's
 * valueCount values, a file named key.i and a companion key.i.tmp in the cache directory, and
 * sizes a lengths array to match. formatLengths renders those lengths as one string. The
 * constructor reads valueCount and directory from the cache, so both must be set before any Entry
 * is built.
 */
package app.disklru;

import com.bumptech.glide.m_2;

import java.io.File;

public final class Entry {
    public final String key;

    /** Lengths of this entry's files. */
    public final long[] lengths;

    public boolean readable;

    public m_2 currentEditor;

    public long sequenceNumber;

    public Entry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int prefixLength = builder.length();

        for (int index = 0; index < cache.valueCount; ++index) {
            builder.append(index);
            File directory = cache.directory;
            this.cleanFiles[index] = new File(directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[index] = new File(directory, builder.toString());
            // Cuts the builder back to "key." so the next index joins the bare prefix. Key "a"
            // with valueCount 2 gives a.0, a.0.tmp, a.1, a.1.tmp; without the reset index 1 would
            // become "a.0.tmp1".
            builder.setLength(prefixLength);
        }

    }

    /**
     * Returns the lengths of all files in this entry, each preceded by a space.
     */
    public final String formatLengths() {
        // Lengths {12, 0} give " 12 0", and an empty array gives "".
        StringBuilder builder = new StringBuilder();
        long[] lengths = this.lengths;
        int count = lengths.length;

        for (int index = 0; index < count; ++index) {
            long length = lengths[index];
            builder.append(' ');
            builder.append(length);
        }

        return builder.toString();
    }

    public final DiskLruCache cache;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
}
