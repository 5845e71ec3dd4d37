package profile.domain

/** Resets the followed-authors state on logout (SyncFollowingUseCaseImpl submits a Logout action). */
interface SyncFollowingUseCase {
    suspend fun fetchResult()
}
