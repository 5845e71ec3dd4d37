/*
 * Creates a new remote shopping list and returns its id, or a failed Result on any exception.
 */
package app.shoppinglist

import app.network.api.ShoppingListApi

class CreateShoppingListRemotelyUseCase(private val foodContentShoppingListApi: ShoppingListApi) {
    suspend operator fun invoke(): Result<Int> = kotlin.runCatching {
        foodContentShoppingListApi.createShoppingList().id
    }
}
