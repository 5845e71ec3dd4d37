/*
 * Picks the recipe's shopping-list button state, AddToList or GoToList, with calls to the
 * shopping-list API on the IO dispatcher. loadShoppingListState takes the first existing list,
 * creates one when there is none, then checks whether any item carries the recipe id.
 */
package app.recipe.details

import app.network.api.ShoppingListApi
import app.shopping.ButtonState
import app.toggle.ToggleState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ShoppingListInteractorImpl(
    private val foodContentShoppingListApi: ShoppingListApi,
    private val authStore: ToggleState,
    private val ioDispatcher: CoroutineDispatcher
) {

    private suspend fun checkInShoppingList(
        shoppingListId: Int,
        recipeId: Int
    ): Boolean {
        return withContext(ioDispatcher)
        {
            foodContentShoppingListApi
                .getProductsShoppingListById(shoppingListId = shoppingListId.toString())
                .productItems.any { it.recipeId == recipeId }
        }
    }

    private suspend fun createShoppingList(): Int {
        return withContext(ioDispatcher) {
            foodContentShoppingListApi.createShoppingList().id
        }
    }

    private suspend fun getShoppingListId(): Int? {
        return withContext(ioDispatcher) {
            foodContentShoppingListApi
                .getShoppingLists()
                .shoppingLists
                .firstOrNull()?.id
        }
    }

    suspend fun loadShoppingListState(
        state: ShoppingListState,
        recipeId: Int
    ): ShoppingListState {
        return withContext(ioDispatcher) {
            // When the toggle is off, no network call is made and the button falls back to
            // AddToList.
            if (!authStore.isEnabled) {
                return@withContext state.copy(
                    buttonState = ButtonState.AddToList
                )
            }
            // If lookup or creation throws, the id becomes 0, and 0 is still passed to the
            // membership check.
            val shoppingListId = runCatching {
                getShoppingListId() ?: createShoppingList()
            }.getOrNull() ?: 0
            // A failed check counts as not added, so errors never reach the caller, and loading
            // and error are left as they were.
            val isAdded = runCatching {
                checkInShoppingList(shoppingListId, recipeId)
            }.getOrDefault(false)
            val buttonState = if (isAdded) ButtonState.GoToList else ButtonState.AddToList
            state.copy(
                buttonState = buttonState
            )
        }
    }
}
