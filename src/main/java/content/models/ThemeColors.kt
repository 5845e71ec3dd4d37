/*
 * Serializable pair of color strings for background and text, read from snake_case keys.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThemeColors(
    @SerialName("background_color") val backgroundColor: String,
    @SerialName("text_color") val textColor: String
)
