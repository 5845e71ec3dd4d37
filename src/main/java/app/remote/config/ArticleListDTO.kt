/*
 * Serializable remote-config entry with a title, URL part and per-page limit read from snake_case
 * keys.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.remote_config.ArticleListDTO")
data class ArticleListDTO(
    val title: String,
    @SerialName("url_part") val urlPart: String,
    @SerialName("max_per_page") val maxPerPage: Int
)
