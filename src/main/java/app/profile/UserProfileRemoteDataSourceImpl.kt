/*
 * Loads profile data from two APIs. UserApi supplies user materials, profiles and popular authors,
 * and the first two are mapped to domain models. SubscriptionsApi handles subscribe and
 * unsubscribe. The subscription feed is paged through feedPagedRequest.
 */
package app.profile

import app.api.UserApi
import app.article.model.Material
import app.author.toUserMaterials
import app.author.toUserProfile
import app.mapper4.TileTypeMapper
import app.network4.PageState
import app.network4.feedPagedRequest
import app.profiledomain.UserProfileRemoteDataSource
import app.api.SubscriptionsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserProfileRemoteDataSourceImpl(
    private val userProfileApi: UserApi,
    private val subscriptionsApi: SubscriptionsApi,
) : UserProfileRemoteDataSource {
    /**
     * The API takes type before offset and limit, so arguments are reordered here.
     */
    override suspend fun loadUserMaterials(userId: Int, offset: Int, limit: Int, type: String) =
        userProfileApi.getUserMaterials(userId, type, offset, limit)
            .toUserMaterials()

    override suspend fun loadUserProfile(userId: Int) =
        userProfileApi.getUserProfile(userId)
            .toUserProfile()

    /**
     * The API result is returned without any mapping.
     */
    override suspend fun getPopularAuthors(currentUser: Boolean) =
        userProfileApi.getPopularAuthors(currentUser)

    override suspend fun subscribe(id: Int) {
        subscriptionsApi.subscribe(id)
    }

    override suspend fun unsubscribe(id: Int) {
        subscriptionsApi.unsubscribe(id)
    }

    /**
     * Only this call switches to Dispatchers.IO explicitly. feedPagedRequest receives a request
     * lambda for a page and page size, the TileTypeMapper, and the previous page state.
     */
    override suspend fun getMySubscriptionsMaterials(
        previousState: PageState<Material>,
        ids: List<String>?
    ) = withContext(Dispatchers.IO) {
        feedPagedRequest(
            request = { page, pageSize ->
                userProfileApi.getMySubscriptionsMaterials(
                    materialTypes = ids,
                    page = page,
                    maxPerPage = pageSize,
                )
            },
            mapper = TileTypeMapper,
            previousState = previousState,
        )
    }
}
