/*
 * Read-only set view over a PersistentHashMap: kind 0 presents entries and kind 1 presents keys.
 * Size comes straight from the map, and membership is answered by map lookups. Iteration walks the
 * root using a fresh path of eight node iterators, whose kind makes them yield entries or keys.
 */
package app.collections.persistent;

import collections.AbstractSetView;

import immutable.PersistentSet;

import iterators.NodeIterator;

import java.util.Iterator;
import java.util.Map;

public final class PersistentHashMapEntrySet extends AbstractSetView implements PersistentSet {
    public final int kind;
    public final PersistentHashMap map;

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return map.size();
            default:
                return map.size();
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0: {
                final boolean z;
                // Objects that are not Map.Entry are never members of the entry view.
                if (!(o instanceof Map.Entry)) {
                    z = false;
                } else {
                    Map.Entry thatEntry = (Map.Entry) o;
                    Object key = thatEntry.getKey();
                    PersistentHashMap m = this.map;
                    Object ownValue = m.get(key);
                    // get returns null both for a stored null and for a missing key, so
                    // containsKey is needed to tell them apart. For example, the entry (k, null)
                    // is a member only if k is present in the map.
                    if (ownValue != null) {
                        z = ownValue.equals(thatEntry.getValue());
                    } else {
                        z = thatEntry.getValue() == null && m.containsKey(thatEntry.getKey());
                    }
                }
                return z;
            }
            default:
                return this.map.containsKey(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                HashMapNode root = this.map.root;
                NodeIterator[] path = new NodeIterator[8];
                // The path array is preallocated with eight slots. Each PersistentMapNodeIterator
                // of kind 0 builds a new KeyValueEntry for every element it returns.
                for (int i = 0; i < 8; ++i) path[i] = new PersistentMapNodeIterator(0);

                return new PersistentHashMapIterator(root, path);
            default:
                root = this.map.root;
                path = new NodeIterator[8];
                for (int i = 0; i < 8; ++i) path[i] = new PersistentMapNodeIterator(1);

                return new PersistentHashMapIterator(root, path);
        }
    }

    public PersistentHashMapEntrySet(PersistentHashMap map, int kind) {
        super();
        this.kind = kind;
        this.map = map;
    }
}
