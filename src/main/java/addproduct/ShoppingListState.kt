package addproduct

import app.error.AppError
import app.shopping.ShoppingListItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The shopping list screen (ShoppingListStore, ShoppingListInteractorImpl): the first list's id,
 * its recipe products (items) and custom entries (otherItems), and the pending marks/deletes.
 */
data class ShoppingListState(
    val listName: String? = null,
    val listId: Int? = null,
    val items: ImmutableList<ShoppingListItem> = persistentListOf(),
    val otherItems: ImmutableList<ShoppingListItem> = persistentListOf(),
    val hasUncheckedItems: Boolean = false,
    val isLoading: Boolean = false,
    val isStarted: Boolean = false,
    val isAddingProducts: Boolean = false,
    val productCount: Int? = null,
    val selectedProduct: ShoppingListItem? = null,
    val deletedProduct: ShoppingListItem? = null,
    val error: AppError? = null,
    val addShoppingListError: AppError? = null,
) {
    /** Started and no longer loading: the list shown is the fetched one. */
    val isContentLoaded: Boolean
        get() = isStarted && !isLoading
}
