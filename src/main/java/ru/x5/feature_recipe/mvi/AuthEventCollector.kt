/*
 * Turns each UserAction from a flow into a state update on the RecipeStore through applyEmitState.
 * Reset clears the author's selection and resets the read-more materials. Update sets the
 * selection flag of the author with the matching id and expands the materials for the action's id.
 * Both paths build a new RecipeState by copying, and a null author stays null.
 */
package ru.x5.feature_recipe.mvi

import app.author.UserAction
import kotlinx.coroutines.flow.FlowCollector
import readmore.withExpandedMaterials
import readmore.withMaterialsReset
import app.recipe.details.RecipeState

internal class AuthEventCollector(
    private val store: RecipeStore
) : FlowCollector<UserAction> {
    override suspend fun emit(value: UserAction) {
        when (value) {
            UserAction.Reset -> store.applyEmitState { state -> resetSelection(state) }
            is UserAction.Update -> store.applyEmitState { state -> applyUpdate(value, state) }
        }
    }

    private companion object {
        private fun resetSelection(state: RecipeState): RecipeState {
            val uiState = state.uiState.copy(
                readMoreState = state.uiState.readMoreState.withMaterialsReset()
            )
            val author = state.recipeInfo.author
            return state.copy(
                uiState = uiState,
                recipeInfo = state.recipeInfo.copy(
                    author = author?.copy(isSelected = false)
                )
            )
        }

        private fun applyUpdate(action: UserAction.Update, state: RecipeState): RecipeState {
            val author = state.recipeInfo.author
            // Only the author with the matching id takes the new flag
            val updatedAuthor = if (author != null && author.id == action.id) {
                author.copy(isSelected = action.isSelected)
            } else {
                author
            }
            // The read-more materials change for any id, not only the author's: with author id 5,
            // Update(id = 7, isSelected = true) leaves the author as is but still calls
            // withExpandedMaterials(7, true).
            return state.copy(
                uiState = state.uiState.copy(
                    readMoreState = state.uiState.readMoreState.withExpandedMaterials(action.id, action.isSelected)
                ),
                recipeInfo = state.recipeInfo.copy(
                    author = updatedAuthor
                )
            )
        }
    }
}
