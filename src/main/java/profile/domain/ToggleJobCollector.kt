/*
 * Performs the remote half of a follow toggle for one FollowingState. It compares the stored flag
 * with the target value, calls subscribe or unsubscribe only when they differ, then clears the
 * stored entry and notifies the current-user repository. On any failure it clears the entry,
 * re-emits the previous value as a Subscribe action and reports through handleError.
 */
package profile.domain

import app.author.FollowingState
import app.author.UserAction
import currentuser.CurrentUserRepository

internal class ToggleJobCollector(
    private val userProfileRepository: UserProfileRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val onSuccess: (FollowingState) -> Unit,
    private val handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
) {

    suspend fun invokeAsync(value: FollowingState) {
        val originalFollow = userProfileRepository.isAvailable(value)
        val followState = !value.isFollow

        val result = runCatching {
            // This skips the remote call when the stored flag already matches the target. For
            // example, stored true and isFollow false give a target of true, so nothing is sent
            // and onSuccess is not called.
            if (originalFollow != followState) {
                userProfileRepository.saveSelection(value)
            }
            userProfileRepository.onStop(value)
            currentUserRepository.updateFollowedAuthor(value.authorId)
        }
        if (result.isSuccess && originalFollow != followState) {
            onSuccess.invoke(value)
        }
        val exception = result.exceptionOrNull() ?: return

        // Restore the previous subscription state after a failed request
        userProfileRepository.onStop(value)
        // If nothing is stored, no rollback action is emitted, but handleError still receives null
        // as the original value.
        if (originalFollow != null) {
            userProfileRepository.submitDraft(
                UserAction.Subscribe(value.authorId, originalFollow)
            )
        }
        handleError.invoke(originalFollow, exception, value)
    }
}
