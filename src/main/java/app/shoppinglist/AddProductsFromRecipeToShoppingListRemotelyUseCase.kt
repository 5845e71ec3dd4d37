/*
 * Adds chosen products of a recipe to the user's remote shopping list, then marks the recipe's
 * button as leading to the list. Any exception along the way becomes a failed Result.
 */
package app.shoppinglist

import app.network.api.ShoppingListApi
import repository.ShoppingListRepository
import app.shopping.ButtonState
import shopping.list.model.RecipeShoppingProductsRequest

class AddProductsFromRecipeToShoppingListRemotelyUseCase(
    private val foodContentShoppingListApi: ShoppingListApi,
    private val shoppingListRepository: ShoppingListRepository
) {
    /**
     * Makes two or three network calls in order. If any of them throws, the later steps, including
     * the local state update, are skipped.
     */
    suspend operator fun invoke(
        recipeId: Int,
        serving: Int,
        productIds: List<Int>
    ): Result<Unit> = kotlin.runCatching {
        // takes the first existing list, or creates one when there is none
        val listId = foodContentShoppingListApi.getShoppingLists().shoppingLists.firstOrNull()?.id
            ?: foodContentShoppingListApi.createShoppingList().id

        foodContentShoppingListApi.addProductsFromRecipe(
            request = RecipeShoppingProductsRequest(
                recipeId = recipeId,
                productIds = productIds,
                serving = serving
            ),
            shoppingListId = listId
        )
        // Runs only after the remote add has succeeded.
        shoppingListRepository.updateListState(recipeId, ButtonState.GoToList)
        Unit
    }
}
