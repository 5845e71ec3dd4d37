/*
 * Groups the comments, rating, shopping list and buy button data for recipe details in an
 * immutable data class that is updated by copy.
 */
package app.recipe.details

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.edge.EdgePosition
import comment.Comment
import ru.fendatra.rating_material.models.Rating

/**
 * currentUserId has no default, so every construction must pass it, even as null.
 */
data class UserInteraction(
    val comments: ImmutableList<Comment> = persistentListOf(),
    val buyButtonState: EdgePosition = EdgePosition.Start.INSTANCE,
    val shoppingListState: ShoppingListState = ShoppingListState(),
    val showToBasketDialog: Boolean = false,
    val rating: Rating = Rating(),
    val totalComments: Int = 0,
    val commentToRemove: Int? = null,
    val hasCommentsError: Boolean = false,
    val currentUserId: Int?,
    val shouldShowTooltip: Boolean = false,
)
