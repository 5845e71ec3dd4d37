/*
 * Serializable wrapper holding one required promo code, mapped from the key cart_promo.
 */
package shop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.shop.PromoCodeListDTO")
data class PromoCodeListDTO(
    @SerialName("cart_promo")
    val cartPromo: PromoCodeDTO,
)
