/*
 * Keeps the remote-config options in a StateFlow and keeps the user id in step with a local user
 * store. restoreOrPersistUserId saves the id given in the options, or restores a saved id if there
 * is none; setUserProfileId replaces the id at any time.
 */
package ru.x5.media.config.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.x5.media.config.RemoteConfigOptions
import ru.x5.media.config.data.datasource.local.LocalUserDataStore
import ru.x5.media.config.data.entity.UserEntity

class RemoteConfigOptionsStore(
    initial: RemoteConfigOptions,
    private val localUserDataStore: LocalUserDataStore,
    private val scope: CoroutineScope
) {

    private val mutableOptions = MutableStateFlow(initial)
    val options: StateFlow<RemoteConfigOptions> = mutableOptions.asStateFlow()

    suspend fun restoreOrPersistUserId() {
        val userId = mutableOptions.value.userId
        if (userId !== null) {
            localUserDataStore.saveUser(UserEntity(userId))
        } else {
            val restoredUser = localUserDataStore.getUser()
            if (restoredUser?.userId !== null) {
                // Checks again inside update, so an id set by setUserProfileId in the meantime is
                // not overwritten by the stored one.
                mutableOptions.update { if (it.userId === null) it.copy(userId = restoredUser.userId) else it }
            }
        }
    }

    fun setUserProfileId(userId: String?) {
        mutableOptions.update { it.copy(userId = userId) }
        // The flow changes at once, while the save runs later on scope; a null id is saved as
        // well.
        scope.launch {
            localUserDataStore.saveUser(UserEntity(userId))
        }
    }
}
