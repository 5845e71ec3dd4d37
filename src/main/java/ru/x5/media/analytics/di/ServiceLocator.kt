/*
 * Builds the SDK's dependency graph on demand: nearly every dependency is an open property backed
 * by lazy, and its first read calls a private factory that reads its own inputs from the locator,
 * so construction order follows the chain of reads. Factories receive the locator and read through
 * its properties, so a subclass overriding any open property changes what every dependent object
 * gets. Reading analytics assembles the facade and starts the queue controller. Background work
 * runs in one scope built from a SupervisorJob, the IO dispatcher and a handler that logs
 * non-cancellation failures.
 */
package ru.x5.media.analytics.di

import android.content.Context

import io.ktor.client.HttpClient

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.x5.media.X5MediaEnvironment
import ru.x5.media.analytics.X5MediaAnalyticsInternal
import ru.x5.media.analytics.X5MediaAnalyticsInternalImpl
import ru.x5.media.analytics.data.datasource.local.BackoffStore
import ru.x5.media.analytics.data.datasource.local.EventQueueDataSource
import ru.x5.media.analytics.data.datasource.remote.BatchRemoteDataSource
import ru.x5.media.analytics.data.datasource.remote.KtorBatchRemoteDataSource
import ru.x5.media.analytics.data.network.BatchSplitter
import ru.x5.media.analytics.data.repository.PixelRepositoryImpl
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController
import ru.x5.media.analytics.domain.deduplication.EventDeduplicator
import ru.x5.media.analytics.domain.repository.AnalyticsConfigRepository
import ru.x5.media.analytics.domain.repository.AnalyticsConfigRepositoryImpl
import ru.x5.media.analytics.domain.repository.PixelRepository
import ru.x5.media.analytics.domain.routing.PriorityRouter
import ru.x5.media.analytics.impression.internal.ImpressionEngine
import ru.x5.media.analytics.impression.internal.PixelSender
import ru.x5.media.analytics.model.AnalyticsRemoteConfig
import ru.x5.media.analytics.utils.AppLifecycleObserver
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.LazySuspendValueProvider
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.analytics.utils.NetworkObserver
import ru.x5.media.analytics.utils.SystemClock
import ru.x5.media.config.RemoteConfigModule
import ru.x5.media.config.RemoteConfigOptions
import ru.x5.media.config.RemoteConfigStore

/**
 * Простейший ServiceLocator для SDK. Обеспечивает lazy-инициализацию необходимых зависимостей
 * с явным указанием их типов.
 */
