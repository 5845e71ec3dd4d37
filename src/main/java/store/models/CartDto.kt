package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The store cart as the store API returns it (OrderMapper turns it into CartModel).
 */
@Serializable
data class CartDto(
    val id: String,
    @SerialName("service_sid")
    val serviceSid: String? = null,
    @SerialName("user_external_id")
    val userExternalId: String? = null,
    @SerialName("store_id")
    val storeId: Int,
    val items: List<CartItemDTO> = emptyList(),
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("deleted_at")
    val deletedAt: String? = null,
    @SerialName("cart_cost")
    val cartCost: Double? = null,
    @SerialName("cart_sale_cost")
    val cartSaleCost: Double? = null,
    @SerialName("sale_amount")
    val saleAmount: Double? = null,
    @SerialName("is_updated")
    val isUpdated: Boolean? = null,
    val message: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val address: String? = null,
)
