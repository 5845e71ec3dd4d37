/*
 * Serializable clip author whose JSON keys first_name, last_name and is_follow map to camelCase
 * properties; only id and firstName are required.
 */
package clips

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.datamart.models.clips.Author")
data class Author(
    val id: Int,
    val nickname: String? = null,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("is_follow") val isFollow: Boolean? = false
)
