/*
 * Returns copies of the cart state with one item's isChangeCountInProgress flag set. The item is
 * picked by its map key; other items are kept, and a null cartModel stays null.
 */
package app.steps.state

import app.cart2.CartItem
import app.cart2.CartModel
import app.storecart.StoreCartState

fun CartItem.withLoading(loading: Boolean) =
    copy(isChangeCountInProgress = loading)

private fun CartModel.updateStepState(index: Int, loading: Boolean) = copy(
    items = items.mapValues { (sortedIndex, item) ->
        if (sortedIndex == index) {
            item.withLoading(loading)
        } else {
            item
        }
    },
)

fun StoreCartState.updateStepStateInRecord(index: Int, loading: Boolean) =
    copy(cartModel = cartModel?.updateStepState(index, loading))
