/*
 * Holds one cart entry's catalogue, price, sale, weight, availability and warning data as an
 * immutable value. The four overridden members give code typed against ProductInfo the count,
 * quantity, weight flag and weight step.
 */
package app.cart2

import kotlinx.collections.immutable.ImmutableList
import java.math.BigDecimal

/**
 * Money and quantities are BigDecimal, and nullable fields may be absent for an entry.
 * isChangeCountInProgress defaults to false, so callers can leave it out.
 */
data class CartItem(
    val id: Int,
    val name: String,
    val baseUnit: String,
    val urlPart: String,
    val isAdult: Boolean,
    val plu: String,
    val price: BigDecimal,
    val isAvailable: Boolean,
    override val count: BigDecimal,
    override val quantity: BigDecimal,
    override val isWeight: Boolean,
    override val weightStep: BigDecimal?,
    val saleDescription: String?,
    val imagePath: String?,
    val salePrice: BigDecimal?,
    val cost: BigDecimal?,
    val saleCost: BigDecimal?,
    val saleStartedAt: String?,
    val saleExpiredAt: String?,
    val isFlexibleSaleType: Boolean,
    val weight: BigDecimal,
    val isLiquid: Boolean,
    val isAdded: Boolean?,
    val saleAmount: BigDecimal?,
    val isWarning: Boolean?,
    val warningMessage: String?,
    val netWeight: BigDecimal?,
    val recipes: ImmutableList<CartRecipe>?,
    val category: CartCategory?,
    val isChangeCountInProgress: Boolean = false,
) : ProductInfo
