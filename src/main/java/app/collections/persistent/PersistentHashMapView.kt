/*
 * A single read-only collection whose behavior depends on `kind`. Kind 0 exposes a
 * `PersistentHashMap`'s values, kind 1 exposes the groups of a `MatcherHolder`'s matcher, and any
 * other kind exposes an `AbstractMap`'s values. Each method casts `source` according to `kind`, so
 * the two must agree or a `ClassCastException` follows.
 */
package app.collections.persistent

import app.collections.support.TrieNodeBaseIterator
import app.regex.MatcherHolder
import app.util.MappedIterator

internal class PersistentHashMapView<E>(kind: Int, source: Any): AbstractCollection<E>() {
    private val kind: Int
    private val source: Any

    init {
        this.kind = kind
        this.source = source
    }

    override fun contains(element: E): Boolean {
        return when (kind) {
            0 -> (source as PersistentHashMap<*, E>).containsValue(element)
            // A non-null element that is not a `MatchGroup` cannot be present. Anything else falls
            // back to `AbstractCollection.contains`, which scans the iterator.
            1 -> if (element != null && element !is MatchGroup) false else super.contains(element)
            else -> (source as AbstractMap<*, E>).containsValue(element)
        }
    }

    override val size: Int
        get() {
            return when (kind) {
                0 -> (source as PersistentHashMap<*, *>).size
                // `groupCount()` leaves out group 0, the whole match. For example, a pattern with
                // two capturing groups gives a size of 3.
                1 -> (source as MatcherHolder).matcher.groupCount() + 1
                else -> (source as AbstractMap<*, *>).size
            }
        }

    override fun isEmpty(): Boolean {
        return when (kind) {
            1 -> false
            else -> super.isEmpty()
        }
    }

    override fun iterator(): Iterator<E> {
        return when (kind) {
            0 -> {
                val node = (source as PersistentHashMap<*, *>).root
                // The path has eight level iterators, matching the deepest level the trie walk
                // reaches, which is shift 35.
                val path = arrayOfNulls<TrieNodeBaseIterator>(8)
                var i = 0
                while (i < 8) {
                    path[i] = TrieNodeIterator(2)
                    i++
                }
                PersistentHashMapValuesIterator(node, path as Array<TrieNodeBaseIterator>)
            }
            1 -> indices.asSequence().map { group2(it) }.iterator()
            else -> MappedIterator(
                (source as AbstractMap<*, *>).entries.iterator(),
                2
            )
        } as Iterator<E>
    }

    fun group2(i: Int): MatchGroup? {
        val matcher = (source as MatcherHolder).matcher
        val range = matcher.start(i) until matcher.end(i)
        // `Matcher.start` returns -1 for a group that took no part in the match. That index then
        // yields a null element instead of a `MatchGroup`.
        if (range.first < 0) return null
        val group = matcher.group(i)
        return MatchGroup(group, range)
    }
}
