package currentuser

import app.network4.PageState
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.SubscriptionsInfo
import app.social.UGCRecipe
import content.models.Image
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile (cached locally, fetched when missing or on a forced refresh), the
 * default avatars and covers, the user's UGC recipes, subscriptions and followers.
 */
interface CurrentUserRepository {
    suspend fun getProfile(forceRefresh: Boolean = false, withSubscriptionsInfo: Boolean = false): Result<CurrentUser>

    suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit>

    suspend fun updateEmail(email: String): Result<Unit>

    /** Saves only the chosen cover, then refreshes the saved profile (CoverEditStore). */
    suspend fun setCover(coverId: Int?): Result<Unit>

    /** Saves only the chosen avatar, then refreshes the saved profile (ChangeAvatarStore). */
    suspend fun setAvatar(avatarId: Int?): Result<Unit>

    suspend fun clearProfile()

    suspend fun getDefaultAvatars(): Result<List<Image>>

    suspend fun getDefaultCovers(): Result<List<Image>>

    suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>>

    suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>>

    suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>>

    /** Adds delta to the locally saved followers count. */
    fun adjustCounter(delta: Int)

    fun observeLocalState(): Flow<CurrentUser?>

    fun observeLocalEvents(): Flow<SubscriptionsInfo?>

    /** Page numbers of the user's recipe list that were evicted (see evictPage). */
    fun observeLocalPages(): Flow<Int>

    fun evictPage(page: Int)
}
