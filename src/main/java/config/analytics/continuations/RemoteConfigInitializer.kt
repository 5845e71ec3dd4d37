package config.analytics.continuations

import kotlinx.coroutines.sync.withLock
import ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl
import ru.x5.media.config.data.repository.UserIdState

/** Under the repository mutex, initializes the userId once and performs the first config fetch. */

internal class RemoteConfigInitializer(

    private val repository: RemoteConfigRepositoryImpl,

) {

    suspend fun run() {

        repository.mutex.withLock {

            // A second or concurrent call returns here without fetching, because the flag is read
            // and set under the same mutex.
            if (repository.fetchStarted) return



            // 0) Restore persisted or persist new userId

            repository.optionsStore.restoreOrPersistUserId()



            // 1) Wire read model: userId from store

            repository.userIdState = UserIdState.Initialized(

                repository.optionsStore.options.value.userId,

            )



            // 2) Mark fetch started to prevent re-entry

            repository.fetchStarted = true



            // 3) Fetch config

            repository.performFetch()

        }

    }

}
