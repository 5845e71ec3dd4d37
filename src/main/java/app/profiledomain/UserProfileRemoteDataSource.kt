/*
 * Declares suspending network calls about an author: materials by offset, limit and type string,
 * the profile, popular author tiles, subscribe and unsubscribe by id, and subscription materials
 * built on a previous PageState and optional ids.
 */
package app.profiledomain

import app.article.model.Material
import app.author.UserMaterials
import app.author.UserProfile
import app.author.model.AuthorTiles
import app.network4.PageState

/** Network calls for author profiles, their materials and subscriptions (UserProfileRemoteDataSourceImpl). */
interface UserProfileRemoteDataSource {
    suspend fun loadUserMaterials(userId: Int, offset: Int, limit: Int, type: String): UserMaterials

    suspend fun loadUserProfile(userId: Int): UserProfile

    suspend fun getPopularAuthors(currentUser: Boolean): AuthorTiles

    suspend fun subscribe(id: Int)

    suspend fun unsubscribe(id: Int)

    suspend fun getMySubscriptionsMaterials(
        previousState: PageState<Material>,
        ids: List<String>?,
    ): PageState<Material>
}
