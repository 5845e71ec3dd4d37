/*
 * Describes one account in a follower list.
 */
package app.social

/**
 * isFollow is nullable, so it has three states.
 */
data class Follower(
    val id: Int, val firstName: String?, val lastName: String?,
    val description: String?, val nickname: String?,
    val avatarPath: String?, val followersCount: Int, val isFollow: Boolean?
)
