/*
 * Deserializable tag-cloud entry; isMarketing becomes false when the key is absent, but an
 * explicit null stays null.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagCloudItem(
    val id: Int,
    @SerialName(value = "url_part") val urlPart: String,
    val title: String,
    @SerialName(value = "is_marketing") val isMarketing: Boolean? = false,
)
