/*
 * Builds and hands out the SDK's shared dependencies, each created at most once, on first use,
 * through a Kotlin lazy delegate, so construction order follows whichever getter or factory is
 * touched first. Remote config feeds the request throttler, the ad data source, the ad retry
 * policy and the image fetcher. The pixel queue processor and pixel repository share the local
 * pixel stores, backoff store and exponential retry policy. preInitializeAll forces the heavier
 * pieces onto the IO-backed SDK scope so later callers get ready instances, and
 * ServiceLocatorProvider keeps one locator built from the application context.
 */
package ru.x5.media.di

import coil3.ImageLoader
import coil3.Uri
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.request.crossfade
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.Path.Companion.toPath
import android.content.Context
import ru.x5.media.X5MediaEnvironment
import ru.x5.media.config.AdSdkRemoteConfig
import ru.x5.media.config.AdSdkRemoteConfigRepository
import ru.x5.media.config.AdSdkRemoteConfigRepositoryImpl
import ru.x5.media.config.RemoteConfigModule
import ru.x5.media.config.RemoteConfigOptions
import ru.x5.media.config.RemoteConfigStore
import ru.x5.media.data.datasource.local.BackoffStoreImpl
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl
import ru.x5.media.data.datasource.local.PixelDataSource
import ru.x5.media.data.datasource.local.PixelInMemoryDataSource
import ru.x5.media.data.datasource.remote.AdRemoteDataSourceImpl
import ru.x5.media.data.datasource.remote.PixelRemoteDataSourceImpl
import ru.x5.media.data.network.NetworkConfig
import ru.x5.media.data.network.retrypolicy.ExponentialBackoffRetryPolicy
import ru.x5.media.data.network.retrypolicy.RemoteConfigPrebidRetryPolicyProvider
import ru.x5.media.data.network.retrypolicy.RetryPolicyProvider
import ru.x5.media.data.pixel.PixelQueueProcessor
import ru.x5.media.data.repository.AdRepositoryImpl
import ru.x5.media.data.repository.AnalyticsEventSender
import ru.x5.media.data.repository.DefaultAnalyticsEventSender
import ru.x5.media.data.repository.PixelRepositoryImpl
import ru.x5.media.domain.ad.LoadedAdCache
import ru.x5.media.domain.ad.PrebidRequestThrottler
import ru.x5.media.domain.ad.PrebidThrottleConfig
import ru.x5.media.domain.repository.AdRepository
import ru.x5.media.domain.repository.PixelRepository
import ru.x5.media.imageloading.SdkAnimatedImageDecoder
import ru.x5.media.imageloading.SdkOkHttpUrlFetcher
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.internal.SdkInfo

/**
 * Реализация ServiceLocator
 */
