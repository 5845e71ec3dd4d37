package app.recipe.details

import app.collections.ProductList
import app.defaults.PersistentVector
import app.edge.EdgePosition
import app.rating.Rating

/**
 * currentUserId is the only field without a default, so callers must pass it explicitly, null
 * included.
 */
data class UserInteraction(
    val comments: ProductList = PersistentVector.EMPTY,
    val buyButtonState: EdgePosition = EdgePosition.Start,
    val shoppingListState: ShoppingListState = ShoppingListState(),
    val showToBasketDialog: Boolean = false,
    val rating: Rating = Rating(),
    val totalComments: Int = 0,
    val commentToRemove: Int? = null,
    val hasCommentsError: Boolean = false,
    val currentUserId: Int?,
    val shouldShowTooltip: Boolean = false,
)
