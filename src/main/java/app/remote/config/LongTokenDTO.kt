/*
 * Decodes the JSON key active into authLongToken, which stays false unless the payload sets it to
 * true.
 */
package app.remote.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class LongTokenDTO(
    @SerialName("active") val authLongToken: Boolean = false,
)
