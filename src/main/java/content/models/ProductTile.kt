/*
 * Serializable product reference with id, URL part, title and marketing flag.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing is_marketing key decodes as false.
 */
@Serializable
@SerialName("ru.x5.network.content.models.ProductTile")
data class ProductTile(
    val id: Int,
    @SerialName("url_part") val urlPart: String,
    val title: String,
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
)
