/*
 * Serializable promo-code response holding a status, optional promo data, a rich-text error
 * message, and cover and rules strings.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

/**
 * data has no default, so by default its key is required even when the value is null; a missing
 * status becomes UNKNOWN.
 */
@Serializable
data class UgcPromoCodeDTO(
    @SerialName("status")
    val status: PromoCodeStatus = PromoCodeStatus.UNKNOWN,
    val data: PromoDataDTO?,
    @SerialName("error_message")
    val errorMessage: RichText? = null,
    val cover: String? = null,
    @SerialName("promo_cover")
    val promoCover: String? = null,
    @SerialName("promo_rules")
    val promoRules: String? = null
)
