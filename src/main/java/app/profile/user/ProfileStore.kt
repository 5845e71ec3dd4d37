package app.profile.user

import app.social.CurrentUser
import app.social.SubscriptionsInfo
import kotlinx.coroutines.flow.Flow

/**
 * Local store of the current user: the cached profile, the subscriptions info (follower and
 * subscription counts) and the page-update signals. UserProfileStore keeps them in memory.
 */
interface ProfileStore {
    fun observeProfile(): Flow<SubscriptionsInfo>

    fun updateProfile(profile: SubscriptionsInfo)

    fun currentProfile(): SubscriptionsInfo

    suspend fun loadProfile(): CurrentUser?

    /** Clears the cached user. */
    suspend fun saveProfile()

    suspend fun emitProfile(user: CurrentUser?)

    fun events(): Flow<CurrentUser?>

    fun pageUpdates(): Flow<Int>

    fun emitPage(value: Int)
}
