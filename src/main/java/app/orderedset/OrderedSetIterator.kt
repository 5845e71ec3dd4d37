/*
 * Iterates a PersistentOrderedSetBuilder in insertion order and can remove the element it last
 * returned through that builder. It copies the map builder's modCount and throws
 * ConcurrentModificationException when next or remove finds a different count.
 */
package app.orderedset

import iteration.LinkedElementIterator
import java.util.ConcurrentModificationException

public class OrderedSetIterator<out E>(private val builder: PersistentOrderedSetBuilder<E>) : LinkedElementIterator<E, Entry<E>>(builder.first, builder.map, 2), MutableIterator<E> {

    // modCount of the underlying map builder, used to detect concurrent modification
    private var modCount = builder.map.modCount

    // element was returned from a call to `next`
    private var canRemove = false

    private var lastReturned: Any? = null

    public override fun next(): E {
        if (builder.map.modCount != modCount)
            throw ConcurrentModificationException()

        val comodifiable = super.next() as E
        lastReturned = comodifiable
        canRemove = true
        return comodifiable
    }

    public override fun remove() {
        // Removal is allowed once per call to next, because canRemove is cleared after each
        // removal.
        if (!canRemove)
            throw IllegalStateException()
        if (builder.map.modCount != modCount)
            throw ConcurrentModificationException()

        // Removal goes through the builder so the neighbours' links are rejoined. The modCount
        // copy is then refreshed so this removal is not reported as a concurrent one, and the
        // inherited index steps back by one.
        builder.remove(lastReturned as E)
        lastReturned = null
        canRemove = false
        modCount = builder.map.modCount
        index--
    }
}
