package app.longlist

/**
 * A simple growable list of longs backed by an array.
 * In [SET] mode a value that is already in the list is not added again.
 */
class LongList {
    lateinit var elements: LongArray
        private set

    companion object {
        const val SET = 1
    }

    var mode: Int = 0
        private set
    var size: Int = 0
        private set

    constructor(initialCapacity: Int) {
        // The array is allocated up front at the given capacity, and the list runs in plain
        // (non-SET) mode.
        elements = LongArray(initialCapacity).also { mode = 0 }
    }

    /**
     * Any mode other than SET falls back to plain mode with 32 slots, while SET starts with an
     * empty array that grows on the first add.
     */
    constructor(mode: Int, marker: Byte) {
        this.mode = mode
        when (mode) {
            SET -> {
                // The backing array starts empty in this mode.
                elements = LongArray(0)
            }
            else -> {
                this.mode = 0
                elements = LongArray(32)
            }
        }
    }

    fun add(long: Long) {
        when (mode) {
            0 -> {
                var size = size
                if (size == elements.size)
                    // Capacity doubles only when the array is full, for example 32 slots full
                    // becomes 64.
                    elements = elements.copyOf(2*size)
                elements[this.size++] = long
            }
            else -> if (!contains(long)) {
                val size = size
                if (size >= elements.size)
                    // Grows to at least one more slot than the size, or double the capacity,
                    // whichever is larger.
                    elements = elements.copyOf(maxOf(size + 1, 2 * elements.size))
                elements[size] = long
                if (size >= this.size)
                    this.size++
            }
        }
    }

    /**
     * Appends the values in order and doesn't consult the mode. With 30 of 32 slots used, adding
     * 10 grows the array to max(64, 40) = 64.
     */
    fun addAll(longs: LongArray) {
        val newSize = size + longs.size
        if (newSize > elements.size) {
            // Calculate the new capacity to minimize resizing.
            val newCapacity = maxOf(this.elements.size * 2, newSize)
            this.elements = elements.copyOf(newCapacity)
        }
        // Use System.arraycopy for an efficient bulk copy operation.
        System.arraycopy(longs, 0, this.elements, size, longs.size)
        size = newSize
    }

    fun contains(long: Long): Boolean {
        var i = 0
        val n = size
        while (i < n) {
            if (elements[i] == long) {
                return true
            }
            ++i
        }
        return false
    }

    operator fun get(index: Int): Long {
        // Checked against size rather than capacity, because slots past size are not part of the
        // list.
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        return elements[index]
    }

    /**
     * Only the first match is removed. Later elements shift one slot left and the last old slot
     * keeps its previous value.
     */
    fun remove(long: Long) {
        var i = 0
        val n = this.size
        while (i < n) {
            if (long == elements[i]) {
                var i2 = i
                val j = size - 1
                while (i2 < j) {
                    elements[i2] = this.elements[i2 + 1]
                    ++i2
                }
                size--
                break
            }
            ++i
        }
    }

}
