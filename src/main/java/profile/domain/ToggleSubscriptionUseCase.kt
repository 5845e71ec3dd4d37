package profile.domain

import app.author.FollowingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Follows or unfollows an author for each click of clicksFlow, in the caller's scope
 * (ToggleSubscriptionToAuthorUseCaseImpl).
 */
interface ToggleSubscriptionUseCase {
    operator fun invoke(
        clicksFlow: SharedFlow<FollowingState>,
        scope: CoroutineScope,
        handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
        onSuccess: (FollowingState) -> Unit,
    )
}
