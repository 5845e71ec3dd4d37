package app.addproduct

import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListAction
import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListStore

/**
 * The shopping list screen's last change of a product (marking or unmarking it). A failed change
 * shows the error snackbar; its retry clears the error and sends this change again.
 */
internal class ShoppingListLastChange {
    var action: ShoppingListAction? = null

    fun retry(store: ShoppingListStore) {
        action?.let(store::dispatch)
    }
}
