package app.materials3

import androidx.compose.runtime.Composable

/**
 * Represents a repeatable item that appears periodically in a lazy list.
 * [startIndex] is the initial index position (from which it first appears).
 * [indexStep] is the step between occurrences (every N items).
 * [content] is a Composable slot that renders the item when it appears.
 */
data class RepeatableItem(
    val startIndex: Int,
    val indexStep: Int,
    val content: @Composable () -> Unit,
)
