/*
 * Holds the latest recipe shopping-list button state in a StateFlow that starts at null; each
 * update replaces it with a new state for the recipe.
 */
package statestore

import app.shopping.ButtonState
import app.shopping.RecipeShoppingListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ChannelStateHolder {
    private val stateFlow = MutableStateFlow<RecipeShoppingListState?>(null)

    fun getStateFlow(): Flow<RecipeShoppingListState?> = stateFlow

    fun updateState(recipeId: Int, state: ButtonState) {
        stateFlow.value = RecipeShoppingListState(recipeId, state)
    }
}
