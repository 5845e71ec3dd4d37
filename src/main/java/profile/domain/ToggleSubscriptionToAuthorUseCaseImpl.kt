/*
 * Wires a stream of follow clicks to two collectors launched in the caller's scope. The first
 * applies each click optimistically: it records the state, emits a Subscribe action with the
 * flipped value and moves the subscription count by one. The second routes each click into a
 * per-author shared flow obtained from the repository. That flow's collector runs
 * ToggleJobCollector for the remote request, and the flow is removed when its collection ends.
 */
package profile.domain

import app.author.FollowingState
import app.author.UserAction
import currentuser.CurrentUserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ToggleSubscriptionToAuthorUseCaseImpl(
    private val userProfileRepository: UserProfileRepository,
    private val currentUserRepository: CurrentUserRepository,
) : ToggleSubscriptionUseCase {

    override fun invoke(
        clicksFlow: SharedFlow<FollowingState>,
        scope: CoroutineScope,
        handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
        onSuccess: (FollowingState) -> Unit,
    ) {
        clicksFlow.onEach(ToggleSubscriptionCollector()::invokeAsync).launchIn(scope)

        clicksFlow.onEach(
            ToggleErrorCollector(
                scope = scope,
                onSuccess = onSuccess,
                handleError = handleError,
            )::invokeAsync
        ).launchIn(scope)
    }

    private inner class ToggleSubscriptionCollector {
        suspend fun invokeAsync(value: FollowingState) {
            // isFollow true means this click unsubscribes, so subscribe is false and the count
            // drops by one. isFollow false subscribes and adds one.
            val subscribe = !value.isFollow

            userProfileRepository.onStart(value)
            userProfileRepository.submitDraft(UserAction.Subscribe(value.authorId, subscribe))
            currentUserRepository.updateSubscriptionsCount(if (subscribe) 1 else -1)
        }
    }

    private inner class ToggleErrorCollector(
        private val scope: CoroutineScope,
        private val onSuccess: (FollowingState) -> Unit,
        private val handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
    ) {

        /**
         * The scope's toString serves as scopeId, so the stored flow is keyed by author id and
         * this particular scope. The lambda receives that flow for collection.
         */
        suspend fun invokeAsync(value: FollowingState) {
            // One request flow per author within this scope
            userProfileRepository.createRequest(value.authorId, scope.toString()) { flow ->
                collectSubscriptionState(flow, value)
            }
                .emit(value)
        }

        private fun collectSubscriptionState(flow: MutableSharedFlow<FollowingState>, value: FollowingState) {
            flow
                .onEach(
                    ToggleJobCollector(
                        userProfileRepository = userProfileRepository,
                        currentUserRepository = currentUserRepository,
                        onSuccess = onSuccess,
                        handleError = handleError,
                    )::invokeAsync
                )
                .launchIn(scope)
                .invokeOnCompletion { onToggleError(value) }
        }

        private fun onToggleError(value: FollowingState) {
            userProfileRepository.cancelRequest(value.authorId, scope.toString())
        }
    }

    private companion object
}
