/*
 * Ad warning text plus link fields read from keys link_url and text_url, null when absent.
 */
package advertisement.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_advertisement.model.WarningDTO")
data class WarningDTO(
    val text: String?,
    @SerialName("link_url") val linkUrl: String? = null,
    @SerialName("text_url") val textUrl: String? = null,
)
