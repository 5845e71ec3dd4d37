package app.materials3

import androidx.compose.runtime.Composable

/**
 * Represents a one-time item to insert at a specific position in the lazy list.
 * [startIndex] is the list position.
 * [content] is a Composable slot that renders the item at that position.
 */
data class OneTimeItem(
    val startIndex: Int,
    val content: @Composable () -> Unit,
)
