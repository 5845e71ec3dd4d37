/*
 * Builds a Material.Author from a UserProfileResponse for ArticleMapper and RecipeDtoMapper.
 * Unlike AuthorMapper, it never returns null.
 */
package app.mapper4

import app.article.model.Material
import profile.UserProfileResponse

object ProfileMapper : (UserProfileResponse) -> Material.Author {
    fun mapProfile(profile: UserProfileResponse): Material.Author {
        // x5Id is always null here, and isBlocked is taken from isAuthorBlocked.
        return Material.Author(
            id = profile.id,
            x5Id = null,
            firstName = profile.firstName,
            lastName = profile.lastName,
            avatarPath = profile.avatar?.imagePath,
            isBlocked = profile.isAuthorBlocked,
            isFollow = profile.isFollow
        )
    }

    override fun invoke(profile: UserProfileResponse): Material.Author = mapProfile(profile)
}
