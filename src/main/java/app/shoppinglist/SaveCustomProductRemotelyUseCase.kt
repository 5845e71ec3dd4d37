/*
 * Adds custom items, one per title, to a remote shopping list in a single request, capturing
 * exceptions in the Result.
 */
package app.shoppinglist

import app.network.api.ShoppingListApi
import shopping.list.model.AddCustomProductToShoppingListRequest
import shopping.list.model.ShoppingCustomItem

class SaveCustomProductRemotelyUseCase(
    private val foodContentShoppingListApi: ShoppingListApi,
) {
    suspend operator fun invoke(listId: Int, titles: List<String>): Result<Unit> =
        kotlin.runCatching {
            // Each title becomes an item with count 1 and no comment, so duplicate titles yield
            // duplicate items.
            val products = titles.map {
                ShoppingCustomItem(it, 1, null)
            }
            foodContentShoppingListApi.addCustomProducts(
                request = AddCustomProductToShoppingListRequest(
                    products
                ),
                shoppingListId = listId
            )
        }
}
