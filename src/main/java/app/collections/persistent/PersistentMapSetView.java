/*
 * Mutable set view over a PersistentHashMapBuilder: kind 0 treats elements as map entries and any
 * other kind treats them as keys. Size, clear, contains and remove all act directly on the
 * builder, so changes made through the view change the map itself. add throws
 * UnsupportedOperationException for both kinds. Entry iteration uses a MapCursor; key iteration
 * uses a PersistentMapBuilderIterator.
 */
package app.collections.persistent;

import collections.AbstractSetBase;

import iterators.MapCursor;
import iterators.NodeIterator;

import java.util.Iterator;
import java.util.Map;

public final class PersistentMapSetView extends AbstractSetBase {
    public final int kind;
    public final PersistentHashMapBuilder map;

    @Override
    public final boolean add(Object element) {
        switch (kind) {
            case 0: {
                // The cast runs before the throw, so a non-entry argument fails with
                // ClassCastException instead of UnsupportedOperationException.
                Map.Entry entry = (Map.Entry) element;
                throw new UnsupportedOperationException();
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return map.getSize();
            default:
                return map.getSize();
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0: {
                // Clears the whole builder, not just this view, and both kinds behave the same
                // way.
                map.clear();
                break;
            }
            default: {
                map.clear();
            }
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0: {
                final boolean z;
                if (!(o instanceof Map.Entry)) {
                    z = false;
                } else {
                    Map.Entry thatEntry = (Map.Entry) o;
                    Object key = thatEntry.getKey();
                    PersistentHashMapBuilder builder = map;
                    Object ownValue = builder.get(key);
                    // A null from get can mean a stored null or a missing key, so containsKey
                    // settles the question. For example, (k, null) is contained only when k is
                    // present.
                    if (ownValue != null) {
                        z = ownValue.equals(thatEntry.getValue());
                    } else {
                        z = thatEntry.getValue() == null && builder.containsKey(thatEntry.getKey());
                    }
                }
                return z;
            }
            default:
                return map.containsKey(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                PersistentHashMapBuilder builder = map;
                // Entry iteration uses a MapCursor over the builder, while key iteration below
                // builds its own eight-slot path of kind 1 node iterators.
                return new MapCursor(builder);
            default:
                NodeIterator[] path = new NodeIterator[8];

                for (int i = 0; i < 8; ++i) path[i] = new PersistentMapNodeIterator(1);

                PersistentHashMapBuilder mapBuilder = map;
                return new PersistentMapBuilderIterator(mapBuilder, path);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (kind) {
            case 0: {
                final boolean z;
                if (!(element instanceof Map.Entry)) {
                    z = false;
                } else {
                    Map.Entry entry = (Map.Entry) element;
                    Object oldKey = entry.getKey();
                    Object oldValue = entry.getValue();
                    PersistentHashMapBuilder builder = map;
                    // Passes both the key and the value to the builder's two-argument remove and
                    // returns its result unchanged.
                    z = builder.remove(oldKey, oldValue);
                }
                return z;
            }
            default: {
                PersistentHashMapBuilder map = this.map;
                boolean removed;
                // Presence is checked before removing, and the returned flag comes from that check
                // rather than from remove. A missing key returns false and leaves the map
                // unchanged.
                if (this.map.containsKey(element)) {
                    removed = true;
                    map.remove(element);
                } else {
                    removed = false;
                }
                return removed;
            }
        }
    }

    public PersistentMapSetView(int kind, PersistentHashMapBuilder map) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

}
