package dorberix

import app.edge.IngredientsBlock

/**
 * What the add-to-shopping-list sheet sends to its store (shoppinglist.addition UI). A product is
 * keyed by its group name (listId) and id, as the store's SelectedProduct.
 */
sealed interface AdditionToShoppingListViewEvent {
    /** The portions counter; any value is sent, the store keeps 1..50. */
    data class QuantityChanged(val quantity: Int) : AdditionToShoppingListViewEvent

    data class ProductChecked(val listId: String, val productId: Int, val checked: Boolean) :
        AdditionToShoppingListViewEvent

    /** The group's select-all checkbox. */
    data class ExpandedChanged(val list: IngredientsBlock, val checked: Boolean) :
        AdditionToShoppingListViewEvent

    /** The add-to-list button. */
    data object Confirm : AdditionToShoppingListViewEvent

    /** Closing the error notification. */
    data object Dismiss : AdditionToShoppingListViewEvent
}
