/*
 * Holds one shared lazy-list item body that renders EmptyStateContent, used for loading rows.
 */
package app.followers.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.cards2.EmptyStateContent

object ItemComposables {
    val cachedLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyStateContent()
    }
}
