/*
 * Holds one follower entry decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties; id and followersCount have no default, so payloads without them fail to decode.
 */
package app.model.subscriptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.datamart.models.subscriptions.FollowerResponse")
data class FollowerResponse(
    val id: Int,
    @SerialName("first_name")
    val firstName: String?,

    @SerialName("last_name")
    val lastName: String?,

    val description: String?,
    val nickname: String?,

    @SerialName("avatar_path")
    val avatarPath: String?,

    @SerialName("followers_count")
    val followersCount: Int,

    @SerialName("is_follow")
    val isFollow: Boolean?
)
