/*
 * Wraps RecipeScreen in a pull-to-refresh container whose state follows uiState.isLoading. A pull
 * dispatches RecipeAction.Refresh(true) through the same onAction the screen uses.
 */
package app.dispatch3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.recipe.details.RecipeState
import app.recipe.effects.RecipeAction
import app.recipe.effects.RecipeEvent
import app.recipe.navigation.RecipeClick
import app.ui.refresh.RefreshIndicator
import app.ui.refresh.refreshable
import app.ui.refresh.rememberRefreshState

@Composable
fun RecipeStateScreen(
    recipeState: RecipeState,
    loading: Boolean,
    onAction: (RecipeEvent) -> Unit = {},
    onClick: (RecipeClick) -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
) {
    // Pull-to-refresh sends a refresh action
    val refreshState = rememberRefreshState(
        recipeState.uiState.isLoading,
        { onAction(RecipeAction.Refresh(true)) }
    )

    // Putting the refreshable modifier on the outer Box makes the pull gesture work over the whole
    // recipe content.
    Box(
        modifier = Modifier.refreshable(refreshState),
        contentAlignment = Alignment.TopCenter
    ) {
        RecipeScreen(
            state = recipeState,
            loading = loading,
            onAction = onAction,
            onClick = onClick,
            onToggle = onToggle
        )
        // Declared after RecipeScreen so it draws on top. It follows uiState.isLoading, not the
        // separate loading flag passed to RecipeScreen.
        RefreshIndicator(
            recipeState.uiState.isLoading,
            refreshState,
            Modifier.align(Alignment.TopEnd)
        )
    }
}
