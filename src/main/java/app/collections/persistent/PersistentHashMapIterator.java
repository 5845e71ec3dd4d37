/*
 * Path iterator over a PersistentHashMap root; the node iterators placed in the supplied path
 * decide whether it yields entries or keys.
 */
package app.collections.persistent;

import iterators.NodeIterator;
import iterators.PathIterator;

public final class PersistentHashMapIterator extends PathIterator {
    public PersistentHashMapIterator(HashMapNode rootNode, NodeIterator[] path) {
        super(rootNode, path);
    }
}
