/*
 * Wraps the next inherited from i_2 for the set builder c_2 and adds the checks of a mutable
 * iterator. Both next and remove throw ConcurrentModificationException when owner.mapBuilder.f
 * differs from expectedModCount. That value is read at construction and read again only after this
 * iterator's own remove. remove needs a preceding next and is allowed once per next.
 */
package app.collections

import bq.i_2
import app.collections.c_2
import java.util.ConcurrentModificationException

internal class PersistentHashSetBuilderIterator<E>(private val owner: c_2<E>) : i_2<E>(owner.mapBuilder, owner.first) {
    /**
     * Kept so that remove can delete the element most recently returned by next.
     */
    private var lastReturned: Any? = null
    private var canRemove = false
    private var expectedModCount = owner.mapBuilder.f

    override fun next(): E {
        if (owner.mapBuilder.f != expectedModCount) {
            throw ConcurrentModificationException()
        }
        // lastReturned and canRemove change only after super.next() returns normally.
        return super.next().also {
            lastReturned = it
            canRemove = true
        }
    }

    override fun remove() {
        // Rejects remove before the first next, and rejects a second remove after the same next.
        if (!canRemove) {
            throw IllegalStateException()
        }
        if (owner.mapBuilder.f != expectedModCount) {
            throw ConcurrentModificationException()
        }

        (owner as MutableCollection<Any?>).remove(lastReturned)
        lastReturned = null
        canRemove = false
        // Read again after the owner's remove, so later checks compare against the state this
        // removal left behind.
        expectedModCount = owner.mapBuilder.f
        e--
    }
}
