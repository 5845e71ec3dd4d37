/*
 * Names a content source type plus an optional fallback_reason, null when the JSON omits it.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentSourceInfo(
    val type: String = "",
    @SerialName("fallback_reason") val fallbackReason: String? = null
)
