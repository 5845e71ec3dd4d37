/*
 * Holds three marketing texts decoded with kotlinx.serialization from snake_case keys, of which
 * only token_text may be null.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.MarketingInfoItemDTO")
data class MarketingInfoItemDTO(
    @SerialName("token_text") val tokenText: String?,
    @SerialName("material_text") val materialText: String,
    @SerialName("menu_text") val menuText: String,
)
