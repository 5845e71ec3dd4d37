/*
 * Walks the builder's trie and supports `remove()` during iteration. It fails fast whenever
 * `builder.modCount` differs from the value recorded at creation or after the last own removal.
 * `next()` records the key under the cursor before moving on. `remove()` deletes that key through
 * the builder and then rebuilds the path from the new root down to the key that was next, using
 * `findPath`.
 */
package app.collections.persistent

import app.collections.support.PersistentHashMapBaseIterator
import app.collections.support.TrieNodeBaseIterator
import app.collections.util.indexSegment

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class PersistentHashMapBuilderIterator<K, V>(
    private val builder: PersistentHashMapBuilder<K, V>,
    path: Array<TrieNodeBaseIterator>
) : PersistentHashMapBaseIterator<K, V>(builder.node, path) {
    private var lastKey: K? = null
    private var canRemove = false
    private var expectedModCount = builder.modCount

    // Rebuilds the iteration path so that it points at the given key again
    fun findPath(
        keyHash: Int,
        node: TrieNode<K, V>,
        key: K,
        pathIndex: Int,
    ) {
        // Each trie level uses 5 hash bits. Level 6 has shift 30, and level 7 has shift 35, which
        // is past 30, so that node is scanned linearly. Keys sit at even buffer slots, so the scan
        // steps by two.
        val shift = pathIndex * 5
        if (shift > 30) {
            // Beyond the maximum shift the node is a collision node
            path[pathIndex].reset(node.buffer, node.buffer.size, 0)
            while (path[pathIndex].buffer[path[pathIndex].index] != key) {
                path[pathIndex].index += 2
            }
            pathLastIndex = pathIndex
            return
        }

        val bit = 1 shl indexSegment(keyHash, shift)
        // A key stored directly at this level ends the path. Otherwise the path records the
        // child's index and descends one level. The path size passed in, `bitCount(dataMap) * 2`,
        // covers two buffer slots per inline entry.
        if (node.hasEntryAt(bit)) {
            val index = node.entryKeyIndex(bit)
            path[pathIndex].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, index)
            pathLastIndex = pathIndex
        } else {
            val nodeIndex = node.nodeIndex(bit)
            val targetNode = node.nodeAtIndex(nodeIndex)
            path[pathIndex].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, nodeIndex)
            findPath(keyHash, targetNode, key, pathIndex + 1)
        }
    }

    override fun next(): MutableMap.MutableEntry<K, V> {
        if (builder.modCount != expectedModCount)
            throw ConcurrentModificationException()
        if (!hasNext)
            throw NoSuchElementException()

        val current = path[pathLastIndex]
        // The key is read before `super.next()` moves the cursor, so `remove()` knows which entry
        // to delete.
        lastKey = current.buffer[current.index] as K
        canRemove = true
        return super.next()
    }

    override fun remove() {
        if (!canRemove)
            throw IllegalStateException()
        if (builder.modCount != expectedModCount)
            throw ConcurrentModificationException()

        // The upcoming key is saved before the removal. Removing can restructure the trie, so the
        // old path may no longer be valid and must be found again from the root.
        if (hasNext) {
            if (!hasNext)
                throw NoSuchElementException()

            val current = path[pathLastIndex]
            val currentKey = current.buffer[current.index]
            builder.remove(lastKey as K)
            findPath(currentKey.hashCode(), builder.node, currentKey as K, 0)
        } else {
            builder.remove(lastKey as K)
        }

        lastKey = null
        canRemove = false
        // This resyncs with the builder so that the iterator's own removal does not trigger a
        // `ConcurrentModificationException` on the next call.
        expectedModCount = builder.modCount
    }
}
