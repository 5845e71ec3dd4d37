/*
 * Marks the comment at index, clears selectedComment and publishes that state, then hands the same
 * state and index to recipeInteractor.handleAction.
 */
package ru.x5.feature_recipe.mvi

import items.markItemHighlighted
import me.J

internal suspend fun RecipeStore.removeComment(index: Int) {
    val state = getState().current()

    val comments = state.userInteraction.comments.markItemHighlighted(index)
    val processedState = state.copy(
        userInteraction = state.userInteraction.copy(
            comments = comments.J(),
            selectedComment = null
        )
    )
    getState().reduce { processedState }

    // This runs after the reduce, so the store already holds the marked state during the call.
    recipeInteractor.handleAction(processedState, index)
}
