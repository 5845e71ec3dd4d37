package app.recipes.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.feed.event.FeedEvent
import app.feed.event.RecipesState
import app.materials3.RepeatableItem

/** The feed's configured blocks (chips, cook-today, search rows, ad) ahead of the materials. */
@Composable
internal fun rememberFeedBlocks(state: RecipesState, onEvent: (FeedEvent) -> Unit): LazyListScope.() -> Unit =
    rememberOnAction(state, onEvent)

/**
 * The items repeated through the materials feed (ads, magazines, "choose else" tags) with their
 * clicks going to onEvent (GUESS: the only other recipes-feed content builder with no caller).
 */
@Composable
internal fun rememberMaterialClickHandler(state: RecipesState, onEvent: (FeedEvent) -> Unit): List<RepeatableItem> =
    recipesRepeatableItems(state, onEvent)
