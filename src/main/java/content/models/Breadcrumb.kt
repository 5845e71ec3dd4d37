/*
 * Holds one breadcrumb entry, where url_part and breadcrumb_title map to camelCase fields and a
 * missing breadcrumb_title decodes as null.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.Breadcrumb")
data class Breadcrumb(
    val id: Int,
    @SerialName("url_part") val urlPart: String,
    val title: String,
    @SerialName("breadcrumb_title") val breadcrumbTitle: String? = null,
)
