/*
 * Holds the same banner fields as MainBanner2DTO plus optional button text, decoded with
 * kotlinx.serialization.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys link_url and button_text map to camelCase properties; absent keys become false or null.
 */
@Serializable
@SerialName("ru.x5.network.config.models.remote_config.MainBanner3DTO")
data class MainBanner3DTO(
    val active: Boolean = false,
    val image: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
    val id: String? = null,
    @SerialName("button_text") val buttonText: String? = null
)
