/*
 * Defines a one-argument function object that casts any value to Element, with two shared
 * instances that differ only in kind.
 */
package functional

import elements.Element
import kotlin.jvm.internal.Lambda

class CastFunction(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Element>(arity), (Any?) -> Element {

    // Both kinds cast the argument to Element.
    override fun invoke(value: Any?): Element =
        when (kind) {
            // A null or non-Element value makes this cast throw.
            0 -> value as Element
            else -> value as Element
        }

    companion object {
        @JvmField
        val CastElements = CastFunction(1, 0)

        @JvmField
        val CastElementsAlt = CastFunction(1, 1)
    }
}
