/*
 * Holds one store product as read from JSON with kotlinx.serialization, where each key that
 * differs from its property name is mapped by @SerialName.
 */
package ru.x5.network.store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nine properties have no default, so a payload missing any of those keys fails to decode; every
 * other property falls back to false or null when its key is absent.
 */
@Serializable
data class StoreProductDTO(
    val id: Int,
    val name: String,
    @SerialName("base_unit") val baseUnit: String,
    @SerialName("url_part") val urlPart: String,
    @SerialName("is_adult") val isAdult: Boolean,
    val plu: String,
    val price: Double,
    @SerialName("is_available") val isAvailable: Boolean,
    val count: Double,
    @SerialName("is_flexible_sale_type") val isFlexibleSaleType: Boolean = false,
    val quantity: Double? = null,
    @SerialName("is_weight") val isWeight: Boolean? = null,
    @SerialName("weight_step") val weightStep: Double? = null,
    @SerialName("sale_description") val saleDescription: String? = null,
    @SerialName("image_path") val imagePath: String? = null,
    @SerialName("sale_price") val salePrice: Double? = null,
    val cost: Double? = null,
    @SerialName("sale_cost") val saleCost: Double? = null,
    @SerialName("sale_started_at") val saleStartedAt: String? = null,
    @SerialName("sale_expired_at") val saleExpiredAt: String? = null,
    @SerialName("primary_measure") val primaryMeasure: String? = null,
    val volume: MeasureDTO? = null,
    val weight: MeasureDTO? = null
)
