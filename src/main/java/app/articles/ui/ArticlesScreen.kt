/*
 * Picks what the articles screen shows from its state. An error wins over loading, loading shows
 * the loader body, and only otherwise does the results view receive the state and event callback.
 */
package app.articles.ui

import androidx.compose.runtime.Composable
import app.articles.ArticlesAction
import app.articles.ArticlesState
import app.components.actionStateContent
import app.navigation2.NavDispatcher
import loader.LoaderBody

@Composable
internal fun ArticlesScreenContent(
    state: ArticlesState,
    onViewEvent: (ArticlesAction) -> Unit
) {
    val error = state.error
    when {
        error != null -> {
            // Reload sends Refresh marked afterError = true, and the main action goes through
            // NavDispatcher.
            error.actionStateContent(
                onMain = NavDispatcher::navigateToMain,
                onReload = { onViewEvent(ArticlesAction.Refresh(afterError = true)) }
            )
        }

        state.loading -> LoaderBody()

        else -> {
            ArticlesScreenResultView(
                state = state,
                onEvent = onViewEvent)
        }
    }
}
