/*
 * A plain class holding two Long values, first and second.
 */
package ui.button

class LongPair(
    val first: Long,
    val second: Long
)
