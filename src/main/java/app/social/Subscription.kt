/*
 * Describes one subscribed account; its fields match Follower one for one.
 */
package app.social

/**
 * Only id and followersCount are required.
 */
data class Subscription(
    val id: Int,
    val firstName: String?, val lastName: String?,
    val description: String?,
    val nickname: String?,
    val avatarPath: String?,
    val followersCount: Int,
    val isFollow: Boolean?
)
