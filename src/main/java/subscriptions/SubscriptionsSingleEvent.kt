package subscriptions

import app.author.FollowingState
import app.error.AppError

/** One-off effects SubscriptionsStore sends to its screen (SubscriptionsStore.effects). */
sealed interface SubscriptionsSingleEvent {
    /** A load or subscribe request failed. */
    data class ShowError(val error: AppError) : SubscriptionsSingleEvent

    /** A signed-out user tapped subscribe: the screen has to start the sign-in first. */
    data class ShowSubscribeClick(
        val author: FollowingState,
        val materialId: Int?,
        val materialName: String?,
    ) : SubscriptionsSingleEvent

    /** Unblocking an author failed. */
    data object IconSide : SubscriptionsSingleEvent
}
