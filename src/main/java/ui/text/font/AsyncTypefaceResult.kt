/*
 * Immutable holder for a single typeface result of any type, possibly null.
 */
package ui.text.font

data class AsyncTypefaceResult(
    val result: Any?
)
