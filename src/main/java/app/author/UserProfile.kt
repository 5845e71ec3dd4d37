/*
 * UI state for a user profile; every field but id has a default so partial sources can build it,
 * and isUnblockLoading is set by list helpers and cleared whenever a blocked state is applied.
 */
package app.author

import kotlinx.collections.immutable.ImmutableList

data class UserProfile(
    val id: Int,
    val followersCount: Int = 0,
    val subscriptionsCount: Int = 0,
    val isFollow: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val type: String? = null,
    val description: String = "",
    val fullDescription: ImmutableList<String>? = null,
    val nickname: String? = null,
    val avatarImgPath: String? = null,
    val coverImgPath: String? = null,
    val isBlocked: Boolean = false,
    val isUnblockLoading: Boolean = false
)
