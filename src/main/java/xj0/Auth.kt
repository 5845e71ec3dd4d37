/*
 * Maps a token response to a serializable model whose properties take the JSON keys below. Every
 * property is non-null and has no default, so a missing key makes decoding fail.
 */
package xj0

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.auth.models.Auth")
data class Auth(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Int,
    @SerialName("refresh_expires_in")
    val refreshExpiresIn: Int,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("token_type")
    val tokenType: String,
    @SerialName("not-before-policy")
    val notBeforePolicy: Int,
    @SerialName("session_state")
    val sessionState: String,
    @SerialName("scope")
    val scope: String
)
