/*
 * A mutable builder for b_2 that keeps insertion order as a linked list stored in the map values.
 * Each element's a_2 holds its previous element in a and its next element in b, with dq.b_2.a
 * meaning no neighbour. first and last mark the ends. add and remove relink neighbours and drop
 * the cached persistentSet. build returns the cache if nothing changed; otherwise it makes a new
 * b_2 from mapBuilder and caches it.
 */
package cq

import app.collections.PersistentHashSetBuilderIterator
import iterators.f_2
import yo.m
import yp.j_2

internal class c_2<E>(set: b_2<E>) :
    m<E>(), j_2<E> {

    /**
     * The cached result of build. Every change sets it to null so that build knows to make a new
     * set.
     */
    internal var persistentSet: b_2<E>? = set
    internal var first: Any? = set.first
    internal var last: Any? = set.last
    internal val mapBuilder: f_2<E, a_2> = f_2(set.map)

    override val size: Int
        get() = mapBuilder.size

    override fun iterator(): MutableIterator<E> = PersistentHashSetBuilderIterator(this)

    /**
     * A duplicate returns false and leaves the cache intact. Example: adding x to [p] gives p the
     * links (p's previous, x), gives x the links (p, dq.b_2.a) and makes x the new last.
     */
    override fun add(element: E): Boolean {
        if (mapBuilder.containsKey(element)) {
            return false
        }
        persistentSet = null
        if (isEmpty()) {
            first = element
            last = element
            mapBuilder[element] = a_2(dq.b_2.a, dq.b_2.a)
        } else {
            val last = last
            // When the set is non-empty, last is always a stored element, so this lookup is
            // expected to succeed.
            val lastAdjacency = mapBuilder[last]!!
            mapBuilder[last as E] = a_2(lastAdjacency.a, element)
            mapBuilder[element] = a_2(this.last, dq.b_2.a)
            this.last = element
        }

        return true
    }

    /**
     * Example: removing x from p, x, q gives newLast = p and newFirst = q. p's next becomes q and
     * q's previous becomes p. Removing an end element moves first or last instead.
     */
    override fun remove(element: E): Boolean {
        val adjacency = mapBuilder.remove(element)
        if (adjacency == null) {
            return false
        }
        val newFirst = adjacency.b
        val newLast = adjacency.a
        persistentSet = null

        // With no previous element, the removed element was first, so its next element becomes
        // first.
        if (newLast !== dq.b_2.a) {
            val predecessor = mapBuilder[newLast]!!
            mapBuilder[newLast as E] = a_2(predecessor.a, newFirst)
        } else {
            first = newFirst
        }
        // With no next element, the removed element was last, so its previous element becomes
        // last.
        if (newFirst !== dq.b_2.a) {
            val successor = mapBuilder[newFirst]!!
            mapBuilder[newFirst as E] = a_2(newLast, successor.b)
        } else {
            last = newLast
        }

        return true
    }

    override fun contains(element: E): Boolean = mapBuilder.containsKey(element)

    override fun clear() {
        // Clearing an already empty builder keeps the cache, since nothing changes.
        if (mapBuilder.isNotEmpty()) {
            persistentSet = null
        }
        mapBuilder.clear()
        last = dq.b_2.a
        first = dq.b_2.a
    }

    fun build(): b_2<E> {
        val set = persistentSet
        if (set != null) {
            assert(mapBuilder.b === set.map)
            return set
        }
        assert(mapBuilder.b === null)
        // The new set is cached, so a second build with no changes in between returns the same
        // instance.
        return b_2(first, last, mapBuilder.build()).also { persistentSet = it }
    }

    /**
     * Mirrors b_2.equals, using mapBuilder.d in place of map.e for this side.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (size != other.size) return false

        return when (other) {
            is b_2<*> -> mapBuilder.d.g(other.map.e) { e1, e2 -> e1 === e2 }
            is c_2<*> -> mapBuilder.d.g(other.mapBuilder.d) { e1, e2 -> e1 === e2 }
            else -> super.equals(other)
        }
    }
}
