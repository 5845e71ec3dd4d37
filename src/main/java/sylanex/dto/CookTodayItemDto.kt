/*
 * Serializable cook-today item; title, numeric tag and image are all required when decoding.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_sylanex.dto.CookTodayItemDto")
data class CookTodayItemDto(
    val title: String,
    val tag: Int,
    val image: String,
)
