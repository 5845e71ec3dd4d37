/*
 * Fold step that builds a comma-separated string: the first element stands alone, and each later
 * one follows ", ".
 */
package app.combinators

import app.combinators.o_2

class Joiner : (String, o_2) -> String {
    companion object {
        val Instance = Joiner()
    }

    override fun invoke(acc: String, element: o_2): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
}
