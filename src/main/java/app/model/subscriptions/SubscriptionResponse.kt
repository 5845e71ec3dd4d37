/*
 * Describes one account entry, decoding snake_case JSON keys through SerialName into camelCase
 * properties.
 */
package app.model.subscriptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and followersCount are non-null without defaults, so decoding fails if either is missing or
 * null.
 */
@Serializable
data class SubscriptionResponse(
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
