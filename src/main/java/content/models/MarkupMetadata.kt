/*
 * Decodes markup metadata from JSON; a missing cover_path leaves coverPath null.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkupMetadata(
    @SerialName("cover_path")
    val coverPath: String? = null,
)
