/*
 * Renames a custom item in a remote shopping list, capturing any exception in the Result.
 */
package app.shoppinglist

import app.network.api.ShoppingListApi
import shopping.list.model.ShoppingCustomItem

class EditCustomProductRemotelyUseCase(private val foodContentShoppingListApi: ShoppingListApi) {
    suspend operator fun invoke(listId: Int, productId: Int, title: String): Result<Unit> = runCatching {
        // Every edit resets the count to 1 and clears the comment.
        foodContentShoppingListApi.editCustomProduct(
            customItem = ShoppingCustomItem(title = title, count = 1, comment = null),
            shoppingListId = listId,
            itemId = productId
        )
    }
}
