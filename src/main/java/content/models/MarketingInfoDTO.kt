/*
 * Decodes an optional list of marketing info items; a missing items key gives null.
 */
package content.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("ru.x5.network.content.models.MarketingInfoDTO")
data class MarketingInfoDTO(
    val items: List<MarketingInfoItemDTO>? = null,
)
