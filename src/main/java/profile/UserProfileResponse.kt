/*
 * Holds a user profile decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * Kotlin properties.
 */
package profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if followers_count, subscriptions_count, is_follow, id or description is missing;
 * a missing avatar or cover key gives a no-argument instance, while an explicit JSON null gives
 * null.
 */
@Serializable
data class UserProfileResponse(
    @SerialName("followers_count") val followersCount: Int,
    @SerialName("subscriptions_count") val subscriptionsCount: Int,
    @SerialName("is_follow") val isFollow: Boolean,
    val id: Int,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val type: String? = null,
    val description: String,
    @SerialName("full_description") val fullDescription: String? = null,
    val nickname: String? = null,
    val avatar: UserProfileAvatarResponse? = UserProfileAvatarResponse(),
    val cover: UserProfileCoverResponse? = UserProfileCoverResponse(),
    @SerialName("author_is_blocked") val isAuthorBlocked: Boolean = false,
)
