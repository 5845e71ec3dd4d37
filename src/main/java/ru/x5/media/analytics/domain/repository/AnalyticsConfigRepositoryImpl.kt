/*
 * Serves analytics queue and request settings from a remote config store, merging its resolved
 * queues over two built-in default queues keyed by priority. The suspend getters each take one
 * snapshot of the store's flow through resolveQueues, while isActive and observeConfig stay
 * subscribed and recompute on every emission. Priority routing is handed to the router together
 * with the merged map, and the user profile id is passed through to the store.
 */
package ru.x5.media.analytics.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.x5.media.analytics.domain.routing.PriorityRouter
import ru.x5.media.analytics.model.AnalyticsRemoteConfig
import ru.x5.media.analytics.model.AnalyticsRequestConfig
import ru.x5.media.analytics.model.QueueConfig
import ru.x5.media.analytics.model.RetryQueueConfig
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.config.RemoteConfigStore

/**
 * Репозиторий конфигурации аналитики: очереди из удалённого [AnalyticsRemoteConfig]
 * дополняют и переопределяют очереди по умолчанию [defaultQueues].
 */
internal class AnalyticsConfigRepositoryImpl(
    private val remoteConfigStore: RemoteConfigStore<AnalyticsRemoteConfig>,
    private val priorityRouter: PriorityRouter,
    private val logger: Logger = Logger
) : AnalyticsConfigRepository {

    companion object {
        private const val TAG = "AnalyticsConfigRepository"

        /**
         * Retry timeDelaySeconds is 10 * 3600 = 36000 and timeSaveLimitSeconds is 7 * 24 * 3600 = 604800. Queue 1 is
         * not force-sent unless the remote config overrides it.
         */
        private val defaultQueues = mapOf(
            0 to QueueConfig(
                priority = 0,
                trackerBatchUrl = "https://ads.adnetwork.example/api/v1/pixel/batch_event",
                forceSend = true,
                sendOnStart = true,
                sendOnLeave = true,
                sendCount = 10,
                sendTimeoutSeconds = 30,
                sendSizeMb = 1,
                retryQueue = RetryQueueConfig(initialDelaySeconds = 1, exponentialStepDelay = 2, timeDelaySeconds = 10 * 3600L, eventsLimit = 100_000, timeSaveLimitSeconds = 7 * 24 * 3600L)
            ),
            1 to QueueConfig(
                priority = 1,
                trackerBatchUrl = "https://ads.adnetwork.example/api/v1/pixel/batch_event",
                forceSend = false,
                sendOnStart = true,
                sendOnLeave = true,
                sendCount = 200,
                sendTimeoutSeconds = 120,
                sendSizeMb = 1,
                retryQueue = RetryQueueConfig(initialDelaySeconds = 1, exponentialStepDelay = 2, timeDelaySeconds = 10 * 3600L, eventsLimit = 100_000, timeSaveLimitSeconds = 7 * 24 * 3600L)
            )
        )
    }

    /**
     * Map plus lets a remote entry replace the default under the same priority key; for example, a
     * remote queue for priority 1 with forceSend true replaces the built-in priority 1 queue,
     * while priority 0 keeps its default. Only the first value of the flow is read, so each call
     * suspends until the store has emitted at least once.
     */
    private suspend fun resolveQueues() = defaultQueues + remoteConfigStore.config.first().resolvedQueues

    override suspend fun getQueueConfig(priority: Int): QueueConfig? {
        val config = resolveQueues()[priority]
        logger.d(TAG, "Получена конфигурация очереди для priority=$priority: ${if (config != null) "found" else "not found"}")
        return config
    }

    override suspend fun getQueueConfigs(): Map<Int, QueueConfig> {
        val configs = resolveQueues()
        logger.d(TAG, "Получены конфигурации очередей: priorities=${configs.keys}")
        return configs
    }

    override suspend fun getRequestConfig(): AnalyticsRequestConfig =
        remoteConfigStore.config.first().features.analyticsRequestConfig

    /**
     * Each collection subscribes to the store anew, so the log line runs once per emitted config
     * for every collector.
     */
    override val isActive: Flow<Boolean>
        get() = remoteConfigStore.config.map { config ->
            config.features.analyticsRequestConfig.activeQueue.also {
                logger.d(TAG, "Статус activeQueue: $it")
            }
        }

    override suspend fun isForceSendEnabled(priority: Int): Boolean {
        // A priority found in neither the defaults nor the remote config counts as force-send
        // enabled rather than disabled.
        val forceSend = resolveQueues()[priority]?.forceSend ?: true
        logger.d(TAG, "ForceSend для priority=$priority: $forceSend")
        return forceSend
    }

    /**
     * Unlike the suspend getters, this flow repeats the merge for every config the store emits.
     */
    override fun observeConfig(): Flow<AnalyticsRemoteConfig> = remoteConfigStore.config.map { remoteConfig ->
        val queues = defaultQueues + remoteConfig.resolvedQueues
        // The merged values overwrite analyticsQueue in the emitted copy; overridden priorities
        // keep their default position and priorities that only the remote config defines follow
        // them.
        remoteConfig.copy(features = remoteConfig.features.copy(analyticsQueue = queues.values.toList()))
    }

    override suspend fun resolveTargetPriority(initialPriority: Int): Int {
        // The router gets the merged map, so it can route to a priority that only the remote
        // config defines.
        val targetPriority = priorityRouter.resolve(initialPriority, resolveQueues())
        logger.d(TAG, "Резолвлен приоритет: $initialPriority -> $targetPriority")
        return targetPriority
    }

    override fun setUserProfileId(userProfileId: String?) = remoteConfigStore.setUserProfileId(userProfileId)
}
