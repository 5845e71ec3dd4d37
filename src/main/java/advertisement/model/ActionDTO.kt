/*
 * Holds an advertisement action decoded by kotlinx.serialization; type, content and text may each
 * be null.
 */
package advertisement.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_advertisement.model.ActionDTO")
data class ActionDTO(
    val type: String?,
    val content: String?,
    val text: String?
)
