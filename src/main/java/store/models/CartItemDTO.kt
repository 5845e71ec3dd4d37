/*
 * Holds one cart line item as a kotlinx.serialization data class that maps the snake_case JSON
 * keys onto camelCase properties through @SerialName, while plu, price, count, quantity, cost,
 * weight, recipes and category use their property names as keys. Nested recipes and category
 * decode through their own serializable types.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default value, such as the nullable sale fields and isFlexibleSaleType, may be
 * absent from the input. The others, such as id, price, count, weight and isLiquid, must be
 * present, or decoding throws a SerializationException.
 */
@Serializable
data class CartItemDTO(

    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String,
    @SerialName("base_unit")
    val baseUnit: String,
    @SerialName("url_part")
    val urlPart: String,
    @SerialName("is_adult")
    val isAdult: Boolean,
    val plu: String,
    val price: Double,
    @SerialName("is_available")
    val isAvailable: Boolean,
    val count: Double,
    @SerialName("is_flexible_sale_type")
    val isFlexibleSaleType: Boolean = false,
    val quantity: Double? = null,
    @SerialName("is_weight")
    val isWeight: Boolean,
    @SerialName("weight_step")
    val weightStep: Double? = null,
    @SerialName("sale_description")
    val saleDescription: String? = null,
    @SerialName("image_path")
    val imagePath: String? = null,
    @SerialName("sale_price")
    val salePrice: Double? = null,
    val cost: Double? = null,
    @SerialName("sale_cost")
    val saleCost: Double? = null,
    @SerialName("sale_started_at")
    val saleStartedAt: String? = null,
    @SerialName("sale_expired_at")
    val saleExpiredAt: String? = null,
    val weight: Double,
    @SerialName("is_liquid")
    val isLiquid: Boolean,
    @SerialName("is_added")
    val isAdded: Boolean? = null,
    @SerialName("sale_amount")
    val saleAmount: Double? = null,
    @SerialName("is_warning")
    val isWarning: Boolean? = null,
    @SerialName("warning_message")
    val warningMessage: String? = null,
    @SerialName("net_weight")
    val netWeight: Double? = null,
    val recipes: List<CartRecipeDTO>? = null,
    val category: CartCategoryDto? = null
)
