/*
 * Shared predicate that accepts any element whose type is not l and rejects every l.
 */
package app.combinators

import app.combinators.l
import app.combinators.o_2

class NonLiteralFilter : (o_2) -> Boolean {
    companion object {
        val Instance = NonLiteralFilter()
    }

    override fun invoke(element: o_2): Boolean = element !is l
}
