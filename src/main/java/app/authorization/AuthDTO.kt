/*
 * Holds one serializable flag; if input omits active, it decodes as true.
 */
package app.authorization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.example.network.config.models.authorization.AuthDTO")
data class AuthDTO(
    val active: Boolean = true
)
