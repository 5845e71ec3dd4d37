/*
 * Declares the local subscription state: a shared UserAction stream with a suspending emit,
 * MutableSharedFlow<FollowingState> flows keyed by an Int id with a scope string, and a Boolean?
 * lookup per FollowingState with save-if-absent and remove.
 */
package app.profiledomain

import app.author.FollowingState
import app.author.UserAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Local subscription state (ScopeFlowRegistry): the action stream, request flows and follow states. */
interface ProfileStateStore {
    fun getEvents(): SharedFlow<UserAction>

    suspend fun emitEvent(action: UserAction)

    fun getOrCreateScopeFlow(
        id: Int,
        scopeId: String,
        onCreate: (MutableSharedFlow<FollowingState>) -> Unit,
    ): MutableSharedFlow<FollowingState>

    fun removeScopeFlow(id: Int, scopeId: String)

    fun getFollowingState(followingState: FollowingState): Boolean?

    fun saveFollowingStateIfAbsent(followingState: FollowingState)

    fun removeFollowingState(followingState: FollowingState)
}
