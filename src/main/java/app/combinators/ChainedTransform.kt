/*
 * Joins two Modifiers so that folding visits first's elements before second's, the predicate must
 * hold for both, and equality compares both parts in order.
 */
package app.combinators

import app.combinators.o_2
import androidx.compose.ui.Modifier

class ChainedTransform(
    val first: Modifier,
    val second: Modifier,
) : Modifier {
    override fun <R> a(initial: R, operation: (R, o_2) -> R): R = second.a(first.a(initial, operation), operation)

    override fun b(predicate: (o_2) -> Boolean): Boolean = first.b(predicate) && second.b(predicate)

    override fun equals(other: Any?): Boolean = when (other) {
        is ChainedTransform -> first == other.first && second == other.second
        else -> false
    }

    override fun hashCode(): Int = first.hashCode() + second.hashCode() * 31

    /**
     * With Joiner, elements x and y print as "[x, y]", and no elements print as "[]".
     */
    override fun toString(): String = "[".plus(a("", Joiner.Instance))
        .plus(']')
}
