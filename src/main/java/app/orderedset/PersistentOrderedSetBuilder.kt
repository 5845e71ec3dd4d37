/*
 * A mutable builder over a PersistentOrderedSet. It edits a map builder made from the set's map,
 * along with its own first and last, and keeps the same previous/next chain. build freezes the map
 * and reuses the stored set when the map is unchanged. Iterators remove through this builder.
 */
package app.orderedset

import app.collections.persistent.PersistentHashMapBuilder
import links.EndOfChain

public class PersistentOrderedSetBuilder<E>(set: PersistentOrderedSet<E>) : AbstractMutableSet<E>() {
    private var set: PersistentOrderedSet<E>
    internal var first: Any?
    private var last: Any?
    internal val map: PersistentHashMapBuilder<E, Entry<E>> =  set.map.createBuilder()
    override val size: Int
        get() = map.size

    init {
        first = set.first
        last = set.last
        this.set = set
    }
    override fun add(element: E): Boolean {
        if (map.containsKey(element))
            return false
        // The first element becomes both ends.
        if (isEmpty()) {
            first = element
            last = element
            map.put(element, Entry<E>())
        }
        else {
            // Appends to the end: the old last entry keeps its previous link but now points next
            // to the element. The element's entry takes the old last as previous, and then last
            // moves.
            val lastEntry = map[last as E]!!
            map[last as E] = Entry<E>(lastEntry.previous, element)
            map.put(element, Entry<E>(previous = last))
            last = element
        }
        return true
    }

    override fun clear() {
        map.clear()
        // Clearing resets both ends to EndOfChain.
        last = EndOfChain
        first = last
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    public fun build(): PersistentOrderedSet<E> {
        val newMap = map.build()
        // Returning the stored set when the built map is identical keeps the same instance.
        // Storing the result means a later unchanged build returns it again.
        set = if (newMap === set.map)
            set
        else
            PersistentOrderedSet<E>(first, last, newMap)
        return set
    }

    public override fun remove(element: E): Boolean {
        // A null result means the element was absent, so nothing is relinked.
        val entry = map.remove(element) ?: return false
        val previousOfEntry = entry.previous
        val nextOfEntry = entry.next
        // When a neighbour is EndOfChain, the removed element was an end, so first or last moves
        // to its other neighbour.
        if (previousOfEntry !== EndOfChain) {
            val previousEntry = map[previousOfEntry as E]!!
            map[previousOfEntry as E] = Entry<E>(previousEntry.previous, nextOfEntry)
        }
        else
            first = nextOfEntry
        if (nextOfEntry !== EndOfChain) {
            val nextEntry = map[nextOfEntry as E]!!
            map[nextOfEntry as E] = Entry<E>(previousOfEntry, nextEntry.next)
        }
        else
            last = previousOfEntry
        return true
    }

    public override fun iterator(): MutableIterator<E> = OrderedSetIterator(this)
}
