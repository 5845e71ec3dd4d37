/*
 * An immutable set that keeps insertion order. A persistent hash map keys each element to an Entry
 * with its previous and next elements, while first and last hold the ends, with EndOfChain marking
 * a missing neighbour. add and remove return new sets and rewrite only the entries of the touched
 * neighbours.
 */
package app.orderedset

import app.collections.persistent.PersistentHashMap
import immutable.PersistentSet
import iteration.LinkedElementIterator
import links.EndOfChain

/**
 * Ordered, immutable set. Each element is mapped to an [Entry] linking it to its neighbours.
 */
public class PersistentOrderedSet<E>(public val first: Any?, public val last: Any?, public val map: PersistentHashMap<E, Entry<E>>) : AbstractSet<E>(),
    PersistentSet<E> {

    public companion object {
        /**
         * The empty set has EndOfChain at both ends.
         */
        internal val EMPTY = PersistentOrderedSet<Nothing>(EndOfChain, EndOfChain, PersistentHashMap.Companion.emptyOf())
    }

    public override val size: Int
        get() = map.size


    public override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    /**Add an element to the collection if it's not already there.
     *
     * @param element an element to add.
     * @return a new ordered set or this if element already exists in the set.
     */
    public fun add(element: E): PersistentOrderedSet<E> {
        // A duplicate returns the same instance, so an element keeps its first position.
        if (map.containsKey(element))
            return this

        return if (isEmpty())
            PersistentOrderedSet<E>(element, element, map.put(element, Entry<E>()))
        else {
            // Example: for a,b, adding c rewrites b's entry to keep previous a and point next to
            // c, and c gets previous b. last then becomes c.
            val newLastEntry = Entry<E>(map[last as E]!!.previous, element)
            PersistentOrderedSet(first, element, map.put(last as E, newLastEntry).put(element, Entry<E>(previous = last)))
        }
    }

    public fun remove(element: E): PersistentOrderedSet<E> {
        var newMap = map
        val entry = newMap[element] ?: return this
        val previousOfEntry = entry.previous
        val nextOfEntry = entry.next
        val node = newMap.node
        // The key is removed straight from the root trie node. A null result means the map is
        // empty; otherwise the map is rebuilt with a size one less.
        val newNode = node.remove(element.hashCode(), 0, element)
        if (node !== newNode) {
            newMap = if (newNode == null) PersistentHashMap.emptyOf() else PersistentHashMap(newNode, newMap.size - 1)
        }
        // The previous neighbour keeps its own previous link and now points next to the removed
        // element's next.
        if (previousOfEntry !== EndOfChain) {
            val previousEntry = newMap[previousOfEntry as E]!!
            newMap = newMap.put(previousOfEntry as E, Entry<E>(previousEntry.previous, nextOfEntry))
        }
        if (nextOfEntry !== EndOfChain) {
            val nextEntry = newMap[nextOfEntry as E]!!
            newMap = newMap.put(nextOfEntry as E, Entry<E>(previousOfEntry, nextEntry.next))
        }
        // If the removed element was first, its next becomes first; if it was last, its previous
        // becomes last.
        return PersistentOrderedSet((if (previousOfEntry !== EndOfChain) first else nextOfEntry),
            (if (nextOfEntry !== EndOfChain) last else previousOfEntry), newMap)
    }

    /**
     * Walks the chain from first by looking up each element's Entry in map.
     */
    public override fun iterator(): Iterator<E> = LinkedElementIterator<E, Entry<E>>(first, map, 2)
}
