/*
 * A read-only set that keeps its elements as the keys of map. first and last mark the ends of the
 * order that c_2 links through the map values, and iteration starts i_2 at first. c_2 is built
 * from a b_2 to produce changed copies. EMPTY uses dq.b_2.a for both ends.
 */
package cq

import iterators.d_2
import bq.i_2
import yo.n_2
import yp.e_2

internal class b_2<E>(
    internal val first: Any?,
    internal val last: Any?,
    internal val map: d_2<E, a_2>
) : n_2<E>(), e_2<E>, yp.a_2<E> {

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = i_2(map, first)

    /**
     * A size mismatch returns false early. For b_2 and c_2, the check goes to map.e.g with a value
     * test of reference identity. Any other Set uses the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (size != other.size) return false

        return when (other) {
            is b_2<*> -> map.e.g(other.map.e) { e1, e2 -> e1 === e2 }
            is c_2<*> -> map.e.g(other.mapBuilder.d) { e1, e2 -> e1 === e2 }
            else -> super.equals(other)
        }
    }

    companion object {
        val EMPTY: b_2<Nothing> = b_2(
            dq.b_2.a,
            dq.b_2.a,
            d_2.g as d_2<Nothing, a_2>
        )
    }
}
