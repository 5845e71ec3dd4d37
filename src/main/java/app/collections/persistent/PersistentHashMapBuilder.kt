/*
 * Mutable builder over a persistent hash trie. Each edit replaces `node` with the result of a
 * `TrieNode` call that receives the builder itself. Those calls can then report the replaced value
 * through `previousValue` and adjust `size`. `build()` turns the current `node` back into an
 * immutable map, and `modCount` lets iterators detect edits made outside them.
 */
package app.collections.persistent

import app.collections.PersistentMapBuilder
import app.collections.internal.DeltaCounter
import app.collections.internal.MutabilityOwnership
import app.collections.support.ValuesCollection

internal class PersistentHashMapBuilder<K, V>(
    var map: PersistentHashMap<K, V>
) : AbstractMutableMap<K, V>(), PersistentMapBuilder<K, V> {

    // Value replaced or removed by the last trie operation
    var previousValue: V? = null
    var modCount = 0
    var ownership = MutabilityOwnership()
    var node: TrieNode<K, V> = map.root

    // Every size change counts as a structural modification
    override var size: Int = map.size
        set(value) {
            field = value
            modCount++
        }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = PersistentHashMapBuilderSet(0, this)

    override val keys: MutableSet<K>
        get() = PersistentHashMapBuilderSet(1, this)

    override val values: MutableCollection<V>
        get() = ValuesCollection(2, this)

    override fun build(): PersistentHashMap<K, V> {
        val node = this.node
        var map = this.map
        // A new map is created only when edits changed the root. Repeated `build()` calls with no
        // edits in between return the same instance.
        if (node !== map.root) {
            ownership = MutabilityOwnership()
            map = PersistentHashMap(this.node, size)
        }
        this.map = map
        return map
    }

    override fun clear() {
        node = TrieNode.EMPTY as TrieNode<K, V>
        size = 0
    }

    override fun containsKey(key: K): Boolean {
        return node.containsKey(key.hashCode(), 0, key)
    }

    override fun get(key: K): V? {
        return node.get(key.hashCode(), 0, key)
    }

    override fun put(key: K, value: V): V? {
        previousValue = null
        node = node.put(key.hashCode(), key, value, 0, this)
        return previousValue
    }

    override fun putAll(from: Map<out K, V>) {
        // The fast path accepts a persistent map directly or builds one from another builder. Any
        // other map falls back to `AbstractMutableMap.putAll`, which calls `put` for each entry.
        val map = from as? PersistentHashMap<K, V> ?: (from as? PersistentHashMapBuilder<K, V>)?.build()

        if (map != null) {
            // Counts keys present in both maps so the new size can be derived
            val intersectionCounter = DeltaCounter()
            val size = this.size
            val node = this.node
            val otherNode = map.root as TrieNode<K, V>
            this.node = node.putAll(otherNode, 0, intersectionCounter, this)
            // Shared keys are counted once. For example, 3 keys here plus 4 in `map` with 2 keys
            // in common gives 4 + 3 - 2 = 5. The size is assigned only when it changes, because
            // each assignment increments `modCount`.
            val newSize = map.size + size - intersectionCounter.count
            if (size != newSize) {
                this.size = newSize
            }
            return
        }
        super.putAll(from)
    }

    override fun remove(key: K): V? {
        previousValue = null
        val newNode = node.remove(key.hashCode(), key, 0, this)
        // A null result from the trie means nothing is left, so the empty node takes its place.
        this.node = newNode ?: TrieNode.EMPTY as TrieNode<K, V>
        return previousValue
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        val newNode = node.removeWithValue(key.hashCode(), key, value, 0, this)
        this.node = newNode ?: TrieNode.EMPTY as TrieNode<K, V>

        // The result is found by comparing `size` before and after the call. It is true only if
        // the trie call lowered `size` while removing the entry.
        return oldSize != size
    }
}