internal class ServiceLocatorImpl(
    private val context: Context,
) : InternalServiceLocator {

    // Удалённые источники данных; если не заданы, создаются по месту использования
    @Volatile
    private var adRemoteDataSource: AdRemoteDataSourceImpl? = null

    @Volatile
    private var pixelRemoteDataSource: PixelRemoteDataSourceImpl? = null

    // Диспатчеры и скоупы
    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Built on first access; preInitializeAll launches into this one scope.
     */
    private val _sdkScope: CoroutineScope by lazy { createSdkScope() }
    override fun getSdkScope(): CoroutineScope = _sdkScope

    // Локальные источники данных
    override fun getPixelDataSource(): PixelDataSource = _pixelDataSource
    /**
     * Shared by getPixelDataSource and createPixelRepository, so both see the same instance.
     */
    private val _pixelDataSource: PixelDataSource by lazy {
        PixelInMemoryDataSource()
    }

    /**
     * One instance, built from the context, shared by the queue processor and the pixel
     * repository.
     */
    private val _noSentPixelLocalDataSource: NoSentPixelLocalDataSourceImpl by lazy {
        NoSentPixelLocalDataSourceImpl(context = context)
    }

    private val _backoffStore: BackoffStoreImpl by lazy {
        BackoffStoreImpl(context = context)
    }

    /**
     * Fixed exponential policy used only on the pixel path; ad requests use the
     * remote-config-driven _retryPolicyProvider2.
     */
    private val _retryPolicyProvider: ExponentialBackoffRetryPolicy by lazy {
        ExponentialBackoffRetryPolicy()
    }

    // Prebid protection
    private val _prebidThrottleConfig: PrebidThrottleConfig = object : PrebidThrottleConfig {
        // Reads the interval from the runtime config on every call instead of caching it, so a
        // config update changes throttling without recreating the throttler; this object is built
        // eagerly but touches the repository only when the suspend function runs.
        override suspend fun getMinRequestIntervalMs(): Long =
            adSdkRemoteConfigRepository.getRuntimeConfig().minRequestTimeoutMs
    }

    override fun getPrebidRequestThrottler(): PrebidRequestThrottler = _prebidRequestThrottler
    private val _prebidRequestThrottler: PrebidRequestThrottler by lazy {
        PrebidRequestThrottler(config = _prebidThrottleConfig)
    }

    override fun getLoadedAdCache(): LoadedAdCache = _loadedAdCache
    private val _loadedAdCache: LoadedAdCache by lazy {
        LoadedAdCache()
    }

    // Pixel процессоры
    private val _pixelQueueProcessor: PixelQueueProcessor by lazy {
        // Building the processor also builds the local pixel store, backoff store and retry policy
        // it takes.
        createPixelQueueProcessor()
    }

    // Репозитории
    override fun getPixelRepository(): PixelRepository = _pixelRepository
    private val _pixelRepository: PixelRepository by lazy {
        // The repository takes _pixelQueueProcessor, so creating it also creates the processor if
        // preInitializeAll has not already done so.
        createPixelRepository()
    }

    override fun getAnalyticsEventSender(): AnalyticsEventSender = _analyticsEventSender
    private val _analyticsEventSender: AnalyticsEventSender by lazy {
        // DefaultAnalyticsEventSender is an object, so every locator hands out the same sender.
        DefaultAnalyticsEventSender
    }

    // Remote Config
    private val _remoteConfigStore: RemoteConfigStore<AdSdkRemoteConfig> by lazy {
        // Starts from AdSdkRemoteConfig.FALLBACK; the environment choice and logging flag are read
        // once, when the store is first built, so later changes to them do not reach this store.
        RemoteConfigStore.create(
            context = context,
            value = AdSdkRemoteConfig.FALLBACK,
            module = RemoteConfigModule(
                name = "AdSDK",
                version = SdkInfo.INSTANCE.version,
                tags = listOf("adSDKSet"),
            ),
            serializer = AdSdkRemoteConfig.serializer(),
            options = RemoteConfigOptions(
                isLoggingEnabled = Logger.isEnabled,
            ),
            environment = if (NetworkConfig.isStageEnvironment()) X5MediaEnvironment.STAGE else X5MediaEnvironment.PROD,
        )
    }

    override fun getAdSdkRemoteConfigRepository(): AdSdkRemoteConfigRepository = _adSdkRemoteConfigRepository
    private val _adSdkRemoteConfigRepository: AdSdkRemoteConfigRepository by lazy {
        AdSdkRemoteConfigRepositoryImpl(remoteConfigStore = _remoteConfigStore)
    }

    private val _retryPolicyProvider2: RetryPolicyProvider by lazy {
        // Prebid retry rules come from remote config, unlike the fixed policy used for pixels.
        RemoteConfigPrebidRetryPolicyProvider(remoteConfigRepository = adSdkRemoteConfigRepository)
    }

    // Репозиторий рекламы
    override fun getAdRepository(): AdRepository = _adRepository
    private val _adRepository: AdRepository by lazy {
        createAdRepository()
    }

    // Image Loader
    override fun getImageLoader(): ImageLoader = _imageLoader
    private val _imageLoader: ImageLoader by lazy {
        createImageLoader()
    }

    /**
     * Предварительно инициализировать все зависимости.
     */
    override fun preInitializeAll() {
        // Launching on the SDK scope moves the first construction of these objects onto the IO
        // dispatcher; reading each delegate is enough to force it, and because the default lazy is
        // synchronized, a getter racing this coroutine waits instead of building a second copy.
        sdkScope.launch {
            _remoteConfigStore
            _backoffStore
            _retryPolicyProvider
            sdkScope
            loadedAdCache
            _pixelQueueProcessor
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its siblings; nothing here
     * cancels the scope, so it lives as long as the locator.
     */
    private fun createSdkScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + ioDispatcher)

    private fun createPixelQueueProcessor(): PixelQueueProcessor =
        PixelQueueProcessor(
            context = context,
            local = _noSentPixelLocalDataSource,
            remote = pixelRemoteDataSource ?: PixelRemoteDataSourceImpl(),
            retryPolicy = _retryPolicyProvider,
            dispatcher = ioDispatcher,
            backoff = _backoffStore,
            analyticsEventSender = analyticsEventSender,
        )

    private fun createPixelRepository(): PixelRepository =
        PixelRepositoryImpl(
            pixelDataSource = pixelDataSource,
            noSentPixelLocalDataSource = _noSentPixelLocalDataSource,
            processor = _pixelQueueProcessor,
            remote = pixelRemoteDataSource ?: PixelRemoteDataSourceImpl(),
            backoff = _backoffStore,
            retryPolicy = _retryPolicyProvider,
            analyticsEventSender = analyticsEventSender,
        )

    /**
     * An assigned adRemoteDataSource is used as is; otherwise one is built with the config
     * repository and the remote-config retry policy.
     */
    private fun createAdRepository(): AdRepository =
        AdRepositoryImpl(
            remote = adRemoteDataSource ?: AdRemoteDataSourceImpl(
                configRepository = adSdkRemoteConfigRepository,
                retryPolicyProvider = _retryPolicyProvider2,
            ),
        )

    private fun createImageLoader(): ImageLoader =
        ImageLoader.Builder(context)
            .components {
                // The fetcher is registered for coil3.Uri data and receives the config repository,
                // so image fetching can depend on remote config.
                add(SdkOkHttpUrlFetcher.Factory(adSdkRemoteConfigRepository), Uri::class)
                add(SdkAnimatedImageDecoder.Factory)
            }
            .memoryCache {
                // Caps the memory cache at 25% of the memory Coil computes as available to the
                // app, which is why it needs the context; strong references keep recent images
                // cached while they fit.
                MemoryCache.Builder()
                    .maxSizePercent(context, 0.25)
                    .strongReferencesEnabled(true)
                    .build()
            }
            .diskCache {
                // Stored under image_cache in the app cache directory, which the system may clear.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache").absolutePath.toPath())
                    .build()
            }
            .crossfade(false)
            .build()

    /**
     * Empty companion object, which lets extensions be declared on ServiceLocatorImpl.Companion.
     */
    companion object
}
