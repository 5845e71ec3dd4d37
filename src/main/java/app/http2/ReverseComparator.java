/*
 * Compares two header entries by quality, handing l4_2.h the second entry's quality before the
 * first's.
 */
package app.http2;

import com.google.android.gms.internal.measurement.l4_2;

import java.util.Comparator;

public final class ReverseComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return l4_2.h(((HeaderEntry) obj2).quality, ((HeaderEntry) obj).quality);
    }
}
