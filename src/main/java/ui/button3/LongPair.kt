package ui.button3

/**
 * Immutable pair of Long values; neither field has any range check.
 */
class LongPair(
    val first: Long,
    val second: Long)
