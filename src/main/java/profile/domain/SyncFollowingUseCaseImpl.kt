/*
 * Pushes a UserAction.Logout event into the repository's shared action stream each time
 * fetchResult runs.
 */
package profile.domain

import app.author.UserAction

class SyncFollowingUseCaseImpl(
    private val userProfileRepository: UserProfileRepository,
) : SyncFollowingUseCase {

    override suspend fun fetchResult() {
        userProfileRepository.submitDraft(UserAction.Logout)
    }
}
