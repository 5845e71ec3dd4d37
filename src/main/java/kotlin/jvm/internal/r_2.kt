/*
 * Copies a collection's elements into arrays without trusting its reported size. One function
 * fills a fresh array; the other reuses the caller's array if it is large enough, or allocates one
 * with the same component type. Both start at the reported size, grow when more elements arrive
 * and trim when fewer do, and empty input returns the shared empty array.
 */
@file:JvmName("r_2")

package kotlin.jvm.internal

import java.util.Arrays

@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // More elements than the reported size: grow the array
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!iterator.hasNext()) return Arrays.copyOf(result, i)
        }
    }
}

fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // An empty collection leaves a null marker at index 0 of a non-empty caller array.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // A new array keeps the component type of the given one
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) {
        array
    } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // More elements than the reported size: grow the array
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!iterator.hasNext()) {
                return if (result === array) {
                    // A null right after the last copied element marks where the data ends in the
                    // caller's larger array.
                    array[i] = null
                    array
                } else {
                    Arrays.copyOf(result, i)
                }
            }
        }
    }
}
