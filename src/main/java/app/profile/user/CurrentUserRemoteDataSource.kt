/*
 * Implements CurrentUserDataSource by forwarding each call to one of three APIs. ProfileService
 * handles profile reads, updates and images. SubscriptionsApi supplies subscription info. UserApi
 * supplies paged subscription and follower lists, which are mapped into page models. Only
 * getSubscriptionsInfo wraps failures in a Result; every other method lets exceptions reach the
 * caller.
 */
package app.profile.user

import app.api.SubscriptionsApi
import app.api.UserApi
import app.mapping.toFolderModel
import app.mapping.toSectionModel
import app.model.subscriptions.SubscriptionsInfoResponse
import app.network.api.ProfileService
import app.social.FollowersPage
import app.social.SubscriptionsPage
import content.models.Image
import content.models.Profile
import content.models.UpdateProfileDto

class CurrentUserRemoteDataSource(
    private val profileApi: ProfileService,
    private val subscriptionsApi: SubscriptionsApi,
    private val userProfileApi: UserApi
) : CurrentUserDataSource {
    override suspend fun getSubscriptionsInfo(
        userId: Int
    ): Result<SubscriptionsInfoResponse> {
        // runCatching catches every Throwable, including coroutine CancellationException, so a
        // cancellation here becomes a failed Result.
        return runCatching {
            subscriptionsApi.getSubscriptionsInfo(userId)
        }
    }

    override suspend fun getCurrentUser(): Profile {
        return profileApi.getProfile()
    }

    override suspend fun updateUser(user: UpdateProfileDto) {
        profileApi.updateProfileFields(user)
    }

    override suspend fun getProfile(username: String): List<Image> {
        return profileApi.getImages(imageType = username)
    }

    override suspend fun getSubscriptions(
        id: Int,
        page: Int,
        size: Int
    ): SubscriptionsPage {
        // Page and size are passed through unchanged, and the response is mapped with
        // toFolderModel.
        return userProfileApi.getSubscriptions(id, page, size).toFolderModel()
    }

    override suspend fun getFollowers(
        id: Int,
        pag: Int,
        size: Int
    ): FollowersPage {
        // Followers are mapped with toSectionModel rather than toFolderModel.
        return userProfileApi.getFollowers(id, pag, size).toSectionModel()
    }
}
