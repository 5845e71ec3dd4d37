/*
 * Sets out the closed set of actions for the shopping-list screen's MVI flow. Subtypes either
 * carry a payload, such as a state, an error, a product or start options, or are singleton objects
 * with none.
 */
package ru.x5.shopping_list.impl.presentation.list.mvi

import addproduct.ShoppingListState
import app.error.AppError
import app.ui4.MviAction
import app.shopping.ShoppingListItem

sealed class ShoppingListAction : MviAction {
    object ErrorClear : ShoppingListAction()
    class Data(val state: ShoppingListState) : ShoppingListAction()
    class AddShoppingListError(val error: AppError) : ShoppingListAction()
    /**
     * Both counters start at zero. They can be read anywhere but written only inside this class.
     */
    class AddProductsInShoppingList protected constructor() : ShoppingListAction() {
        var productCount = 0
            private set
        var position = 0
            private set
    }

    class Error(val error: AppError) : ShoppingListAction()
    object ClearShoppingList : ShoppingListAction()
    class MarkProduct(val product: ShoppingListItem) : ShoppingListAction()
    class UnMarkProduct(val product: ShoppingListItem) : ShoppingListAction()
    /**
     * With no arguments, fetch is false and position is null.
     */
    class Start(val fetch: Boolean = false, val position: Int? = null) :
        ShoppingListAction()

    object CreateShoppingList : ShoppingListAction()
    /**
     * As a data class, two DeleteProduct actions with equal products compare equal, while the
     * other class-based actions here compare by identity.
     */
    data class DeleteProduct(val product: ShoppingListItem) : ShoppingListAction()
}