internal open class ServiceLocator(
    val context: Context,
    val environment: X5MediaEnvironment,
    val isLoggingEnabled: Boolean
) {

    /**
     * Shared dispatcher set; the IO scope, the impression dispatcher and the impression callback
     * all draw from it.
     */
    open val coroutineDispatchers: CoroutineDispatchers by lazy(::createCoroutineDispatchers)

    /**
     * Set eagerly at construction rather than lazily; the exception handler, the queue controller
     * and the remote data source read it, so an override changes their logging.
     */
    open val logger: Logger = Logger

    open val clock: Clock by lazy(::createSystemClock)

    /**
     * First read normally happens when sdkScope is built, which folds this handler into the
     * scope's context.
     */
    open val exceptionHandler: CoroutineExceptionHandler by lazy {
        createExceptionHandler(this)
    }

    /**
     * One scope for background work; the analytics facade, the impression engine and the queue
     * controller all receive this same instance.
     */
    open val sdkScope: CoroutineScope by lazy {
        createIoScope(this)
    }

    open val backoffStore: BackoffStore by lazy {
        createBackoffStore(this)
    }

    /**
     * Unlike its neighbours this is not a lazy delegate: the provider object exists from
     * construction, and the HttpClient() block is handed to it to run.
     */
    open val httpClientProvider: LazySuspendValueProvider<HttpClient> = LazySuspendValueProvider {
        HttpClient()
    }

    open val eventQueueDataSource: EventQueueDataSource by lazy {
        createEventQueueDataSource(this)
    }

    open val batchRemoteDataSource: BatchRemoteDataSource by lazy {
        createKtorBatchRemoteDataSource(this)
    }

    open val priorityRouter: PriorityRouter by lazy {
        createPriorityRouter()
    }

    open val batchSplitter: BatchSplitter by lazy {
        createBatchSplitter()
    }

    /**
     * Reading this also builds remoteConfigStore and priorityRouter, which it takes as constructor
     * arguments.
     */
    open val configRepository: AnalyticsConfigRepository by lazy {
        createConfigRepository(this)
    }

    open val lifecycleObserver: AppLifecycleObserver by lazy {
        createLifecycleObserver(this)
    }

    open val remoteConfigStore: RemoteConfigStore<AnalyticsRemoteConfig> by lazy {
        createRemoteConfigStore(this)
    }

    open val queueController: AnalyticsQueueController by lazy {
        createQueueController(this)
    }

    open val pixelRepository: PixelRepository by lazy {
        createPixelRepository(this)
    }

    open val impressionEngine: ImpressionEngine by lazy {
        createImpressionEngine(this)
    }

    open val deduplicator: EventDeduplicator by lazy {
        createEventDeduplicator()
    }

    open val impressionDispatcher: CoroutineDispatcher by lazy {
        createImpressionDispatcher(this)
    }

    open val networkObserver: NetworkObserver by lazy {
        createNetworkObserver(this)
    }

    /**
     * Not open, so a subclass cannot replace it; lazy runs createAnalytics once on success, so
     * this path calls start() on the controller once per locator.
     */
    val analytics: X5MediaAnalyticsInternal by lazy {
        createAnalytics(this)
    }

    /**
     * Argument evaluation reads pixelRepository, which builds queueController first, so the
     * controller exists before start() runs in the also block.
     */
    private fun createAnalytics(serviceLocator: ServiceLocator): X5MediaAnalyticsInternal {
        return X5MediaAnalyticsInternalImpl(
            sdkScope = serviceLocator.sdkScope,
            pixelRepository = serviceLocator.pixelRepository,
            deduplicator = serviceLocator.deduplicator,
            analyticsConfigRepository = serviceLocator.configRepository
        ).also {
            // Runs after the facade is constructed and only on the first read of analytics;
            // reading pixelRepository or queueController alone builds the controller without
            // reaching this call.
            serviceLocator.queueController.start()
        }
    }

    private fun createCoroutineDispatchers(): CoroutineDispatchers {
        return DefaultCoroutineDispatchers.INSTANCE
    }

    private fun createSystemClock(): Clock {
        return SystemClock.INSTANCE
    }

    /**
     * The event queue, backoff store, lifecycle observer and network observer are each bound from
     * the locator's context through a bind function.
     */
    private fun createEventQueueDataSource(serviceLocator: ServiceLocator): EventQueueDataSource =
        bindEventQueueDataSource(serviceLocator.context)

    private fun createKtorBatchRemoteDataSource(serviceLocator: ServiceLocator): KtorBatchRemoteDataSource =
        KtorBatchRemoteDataSource(serviceLocator.httpClientProvider, serviceLocator.logger)

    /**
     * Only controller and clock are passed, so the repository uses its default Logger rather than
     * the locator's logger property.
     */
    private fun createPixelRepository(serviceLocator: ServiceLocator): PixelRepositoryImpl =
        PixelRepositoryImpl(
            controller = serviceLocator.queueController,
            clock = serviceLocator.clock
        )

    private fun createEventDeduplicator(): EventDeduplicator {
        return EventDeduplicator()
    }

    private fun createBatchSplitter(): BatchSplitter {
        return BatchSplitter()
    }

    private fun createConfigRepository(serviceLocator: ServiceLocator): AnalyticsConfigRepositoryImpl {
        return AnalyticsConfigRepositoryImpl(
            remoteConfigStore = serviceLocator.remoteConfigStore,
            priorityRouter = serviceLocator.priorityRouter
        )
    }

    private fun createLifecycleObserver(serviceLocator: ServiceLocator): AppLifecycleObserver =
        bindAppLifecycleObserver(serviceLocator.context)

    /**
     * The sender's callback reads serviceLocator.analytics at send time, not here, so building the
     * engine neither builds the facade nor starts the queue controller; the first sent event does.
     */
    private fun createImpressionEngine(serviceLocator: ServiceLocator): ImpressionEngine {
        return ImpressionEngine(
            pixelSender = PixelSender(
                clock = serviceLocator.clock
            ) { event ->
                serviceLocator.analytics.send(event)
            },
            scope = serviceLocator.sdkScope,
            onImpressionCallback = { trackingId, type ->
                serviceLocator.sdkScope.launch(serviceLocator.coroutineDispatchers.main) {
                    // Logs through the Logger object directly, after switching to the main
                    // dispatcher from the shared dispatcher set.
                    Logger.d("ImpressionEngine", "Показ зафиксирован: trackingId=$trackingId, type=$type")
                }
            }
        )
    }

    /**
     * Cancellation is a normal way for a coroutine to end, so it is dropped; any other exception
     * passed to this handler is logged as an error.
     */
    private fun createExceptionHandler(serviceLocator: ServiceLocator): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            if (exception is CancellationException) {
                // при отмене корутин не нужно писать в логи
                return@CoroutineExceptionHandler
            }
            serviceLocator.logger.e(
                "X5Analytics",
                "Произошла ошибка в CoroutineExceptionHandler",
                exception
            )
        }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its siblings; the handler
     * then receives that child's uncaught exception instead.
     */
    private fun createIoScope(serviceLocator: ServiceLocator): CoroutineScope =
        CoroutineScope(
            SupervisorJob() + serviceLocator.coroutineDispatchers.io + serviceLocator.exceptionHandler
        )

    private fun createBackoffStore(serviceLocator: ServiceLocator): BackoffStore =
        bindBackoffStore(serviceLocator.context)

    private fun createPriorityRouter(): PriorityRouter = PriorityRouter()

    /**
     * A view of the default dispatcher that runs at most one task at a time, serializing work
     * given to it while borrowing the default pool's threads.
     */
    private fun createImpressionDispatcher(serviceLocator: ServiceLocator): CoroutineDispatcher =
        serviceLocator.coroutineDispatchers
            .default
            .limitedParallelism(1)

    /**
     * The store starts from AnalyticsRemoteConfig.FALLBACK, is tied to the locator's environment,
     * and gets the constructor's logging flag through its options.
     */
    private fun createRemoteConfigStore(serviceLocator: ServiceLocator): RemoteConfigStore<AnalyticsRemoteConfig> =
        RemoteConfigStore.create(
            context = serviceLocator.context,
            value = AnalyticsRemoteConfig.FALLBACK,
            module = RemoteConfigModule(
                "AnalyticsSDK",
                "1.1.0",
                listOf("analyticsSet")
            ),
            serializer = AnalyticsRemoteConfig.serializer(),
            options = RemoteConfigOptions(
                isLoggingEnabled = serviceLocator.isLoggingEnabled
            ),
            environment = serviceLocator.environment
        )

    /**
     * Arguments are positional, so their order must match the controller's constructor; reading
     * them here builds each listed dependency, including configRepository and with it
     * remoteConfigStore.
     */
    private fun createQueueController(serviceLocator: ServiceLocator): AnalyticsQueueController =
        AnalyticsQueueController(
            serviceLocator.eventQueueDataSource,
            serviceLocator.batchRemoteDataSource,
            serviceLocator.batchSplitter,
            serviceLocator.configRepository,
            serviceLocator.backoffStore,
            serviceLocator.lifecycleObserver,
            serviceLocator.sdkScope,
            serviceLocator.clock,
            serviceLocator.logger
        )

    private fun createNetworkObserver(serviceLocator: ServiceLocator): NetworkObserver =
        bindNetworkObserver(serviceLocator.context)
}
