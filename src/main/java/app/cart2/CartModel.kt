package app.cart2

import java.math.BigDecimal

/**
 * A store cart. items are keyed by item id. lat and lon are kept as strings; address, lat and lon
 * may be absent.
 */
data class CartModel(
    val id: String,
    val serviceSid: String?,
    val userExternalId: String?,
    val storeId: Int,
    val items: Map<Int, CartItem>,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val cartCost: BigDecimal?,
    val cartSaleCost: BigDecimal?,
    val saleAmount: BigDecimal?,
    val isUpdated: Boolean?,
    val message: String?,
    val lat: String?,
    val lon: String?,
    val address: String?,
)
