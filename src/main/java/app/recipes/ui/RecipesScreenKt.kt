/*
 * Shows one of three states for a recipes feed: the error view if an error is present, else a
 * loader while loading, else the result view with the same event callback. An error therefore wins
 * over loading.
 */
package app.recipes.ui

import androidx.compose.runtime.Composable
import loader.LoaderBody
import app.navigation2.NavDispatcher
import app.feed.event.FeedEvent
import app.feed.event.RecipesState
import app.components.actionStateContent

@Composable
fun RecipesScreenContent(
    state: RecipesState,
    onViewEvent: (FeedEvent) -> Unit
) {
    when {
        state.error != null -> {
            // The local copy lets the null check narrow the type, because a property read through
            // another object can't always be smart-cast.
            val error = state.error
            if (error != null) {
                // Retry loads afresh (refreshing = false), and closing navigates to the
                // main screen.
                error.actionStateContent(
                    onMain = NavDispatcher::navigateToMain,
                    onReload = {
                        onViewEvent(
                            FeedEvent.Refresh(refreshing = false)
                        )
                    }
                )
            }
        }

        state.loading -> {
            LoaderBody()
        }

        else -> {
            RecipesScreenResultView(
                onEvent = onViewEvent,
                state = state
            )
        }
    }
}
