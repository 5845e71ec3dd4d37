/*
 * Holds a weekday string, a URL part and a per-page limit from remote config.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
@SerialName("ru.x5.network.config.models.remote_config.MenuDayDTO")
data class MenuDayDTO(
    val weekday: String,
    @SerialName("url_part") val urlPart: String,
    @SerialName("max_per_page") val maxPerPage: Int
)
