package config.analytics.continuations

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl

/**
 * Two tasks of [RemoteConfigRepositoryImpl]: [mode] 0 observes userId changes of the options
 * store, any other [mode] fetches the config.
 */

internal class RemoteConfigRefreshTask(

    private val mode: Int,

    private val repository: RemoteConfigRepositoryImpl,

) {

    suspend fun run() {

        when (mode) {

            0 -> repository.optionsStore.options

                .map { it.userId }

                .distinctUntilChanged()

                .collect {

                    // distinctUntilChanged re-establishes triggers only when the userId value
                    // changes, not on every options emission.
                    repository.establishAnalyticsTriggers(it)

                }

            else -> repository.performFetch()

        }

    }

}
