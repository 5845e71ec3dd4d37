/*
 * Holds two fixed composable lambdas: the grid-cell slot draws renderHeader's placeholder circle,
 * and the Modifier slot draws renderEmptyStateContent and ignores the Modifier it is given.
 */
package app.pages.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object GridItems {
    private val itemContent: @Composable LazyGridItemScope.() -> Unit =
        { renderHeader() }

    private val headerContent: @Composable (Modifier) -> Unit =
        { renderEmptyStateContent() }


    val headerContentSlot: @Composable (Modifier) -> Unit
        get() = headerContent

    val itemContentSlot: @Composable LazyGridItemScope.() -> Unit
        get() = itemContent
}
