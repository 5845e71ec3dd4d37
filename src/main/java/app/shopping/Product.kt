package app.shopping

import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

/**
 * ids lists every source item merged into this entry, starting with id.
 */
data class Product(
    val id: Int,
    val inCart: Boolean,
    val productId: Int?,
    val recipeId: Int?,
    val title: String,
    val weight: BigDecimal,
    val ids: ImmutableList<Int>,
    val type: ShoppingItemType,
)
