/*
 * Holds one remotely configured banner decoded with kotlinx.serialization; every field has a
 * default, so absent keys still decode.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key link_url maps to linkUrl; an absent active flag reads as false.
 */
@Serializable
@SerialName("ru.x5.network.config.models.remote_config.MainBanner2DTO")
data class MainBanner2DTO(
    val active: Boolean = false,
    val image: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
    val id: String? = null
)
