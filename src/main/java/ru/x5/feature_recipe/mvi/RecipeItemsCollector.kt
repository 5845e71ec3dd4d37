/*
 * Copies each emitted comment list into the recipe's userInteraction, setting comments and
 * totalComments, unless the UI is still loading.
 */
package ru.x5.feature_recipe.mvi

import comment.Comment
import kotlinx.coroutines.flow.FlowCollector
import me.J
import app.recipe.details.RecipeState

internal class RecipeItemsCollector(
    private val store: RecipeStore
) : FlowCollector<List<Comment>> {
    override suspend fun emit(value: List<Comment>) {
        val uiState = store.getState().current().uiState
        val isLoadingUiState = uiState.isLoading
        // Lists that arrive while uiState.isLoading is true are dropped, not queued, so a later
        // emission is needed to show them.
        if (isLoadingUiState) return

        store.getState().reduce { currentState: RecipeState ->
            reduceItems(
                currentState = currentState,
                items = value
            )
        }
    }

    private companion object {
        /**
         * totalComments counts the incoming list, so three comments give 3.
         */
        private fun reduceItems(
            currentState: RecipeState,
            items: List<Comment>,
        ): RecipeState = currentState.copy(
            userInteraction = currentState.userInteraction.copy(
                comments = items.J(),
                totalComments = items.count()
            )
        )
    }
}
