package app.shopping

import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

/**
 * ids lists every source item merged into this entry, starting with id.
 */
data class ShoppingListItem(
    val id: Int,
    val isInCart: Boolean,
    val productId: Int?,
    val recipeId: Int?,
    val title: String,
    val weight: BigDecimal,
    val ids: ImmutableList<Int>,
    val type: ShoppingItemType,
    /** The unit of an item counted in its own measure ("шт."), and its count in it. */
    val measure: String? = null,
    val measureCount: BigDecimal? = null,
)
