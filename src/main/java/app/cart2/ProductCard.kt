/*
 * Holds one product's catalogue data as an immutable value: identity, prices as BigDecimal, sale
 * fields, availability and optional nutrition and info lists. The four overridden amount fields
 * are what it supplies through ProductInfo.
 */
package app.cart2

import java.math.BigDecimal

data class ProductCard(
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
    val composition: String?,
    val description: String?,
    val nutrients: List<Nutrient>?,
    val commonInformation: List<CommonInformation>?,
) : ProductInfo {

    /**
     * One nutrition row with a numeric value, unlike CommonInformation, whose value is free text
     * and whose unit may be absent.
     */
    data class Nutrient(
        val title: String,
        val value: BigDecimal,
        val unit: String
    )

    data class CommonInformation(
        val title: String,
        val value: String,
        val unit: String?
    )
}
