/*
 * Immutable hash map made of a HashMapNode root and a cached size. Lookups hash the key, using 0
 * for a null key, and start the root search at shift 0. put either returns this same map, when the
 * root reports no change, or builds a new map with the new root and an adjusted size. The entry
 * and key views are PersistentHashMapEntrySet kinds 0 and 1 built over this instance, and
 * createBuilder wraps it in a PersistentHashMapBuilder.
 */
package app.collections.persistent;

import codec.NodeUpdateResult;

import collections.AbstractPersistentMap;

import immutable.PersistentMap;
import immutable.PersistentMapBuilder;

import java.util.Collection;
import java.util.Set;

import app.orderedset.Entry;

public class PersistentHashMap extends AbstractPersistentMap implements PersistentMap {
    /**
     * Shared empty map with the empty root node and size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(HashMapNode.EMPTY, 0);
    public final HashMapNode root;
    /**
     * Cached element count; put keeps it current by adding the root's sizeDelta.
     */
    public final int size;

    public PersistentHashMap(HashMapNode root, int mapSize) {
        this.root = root;
        this.size = mapSize;
    }

    @Override
    public final Set getEntries() {
        return new PersistentHashMapEntrySet(this, 0);
    }

    @Override
    public PersistentMapBuilder builder() {
        return createBuilder();
    }

    @Override
    public final Set getKeys() {
        return new PersistentHashMapEntrySet(this, 1);
    }

    @Override
    public boolean containsKey(Object key) {
        int hash = key != null ? key.hashCode() : 0;
        return root.containsKey(hash, 0, key);
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Collection getValues() {
        return new PersistentHashMapView(0, this);
    }

    public PersistentHashMapBuilder createBuilder() {
        return new PersistentHashMapBuilder(this);
    }

    @Override
    public Object get(Object key) {
        int hash = key != null ? key.hashCode() : 0;
        return root.get(hash, 0, key);
    }

    public final PersistentHashMap put(Object key, Entry value) {
        int hash = key != null ? key.hashCode() : 0;
        final NodeUpdateResult result = root.put(hash, key, value, 0);
        // A null result from the root means no change. The same instance is returned, so a caller
        // can compare references to detect a no-op put.
        if (result == null) {
            // Nothing changed:
            return this;
        } else {
            HashMapNode newRootNode = (HashMapNode) result.node;
            // Example: a map of size 3 with a sizeDelta of 1 gives a new map of size 4, while a
            // sizeDelta of 0 keeps size 3.
            return new PersistentHashMap(newRootNode, size() + result.sizeDelta);
        }
    }
}
