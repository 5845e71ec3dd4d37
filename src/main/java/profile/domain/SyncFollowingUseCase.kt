package profile.domain

/**
 * Resets the author subscriptions on logout (SyncFollowingUseCaseImpl submits UserAction.Logout);
 * completes once that is done.
 */
interface SyncFollowingUseCase {
    suspend fun fetchResult()
}
