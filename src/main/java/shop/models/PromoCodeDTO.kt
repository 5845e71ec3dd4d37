/*
 * Serializable promo code. Active, text and value have no defaults, so the input must supply each
 * one.
 */
package shop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.shop.PromoCodeDTO")
data class PromoCodeDTO(
    val active: Boolean,
    val text: String,
    val value: String,
)
