/*
 * Keeps profile state in memory. One shared stream carries user actions, a map caches each
 * author's follow flag, and replaying FollowingState flows are kept per id and scope id pair. Both
 * maps are concurrent hash maps.
 */
package app.profile

import app.author.FollowingState
import app.author.UserAction
import app.profiledomain.ProfileStateStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.concurrent.ConcurrentHashMap

class ScopeFlowRegistry : ProfileStateStore {

    /**
     * With no replay and no buffer, emit waits for all current collectors and drops the action if
     * none are collecting.
     */
    private val events = MutableSharedFlow<UserAction>()
    private val stateResults = ConcurrentHashMap<Int, Boolean>()
    private val scopeFlows = ConcurrentHashMap<Pair<Int, String>, MutableSharedFlow<FollowingState>>()

    override fun getEvents(): SharedFlow<UserAction> =
        events

    override suspend fun emitEvent(action: UserAction) {
        events.emit(action)
    }

    override fun getOrCreateScopeFlow(
        id: Int,
        scopeId: String,
        onCreate: (MutableSharedFlow<FollowingState>) -> Unit
    ): MutableSharedFlow<FollowingState> {
        var flow = scopeFlows[Pair(id, scopeId)]
        if (flow == null) {
            // replay = 1 lets a collector that subscribes late still receive the latest
            // FollowingState.
            flow = MutableSharedFlow(replay = 1)
            scopeFlows[Pair(id, scopeId)] = flow
            // onCreate runs only when a new flow is stored, so it can seed the flow. Later calls
            // with the same pair return the stored flow without calling it.
            onCreate(flow)
        }
        return flow
    }

    override fun removeScopeFlow(id: Int, scopeId: String) {
        scopeFlows.remove(Pair(id, scopeId))
    }

    /**
     * Returns null when no flag is cached for that authorId.
     */
    override fun getFollowingState(followingState: FollowingState) = stateResults[followingState.authorId]

    override fun saveFollowingStateIfAbsent(followingState: FollowingState) {
        // The first saved flag wins. A later save for the same authorId is ignored until
        // removeFollowingState clears the entry.
        if (stateResults[followingState.authorId] == null) {
            stateResults[followingState.authorId] = followingState.isFollow
        }
    }

    override fun removeFollowingState(followingState: FollowingState) {
        stateResults.remove(followingState.authorId)
    }
}
