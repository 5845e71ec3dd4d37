/*
 * Node iterator that wraps each key and value pair in a MutableMapEntry tied to the given cursor,
 * so setValue on an entry can write back to the map being iterated.
 */
package app.collections.persistent;

import iterators.MapCursor;
import iterators.NodeIterator;

/**
 * Итератор на builder, возвращающий мутабельные entry.
 */
public final class PersistentMapEntryIterator extends NodeIterator {
    public final MapCursor map;

    @Override
    public final Object next() {
        final int currentIndex = this.index;
        // Keys and values alternate in the buffer, so the index advances by two. At index 4, the
        // key is buffer[4] and the value is buffer[5].
        this.index = currentIndex + 2;
        final Object key = this.buffer[currentIndex];
        final Object value = this.buffer[currentIndex + 1];
        return new MutableMapEntry(map, key, value);
    }

    public PersistentMapEntryIterator(MapCursor builder) {
        super(1);
        this.map = builder;
    }

}
