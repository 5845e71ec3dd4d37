/*
 * Comments switch read from JSON key active; an absent key decodes as enabled.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.remote_config.CommentsDTO")
data class CommentsDTO(
    @SerialName("active") val isCommentsEnabled: Boolean = true
)
