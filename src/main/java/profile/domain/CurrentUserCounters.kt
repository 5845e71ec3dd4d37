package profile.domain

import currentuser.CurrentUserRepository

// The follow toggles' names for CurrentUserRepository's members.

/** Adds delta to the locally kept count (CurrentUserRepository.adjustCounter). */
internal fun CurrentUserRepository.updateSubscriptionsCount(delta: Int) = adjustCounter(delta)

/**
 * After a saved follow change: reads the user and its counts again (GUESS: no such member
 * exists; the refresh is what the repository offers for it).
 */
internal suspend fun CurrentUserRepository.updateFollowedAuthor(authorId: Int) =
    getProfile(forceRefresh = true, withSubscriptionsInfo = true)
