/*
 * Keeps profile state in memory as three flows. A StateFlow holds SubscriptionsInfo and starts at
 * its default value. A replaying shared flow carries the current user. A non-replaying flow
 * carries page numbers.
 */
package app.profile.user

import app.social.CurrentUser
import app.social.SubscriptionsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserProfileStore : ProfileStore {

    private val profileState =
        MutableStateFlow<SubscriptionsInfo>(SubscriptionsInfo())

    /**
     * With replay set to 1, the last emitted user stays cached. loadProfile reads it from
     * replayCache, and each new collector receives it first.
     */
    private val eventFlow =
        MutableSharedFlow<CurrentUser?>(
            replay = 1,
            extraBufferCapacity = 1
        )

    /**
     * Without replay, a page value emitted while no collector is active is dropped. The extra
     * buffer lets one value wait for a slow collector.
     */
    private val pageFlow =
        MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * Seeds the replay cache with null, so loadProfile returns null and collectors receive null
     * until a user is emitted.
     */
    init {
        eventFlow.tryEmit(null)
    }

    override fun observeProfile(): Flow<SubscriptionsInfo> {
        return profileState.asStateFlow()
    }

    override fun updateProfile(
        profile: SubscriptionsInfo
    ) {
        profileState.value = profile
    }

    override fun currentProfile(): SubscriptionsInfo {
        return profileState.value
    }

    override suspend fun loadProfile(): CurrentUser? {
        return eventFlow.replayCache.firstOrNull()

    }

    override suspend fun saveProfile() {
        // Emitting null replaces the cached user, so loadProfile returns null afterwards.
        eventFlow.tryEmit(null)
    }

    override suspend fun emitProfile(user: CurrentUser?) {
        eventFlow.tryEmit(user)
    }

    override fun events(): Flow<CurrentUser?> {
        return eventFlow
    }


    override fun pageUpdates(): Flow<Int> = pageFlow


    override fun  emitPage(value: Int) {
         pageFlow.tryEmit(value)
    }
}
