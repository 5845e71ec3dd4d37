package app.profile.user

import app.model.subscriptions.SubscriptionsInfoResponse
import app.social.FollowersPage
import app.social.SubscriptionsPage
import content.models.Image
import content.models.Profile
import content.models.UpdateProfileDto

/** Server side of the current user: profile, profile updates, images, subscriptions, followers. */
interface CurrentUserDataSource {
    suspend fun getSubscriptionsInfo(userId: Int): Result<SubscriptionsInfoResponse>

    suspend fun getCurrentUser(): Profile

    suspend fun updateUser(user: UpdateProfileDto)

    /** The images listed under username (for example "default_avatar"). */
    suspend fun getProfile(username: String): List<Image>

    suspend fun getSubscriptions(id: Int, page: Int, size: Int): SubscriptionsPage

    suspend fun getFollowers(id: Int, pag: Int, size: Int): FollowersPage
}
