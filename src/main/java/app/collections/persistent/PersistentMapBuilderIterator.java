/*
 * Iterator over a PersistentHashMapBuilder that leaves all traversal to
 * PersistentHashMapBuilderIterator, given the builder and a prepared path.
 */
package app.collections.persistent;

import iterators.NodeIterator;

/**
 * Итератор по PersistentHashMapBuilder.
 */
public final class PersistentMapBuilderIterator extends PersistentHashMapBuilderIterator {
    public PersistentMapBuilderIterator(PersistentHashMapBuilder builder, NodeIterator[] path) {
        super(builder, path);
    }
}
