/*
 * Decodes one content image; absent is_marketing becomes false, explicit null stays null.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ContentImageDTO(
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
    @SerialName("image_path") val imagePath: String? = null
)
