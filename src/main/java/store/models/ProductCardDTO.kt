/*
 * Holds one product card as decoded by kotlinx.serialization, with @SerialName mapping the
 * snake_case keys to camelCase properties. The nine properties without defaults must appear in the
 * input or decoding fails; every other field falls back to null, or to false for
 * isFlexibleSaleType, when its key is absent.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name differs from its Kotlin package, so descriptors and any polymorphic type
 * tag carry this string instead.
 */
@Serializable
@SerialName("ru.x5.network.store.models.ProductCardDTO")
data class ProductCardDTO(
    val id: Int,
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
    val isWeight: Boolean? = null,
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
    val composition: String? = null,
    val description: String? = null,
    val nutrients: List<NutrientDTO>? = null,
    @SerialName("common_information")
    val commonInformation: List<CommonInformationDTO>? = null,
)
