/*
 * Holds a promo code error's required detail message, decoded with kotlinx.serialization.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.UgcPromoCodeError")
data class UgcPromoCodeError(
    val detail: String
)
