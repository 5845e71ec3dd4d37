/*
 * Copy helpers that apply block, follow and unblock-loading changes to one profile or to every
 * profile with a matching id in a list, returning a new immutable list and leaving unmatched
 * entries as they were.
 */
package app.author

import app.article.model.Material
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

/**
 * Applying a blocked state always ends any unblock loading indicator for that profile.
 */
fun UserProfile.withBlocked(isBlocked: Boolean): UserProfile {
    return copy(
        isBlocked = isBlocked,
        isUnblockLoading = false
    )
}

/**
 * Every profile whose id matches is updated, so duplicate ids all change.
 */
fun List<UserProfile>.updateBlockedById(
    id: Int,
    isBlocked: Boolean
): ImmutableList<UserProfile> {
    return map { profile ->
        if (profile.id == id) {
            profile.withBlocked(isBlocked)
        } else {
            profile
        }
    }.toImmutableList()
}

// Followers count changes only when the follow state actually flips, and never drops below zero
fun UserProfile.withFollow(
    isFollow: Boolean,
    updateFollowers: Boolean = true
): UserProfile {
    // Example: with 5 followers and not following, withFollow(true) gives 6 and a second call
    // keeps 6; unfollowing while at 0 would give -1, clamped to 0.
    return copy(
        isFollow = isFollow,
        followersCount = when {
            !updateFollowers -> followersCount
            isFollow && !this.isFollow -> followersCount + 1
            !isFollow && this.isFollow -> followersCount - 1
            else -> followersCount
        }.coerceAtLeast(0)
    )
}

fun List<UserProfile>.updateFollowById(
    id: Int,
    isFollow: Boolean
): ImmutableList<UserProfile> {
    return map { profile ->
        if (profile.id == id) {
            profile.withFollow(isFollow)
        } else {
            profile
        }
    }.toImmutableList()
}

fun List<UserProfile>.updateUnblockLoadingById(
    id: Int,
    isLoading: Boolean
): ImmutableList<UserProfile> {
    return map { userProfile ->
        if (userProfile.id == id) {
            userProfile.copy(isUnblockLoading = isLoading)
        } else {
            userProfile
        }
    }.toImmutableList()
}

/**
 * Clears every follow flag but leaves follower counts untouched, because updateFollowers is false.
 */
fun List<UserProfile>.unfollowAll(): ImmutableList<UserProfile> {
    return map { profile ->
        profile.withFollow(
            isFollow = false,
            updateFollowers = false
        )
    }.toImmutableList()
}

/**
 * Arguments are positional, so their order must match Material.Author's constructor; the second is
 * always passed as null.
 */
fun UserProfile.toAuthorDto(): Material.Author {
    return Material.Author(
        id,
        null,
        firstName,
        lastName,
        avatarImgPath,
        isBlocked,
        isFollow
    )
}
