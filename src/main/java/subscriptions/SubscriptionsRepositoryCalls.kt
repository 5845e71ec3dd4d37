package subscriptions

import app.network4.PageState
import app.social.CurrentUser
import app.social.Subscription
import badges.BadgeType
import badges.BadgesDataSource
import currentuser.CurrentUserRepository
import kotlinx.coroutines.flow.Flow

// SubscriptionsStore's names for the repositories' members.

internal fun BadgesDataSource.markShown(badge: BadgeType) = markAsSeen(badge)

internal suspend fun CurrentUserRepository.getCurrentUser(): Result<CurrentUser> = getProfile()

internal suspend fun CurrentUserRepository.fetchSubscriptions(
    userId: Int,
    pageState: PageState<Subscription>,
): Result<PageState<Subscription>> = getSubscriptions(userId, pageState)

/** The ids the local store emits when subscriptions change (observeLocalPages: the only Int signal; GUESS). */
internal fun CurrentUserRepository.subscriptionUpdates(): Flow<Int> = observeLocalPages()

internal val CurrentUser.userId: Int
    get() = id

internal val Subscription.userId: Int
    get() = id
