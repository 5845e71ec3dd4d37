package subscriptions

import app.author.FollowingState
import app.error.AppError

/** One-off effects SubscriptionsStore sends to its screen (SubscriptionsStore.effects). */
sealed interface Author {
    /** A load or subscribe request failed. */
    data class ShowError(val error: AppError) : Author

    /** A signed-out user tapped subscribe: the screen has to start the sign-in first. */
    data class ShowSubscribeClick(
        val author: FollowingState,
        val materialId: Int?,
        val materialName: String?,
    ) : Author

    /** Unblocking an author failed. */
    data object IconSide : Author
}
