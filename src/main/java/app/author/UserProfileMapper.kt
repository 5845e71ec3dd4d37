/*
 * Maps the full profile response and the shorter author DTO into UserProfile; the DTO path fills
 * fewer fields and leaves the rest at their defaults.
 */
package app.author

import app.author.model.AuthorDTO as AuthorDto
import kotlinx.collections.immutable.toImmutableList
import profile.UserProfileResponse

/**
 * fullDescription is split on single spaces and every piece, the last included, gets a trailing
 * space, so "a b" becomes ["a ", "b "]; a null description stays null.
 */
fun UserProfileResponse.toUserProfile(): UserProfile {
    return UserProfile(
        id = id,
        isFollow = isFollow,
        firstName = firstName,
        lastName = lastName,
        type = type,
        description = description,
        fullDescription = fullDescription
            ?.split(" ")
            ?.map { text -> "$text " }
            ?.toImmutableList(),
        nickname = nickname,
        avatarImgPath = avatar?.imagePath,
        coverImgPath = cover?.imagePath,
        followersCount = followersCount,
        subscriptionsCount = subscriptionsCount,
        isBlocked = isAuthorBlocked
    )
}


/**
 * Type, fullDescription and cover path stay null here, and the DTO's imgUrl becomes the avatar
 * path.
 */
fun AuthorDto.toUserProfileSummary(): UserProfile {
    return UserProfile(
        id = id,
        isFollow = isFollow,
        firstName = firstName,
        lastName = lastName,
        description = description,
        nickname = nickname,
        avatarImgPath = imgUrl,
        followersCount = followersCount,
        subscriptionsCount = subscriptionsCount,
        isBlocked = isBlocked
    )
}
