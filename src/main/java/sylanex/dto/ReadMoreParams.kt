/*
 * Holds one required string read from the JSON key content_source.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadMoreParams(
    @SerialName("content_source") val contentSource: String
)
