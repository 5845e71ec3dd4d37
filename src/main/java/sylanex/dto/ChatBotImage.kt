/*
 * Serializable chat bot image; both type and src are required when decoding.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_sylanex.dto.ChatBotImage")
data class ChatBotImage(
    val type: String,
    val src: String,
)
