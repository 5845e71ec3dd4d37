/*
 * Carries a promo code with an optional id, rich-text description and details, decoded from JSON
 * by kotlinx.serialization.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

/**
 * Only promoCode has no default, so input missing the promocode key fails to decode.
 */
@Serializable
@SerialName(value = "ru.x5.network.content.models.PromoDataDTO")
data class PromoDataDTO(
    @SerialName(value = "promocode") val promoCode: String,
    @SerialName(value = "id") val id: Long? = null,
    @SerialName(value = "description_json") val descriptionJson: RichText? = null,
    @SerialName(value = "promo_details")  val promoDetails: PromoDetailsDTO? = null,
)
