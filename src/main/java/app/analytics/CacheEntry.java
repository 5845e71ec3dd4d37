/*
 * Holds the state of one DiskCache key: for each value slot a length, a clean file and a dirty
 * file, with the slot count taken from the cache's valueCount when the entry is built.
 * formatLengths turns the lengths into text.
 */
package app.analytics;

import java.io.File;

public final class CacheEntry {

    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Editor currentEditor;
    public final DiskCache cache;

    public CacheEntry(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        int i = diskCache.valueCount;
        this.lengths = new long[i];
        this.cleanFiles = new File[i];
        this.dirtyFiles = new File[i];
        // Names are key, dot, slot index, with ".tmp" added for the dirty copy; setLength cuts
        // back to "key." each pass, so key "a" with two values gives a.0, a.0.tmp, a.1 and
        // a.1.tmp.
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(i2);
            this.cleanFiles[i2] = new File(diskCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i2] = new File(diskCache.directory, sb.toString());
            sb.setLength(length);
        }
    }

    /**
     * Each length gets a leading space, so {3, 10} yields " 3 10" and an empty array yields an
     * empty string.
     */
    public final String formatLengths() {
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
