package app.immutable.list

import app.network2.IndexSegments

private const val RRB_BITS = 5
private const val BRANCHING_FACTOR_MASK = 31

class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    @JvmField var height: Int
) : TrieIteratorBase(index, size, 0) {
    /**
     * path[0] is the root and each next slot is the child array on the way down. path[height - 1]
     * is the leaf holding index.
     */
    @JvmField var path: Array<Any?> = arrayOfNulls(height)
    @JvmField var atEnd = index == size
    init {
        path[0] = root
        // There is no element at size, so the path is built for size - 1, which previous() then
        // reads without refilling.
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    /** Returns the element at the current iterator position. */
    @Suppress("UNCHECKED_CAST")
    fun currentElement(): Any? = (path[height - 1] as Array<Any?>)[index and BRANCHING_FACTOR_MASK]

    /** Fills the iteration path from the given [level] down to the [height] to form a valid iteration path containing
     * [fromIndex]. */
    @Suppress("UNCHECKED_CAST")
    fun fillPath(fromIndex: Int, level: Int) {
        // Level 1 takes the highest 5-bit segment. With height 3, level 1 uses bits 10..14 and
        // level 2 bits 5..9.
        var shift = (height - level) * RRB_BITS
        for (j in level until this.height) {
            path[j] = (path[j - 1] as Array<Any?>)[IndexSegments.indexSegment(fromIndex, shift)]
            shift -= RRB_BITS
        }
    }

    /** Refills the part of the path that changed after the [index] moved by one. [carrySegment] is the segment
     * value a carry leaves behind: 0 when moving forward, 31 when moving back. */
    fun alignPath(carrySegment: Int) {
        // Only levels below the first segment that did not wrap need refilling. For example,
        // stepping from 63 to 64 with height 3 refills path[2] only.
        var shift = 0
        while (IndexSegments.indexSegment(index, shift) == carrySegment) {
            shift += RRB_BITS
        }
        if (shift > 0) {
            val level = height - 1 - shift / RRB_BITS
            fillPath(index, level + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val value = currentElement()
        // Reaching size leaves the path on the last leaf, because no element exists at size.
        if (++this.index == size) atEnd = true
        else alignPath(0)
        return value
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        this.index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }
        alignPath(BRANCHING_FACTOR_MASK)
        return currentElement()
    }
}
