package repository

import app.shopping.ButtonState
import app.shopping.RecipeShoppingListState
import kotlinx.coroutines.flow.Flow

/**
 * The recipes' shopping-list button states (ShoppingListRepositoryImpl's overrides): updateListState
 * sets the button of one recipe, getShoppingListFlow emits the last recipe/state pair set.
 */
interface ShoppingListRepository {
    fun updateListState(listId: Int, state: ButtonState)

    fun getShoppingListFlow(): Flow<RecipeShoppingListState?>
}
