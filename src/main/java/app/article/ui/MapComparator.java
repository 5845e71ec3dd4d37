/*
 * Comparator over MapEntry objects that hands every comparison to compareClipsEntry along with a
 * captured Function0 and Map, so its ordering is whatever that function derives from them.
 * Elements that are not MapEntry throw ClassCastException.
 */
package app.article.ui;

import entries.MapEntry;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapComparator implements Comparator {
    public final Function0 keyOrder;
    public final Map valueMap;

    public MapComparator(Function0 keyOrder, Map valueMap) {
        this.keyOrder = keyOrder;
        this.valueMap = valueMap;
    }

    @Override
    public final int compare(Object first, Object second) {
        MapEntry firstEntry = (MapEntry) first;
        MapEntry secondEntry = (MapEntry) second;
        return ClipsViewKt.compareClipsEntry(keyOrder, valueMap, firstEntry, secondEntry);
    }
}
