/*
 * Holds one catalog product's identity, price, sale, availability and measure data as an immutable
 * value, and exposes its count, quantity, isWeight and weightStep through ProductInfo.
 */
package app.store.catalog

import app.cart2.Measure
import app.cart2.MeasureType
import app.cart2.ProductInfo
import java.math.BigDecimal

/**
 * As a data class, equality and copy cover every constructor field, including
 * isChangeCountInProgress, which defaults to false; copy can set that flag while leaving all other
 * fields unchanged.
 */
data class StoreProduct(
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
    override val isWeight: Boolean?,
    override val weightStep: BigDecimal?,
    val saleDescription: String?,
    val imagePath: String?,
    val salePrice: BigDecimal?,
    val cost: BigDecimal?,
    val saleCost: BigDecimal?,
    val saleStartedAt: String?,
    val saleExpiredAt: String?,
    val isFlexibleSaleType: Boolean,
    val weight: Measure?,
    val volume: Measure?,
    val primaryMeasure: MeasureType?,

    /**
     * Tracks whether a change of the product count is in progress.
     */
    val isChangeCountInProgress: Boolean = false,
) : ProductInfo
