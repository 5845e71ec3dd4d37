/*
 * A fixed-capacity stack of reusable objects: release pushes an instance unless it is already
 * present or the array is full, and acquire pops the most recently pushed one and clears its slot.
 * Pooled objects always fill slots 0 to count minus 1.
 */
package app.pool

import app.pool2.Pool

class ObjectPool : Pool {

    val items: Array<Any?>
    var count = 0

    constructor() {
        items = arrayOfNulls(256) // default pool size
    }

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    override fun release(instance: Any): Boolean {
        val c = count
        val b = items
        var free = false
        // Identity scan, so each release costs O(count), and equal but distinct objects can both
        // be pooled.
        for (i in 0..c - 1) {
            if (b[i] === instance) {
                free = true
                break
            }
        }
        if (free) {
            throw IllegalStateException("Already in the pool!")
        }
        if (count < b.size) {
            b[count++] = instance
            return true
        } else {
            return false
        }
    }

    override fun acquire(): Any? {
        val c = count
        val b = items
        if (c > 0) {
            val i = --count
            val o = b[i] as Any
            b[i] = null
            return o
        }
        return null
    }

    public fun recycle(author: Author) {
        val c = count
        val back = items
        if (c < back.size) {
            back[count++] = author
        }
    }
}
