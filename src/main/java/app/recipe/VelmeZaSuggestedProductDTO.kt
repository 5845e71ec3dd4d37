/*
 * Kotlinx-serializable record of one suggested goods entry: name, image path, price, count, base
 * unit, availability and quantity, plus weight, adult and liquid flags.
 */
package app.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sale_description, sale_price and weight may be absent or null in the JSON, and they then
 * decode as null; every other key is required.
 */
@Serializable
data class VelmeZaSuggestedProductDTO(
    @SerialName("goods_id") val goodsId: Int,
    val name: String,
    @SerialName("image_path") val imagePath: String,
    @SerialName("is_weight") val isWeight: Boolean,
    @SerialName("is_adult") val isAdult: Boolean,
    @SerialName("is_liquid") val isLiquid: Boolean,
    val price: Double,
    val count: Double,
    @SerialName("base_unit") val baseUnit: String,
    @SerialName("is_available") val isAvailable: Boolean,
    val quantity: Double,
    @SerialName("sale_description") val saleDescription: String? = null,
    @SerialName("sale_price") val salePrice: Double? = null,
    val weight: Double? = null
)
