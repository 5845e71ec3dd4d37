/*
 * Describes one placed order as an immutable value: total cost, status and timestamps as strings,
 * its StoreOrderItem lines, optional gone items and recipes, and its analytics figures.
 */
package app.cart2

import java.math.BigDecimal

data class StoreOrder(
    val id: String,
    val externalUserId: String,
    val summaryCost: BigDecimal,
    val status: String,
    val createdAt: String,
    val updatedAt: String,
    val foodRuSID: String,
    val items: List<StoreOrderItem>,
    val publicId: String?,
    val sequenceId: Int?,
    val perekrestokOrderId: String?,
    val perekrestokPublicId: String?,
    val userX5id: Int?,
    val itemsCount: Int?,
    val goneItems: List<StoreOrderItem>?,
    val recipes: List<CartRecipe>?,
    val analytics: StoreOrderAnalytics
)
