/*
 * Holds a persistent list of at most 32 elements in one exactly sized array. Every change copies
 * that array and returns a new ListLeaf, so the receiver stays unchanged. Growing past 32
 * elements, through append, insertAt or a large addAll, hands over to PersistentVector or
 * PersistentVectorBuilder. Shrinking to nothing returns the shared EMPTY instance.
 */
package app.immutable.list

import yo.j0_2

/**
 * This is the leaf capacity, so 33 or more elements no longer fit in one ListLeaf.
 */
private const val WIDTH = 32

class ListLeaf(@JvmField val elements: Array<Any?>) : PersistentListBase() {
    override val size get() = elements.size

    override fun listIterator(index: Int): ListIterator<Any?> {
        j0_2.t(index, size)
        return ImmutableListIterator(elements, index, size)
    }

    override fun get(index: Int): Any? {
        j0_2.r(index, size)
        return elements[index]
    }

    override fun indexOf(element: Any?): Int = elements.indexOf(element)
    override fun lastIndexOf(element: Any?): Int = elements.lastIndexOf(element)

    override fun append(element: Any?): PersistentListBase {
        val oldSize = size
        val old = elements
        // Below 32, a size of 3 copies into 4 slots and writes the element at index 3. A full leaf
        // becomes a vector of size 33 whose root array holds the new element at slot 0.
        return if (oldSize < WIDTH) {
            var newList = old.copyOf(oldSize + 1)
            newList[oldSize] = element
            ListLeaf(newList)
        } else {
            PersistentVector(old, oldSize + 1, 0, arrayOfNulls<Any?>(WIDTH).also { it[0] = element })
        }
    }

    override fun insertAt(index: Int, element: Any?): PersistentListBase {
        j0_2.t(index, size)
        // An insert at the end is an append, so the shifting below only runs for index < size.
        if (index == size) return append(element)
        val oldSize = size
        val old = elements
        return if (oldSize < WIDTH) {
            var newList = arrayOfNulls<Any?>(oldSize + 1)
            old.copyInto(newList, endIndex = index)
            old.copyInto(newList, index + 1, index, oldSize)
            newList[index] = element
            ListLeaf(newList)
        } else {
            // A full leaf keeps its 32 slots. Elements index..30 move up by one, and the displaced
            // last element becomes slot 0 of the new root, giving size 33.
            var newList = old.copyOf()
            old.copyInto(newList, index + 1, index, oldSize - 1)
            newList[index] = element
            PersistentVector(newList, oldSize + 1,
                trieDepth = 0,
                root = arrayOfNulls<Any?>(WIDTH).also { it[0] = old.last() }
            )
        }
    }

    override fun set(index: Int, element: Any?): PersistentListBase {
        j0_2.r(index, size)
        val newList = elements.copyOf()
        newList[index] = element
        return ListLeaf(newList)
    }

    override fun removeAt(index: Int): PersistentListBase {
        j0_2.r(index, size)
        if (size == 1) return EMPTY
        // The copy keeps the first size-1 elements, then the tail after index slides down one;
        // removing 0 from [a,b,c] gives [b,c].
        val newList = elements.copyOf(size - 1)
        elements.copyInto(newList, index, index + 1, size)
        return ListLeaf(newList)
    }

    override fun addAll(elements: Collection<Any?>): PersistentListBase {
        val oldSize = size
        if (elements.size + oldSize <= WIDTH) {
            // The parameter shadows the field, hence this.elements. For example, 30 + 2 elements
            // stay a leaf, while 30 + 3 go through the builder.
            var newList = this.elements.copyOf(newSize = oldSize + elements.size)
            var index = oldSize
            for (element in elements) newList[index++] = element
            return ListLeaf(newList)
        }
        return builder().apply { addAll(elements) }.build()
    }

    override fun builder() = PersistentVectorBuilder(this, null, elements, 0)

    override fun filter(predicate: Author): PersistentListBase {
        var newList = elements
        // The array is copied only on the first removal. After that, first is the write position
        // and ends as the kept count. Dropping b from [a,b,c,d] leaves first = 3 and yields
        // [a,c,d].
        var first = -1
        for (index in 0 until size) {
            val element = elements[index]
            if (predicate(element)) { // remove this element
                if (first < 0) {
                    first = index // first excluded index
                    newList = elements.copyOf(newSize = elements.size) // create a copy for modification
                }
            } else { // this element should be included
                if (first >= 0) newList[first++] = element // add if predecessors were excluded before
            }
        }
        return when (first) {
            -1 -> this // not a single element was removed
            0 -> EMPTY // all elements were removed
            else -> ListLeaf(newList.copyOfRange(0, first))
        }
    }

    companion object {
        @JvmField
        val EMPTY = ListLeaf(emptyArray())
    }
}
