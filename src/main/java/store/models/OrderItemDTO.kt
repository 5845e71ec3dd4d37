/*
 * Describes one line of an order as a kotlinx-serializable value with product name, quantity,
 * price and unit, plus optional status flags, recipes and user ids.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, every property without a default must be present, including the nullable category
 * and id; the properties that default to null may be left out.
 */
@Serializable
@SerialName("ru.x5.network.store.models.OrderItemDTO")
data class OrderItemDTO(
    val category: CartCategoryDto?,
    val name: String,
    val quantity: Double,
    val price: Double,
    val plu: String,
    @SerialName("base_unit") val baseUnit: String,
    val id: Int?,
    @SerialName("image_path") val imagePath: String? = null,
    val cost: Double? = null,
    val replaced: Boolean? = null,
    val deleted: Boolean? = null,
    val remained: Boolean? = null,
    @SerialName("perekrestok_user_ids") val perekrestokUserIds: List<String>? = null,
    val recipes: List<CartRecipeDTO>? = null,
)
