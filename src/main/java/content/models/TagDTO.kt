/*
 * Decodes a tag; id, url_part and title are all required, so decoding fails if any is missing.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagDTO(
    val id: Int,
    @SerialName("url_part") val urlPart: String,
    val title: String
)
