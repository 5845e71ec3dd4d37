/*
 * Serializable model holding the promo code list, which is read from the JSON key promocode_list.
 */
package shop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.shop.PerekrestokDTO")
data class PerekrestokDTO(
    @SerialName("promocode_list")
    val promoCodeList: PromoCodeListDTO
)
