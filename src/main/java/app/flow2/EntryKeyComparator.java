/*
 * Orders Map entries by their keys, read as Strings.
 */
package app.flow2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

/**
 * Сравнивает записи Map по их строковым ключам.
 */
public final class EntryKeyComparator implements Comparator {
    public final int compare(Object a, Object b) {
        Map.Entry left = (Map.Entry) a;
        Map.Entry right = (Map.Entry) b;
        // A non-String key throws ClassCastException, and compareValues puts null keys before
        // non-null ones.
        return ComparisonsKt.compareValues((String) left.getKey(), (String) right.getKey());
    }
}
