/*
 * Holds one step: a NetworkMarkup description and an optional image id, absent by default.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

@Serializable
data class UgcStepDTO(
    val description: RichText,
    @SerialName("image_id")
    val imageId: Long? = null,
)
