/*
 * Request body carrying one required integer rate, serialized under the key rating.
 */
package rating.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.rating.models.UserRateRequest")
data class UserRateRequest(
    @SerialName("rating") val rate: Int
)
