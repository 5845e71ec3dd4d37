/*
 * Builds and holds every dependency one remote-config module of type T needs, each created lazily
 * on first read and then reused. The entry point is remoteConfigStore: its repository pulls in the
 * data sources, retry policy, request mapper, scope, logger and options store, which in turn pull
 * in their own dependencies. Every property is open, so a subclass can replace one piece while the
 * rest still reach it through that property. close shuts the HTTP client and cancels the shared
 * scope that background work runs on.
 */
package ru.x5.media.config.di

import android.content.Context
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okio.FileSystem
import ru.x5.media.DeviceIdProvider
import ru.x5.media.X5MediaEnvironment
import ru.x5.media.config.RemoteConfigModule
import ru.x5.media.config.RemoteConfigOptions
import ru.x5.media.config.RemoteConfigSerializer
import ru.x5.media.config.RemoteConfigStore
import ru.x5.media.config.RemoteConfigStoreImpl
import ru.x5.media.config.data.datasource.local.FileSystemLocalConfigDataSource
import ru.x5.media.config.data.datasource.local.FileSystemLocalUserDataStore
import ru.x5.media.config.data.datasource.local.LocalConfigDataSource
import ru.x5.media.config.data.datasource.local.LocalUserDataStore
import ru.x5.media.config.data.datasource.remote.KtorRemoteConfigDataSource
import ru.x5.media.config.data.datasource.remote.RemoteConfigDataSource
import ru.x5.media.config.data.mapper.RemoteConfigRequestMapper
import ru.x5.media.config.data.network.HttpClientFactory
import ru.x5.media.config.data.network.retrypolicy.LogarithmicBackoffRetryPolicy
import ru.x5.media.config.data.network.retrypolicy.RetryPolicy
import ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl
import ru.x5.media.config.domain.RemoteConfigOptionsStore
import ru.x5.media.config.domain.repository.RemoteConfigRepository
import ru.x5.media.config.utils.Logger
import ru.x5.media.config.utils.PathProvider

@OptIn(ExperimentalSerializationApi::class)
@PublishedApi
internal open class ServiceLocator<T>(
    context: Context,
    defaultValue: T,
    environment: X5MediaEnvironment,
    module: RemoteConfigModule,
    serializer: RemoteConfigSerializer<T>,
    options: RemoteConfigOptions,
) {

    /**
     * The logging flag is read only once, when the logger is first built, so later changes to the
     * options do not turn an existing logger on or off.
     */
    open val logger: Logger by lazy {
        bindLogger(module.name, remoteConfigOptionsStore.options.value.isLoggingEnabled)
    }

    open val pathProvider: PathProvider by lazy {
        bindPathProvider(context)
    }

    open val sdkScope: CoroutineScope by lazy {
        createSdkScope()
    }

    open val remoteConfigDataSource: RemoteConfigDataSource<T> by lazy {
        createRemoteConfigDataSource(serializer)
    }

    open val remoteConfigRepository: RemoteConfigRepository<T> by lazy {
        createRemoteConfigRepository(defaultValue)
    }

    /**
     * Hands its own close to the store, so closing the store shuts down this locator's HTTP client
     * and scope.
     */
    open val remoteConfigStore: RemoteConfigStore<T> by lazy {
        RemoteConfigStoreImpl(
            remoteConfigRepository = remoteConfigRepository,
            remoteConfigOptionsStore = remoteConfigOptionsStore,
            close = this::close,
        )
    }

    /**
     * The timeouts are read from the options when the client is first used and stay fixed for the
     * client's lifetime.
     */
    open val httpClient: HttpClient by lazy {
        HttpClientFactory.create(
            environment = environment,
            json = json,
            logger = logger,
            connectTimeout = remoteConfigOptionsStore.options.value.connectTimeout,
            requestTimeout = remoteConfigOptionsStore.options.value.requestTimeout,
        )
    }

    open val requestMapper: RemoteConfigRequestMapper by lazy {
        RemoteConfigRequestMapper(module, deviceIdProvider, remoteConfigOptionsStore)
    }

    open val coroutineDispatchers: CoroutineDispatchers by lazy {
        DefaultCoroutineDispatchers.INSTANCE
    }

    open val retryPolicy: RetryPolicy by lazy {
        LogarithmicBackoffRetryPolicy(1000L, 300_000L)
    }

    /**
     * One Json instance serves the HTTP client and the local user store. Null properties are left
     * out when encoding, properties with default values are written, and keys the model lacks are
     * skipped when decoding.
     */
    open val json: Json by lazy {
        Json {
            explicitNulls = false
            encodeDefaults = true
            ignoreUnknownKeys = true
        }
    }

    open val deviceIdProvider: DeviceIdProvider by lazy {
        bindDeviceIdProvider(context)
    }

    open val fileSystem: FileSystem by lazy {
        FileSystem.SYSTEM
    }

    open val localConfigDataSource: LocalConfigDataSource<T> by lazy {
        createLocalConfigDataSource(serializer, module)
    }

    open val localUserDataStore: LocalUserDataStore by lazy {
        createLocalUserDataStore(module)
    }

    open val remoteConfigOptionsStore: RemoteConfigOptionsStore by lazy {
        RemoteConfigOptionsStore(options, localUserDataStore, sdkScope)
    }

    /**
     * Reading httpClient and sdkScope here runs their lazy initializers if neither was used yet,
     * so both get built just before being shut down.
     */
    open fun close() {
        httpClient.close()
        sdkScope.cancel()
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope;
     * all of its work starts on the io dispatcher.
     */
    private fun createSdkScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + coroutineDispatchers.io)
    }

    /**
     * Passes a lambda instead of the client, so the client's lazy initializer runs only when the
     * data source invokes it.
     */
    private fun createRemoteConfigDataSource(serializer: RemoteConfigSerializer<T>): RemoteConfigDataSource<T> {
        return KtorRemoteConfigDataSource(
            httpClientFactory = { httpClient },
            logger = logger,
            serializer = serializer,
        )
    }

    /**
     * The repository is the first thing that forces the data sources, retry policy, mapper, scope,
     * logger and options store to be created.
     */
    private fun createRemoteConfigRepository(defaultValue: T): RemoteConfigRepository<T> {
        return RemoteConfigRepositoryImpl(
            remoteDataSource = remoteConfigDataSource,
            localDataSource = localConfigDataSource,
            retryPolicy = retryPolicy,
            requestMapper = requestMapper,
            defaultValue = defaultValue,
            scope = sdkScope,
            logger = logger,
            optionsStore = remoteConfigOptionsStore,
        )
    }

    private fun createLocalConfigDataSource(
        serializer: RemoteConfigSerializer<T>,
        module: RemoteConfigModule,
    ): LocalConfigDataSource<T> {
        // Uses the same path provider, file system and dispatchers as the user store, with the
        // module name passed alongside.
        return FileSystemLocalConfigDataSource(
            pathProvider = pathProvider,
            serializer = serializer,
            moduleName = module.name,
            coroutineDispatchers = coroutineDispatchers,
            fileSystem = fileSystem,
        )
    }

    /**
     * Shares the Json instance with the HTTP client. The options store depends on this store, so
     * it is built as soon as the options are first read.
     */
    private fun createLocalUserDataStore(module: RemoteConfigModule): LocalUserDataStore {
        return FileSystemLocalUserDataStore(
            pathProvider = pathProvider,
            moduleName = module.name,
            coroutineDispatchers = coroutineDispatchers,
            fileSystem = fileSystem,
            json = json,
        )
    }
}
