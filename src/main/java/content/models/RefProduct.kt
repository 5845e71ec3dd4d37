/*
 * Describes a referenced product for kotlinx.serialization, where decoding requires only id and
 * title.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent is_marketing key yields false, but an explicit null yields null.
 */
@Serializable
@SerialName("ru.x5.network.content.models.RefProduct")
data class RefProduct(
    @SerialName("id") val id: Int,
    @SerialName("url_part") val urlPart: String? = null,
    val title: String,
    val cover: ImageCoverDTO? = null,
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
)
