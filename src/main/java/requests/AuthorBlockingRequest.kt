package requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of the author blocking calls: the id of the author to block or unblock.
 */
@Serializable
data class AuthorBlockingRequest(
    @SerialName("user_id") val userId: Int
)
