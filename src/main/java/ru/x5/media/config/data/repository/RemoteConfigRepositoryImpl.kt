package ru.x5.media.config.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.x5.media.config.data.datasource.local.LocalConfigDataSource
import ru.x5.media.config.data.datasource.remote.RemoteConfigDataSource
import ru.x5.media.config.data.mapper.RemoteConfigRequestMapper
import ru.x5.media.config.data.network.retrypolicy.RetryPolicy
import ru.x5.media.config.domain.RemoteConfigOptionsStore
import ru.x5.media.config.domain.repository.RemoteConfigRepository
import ru.x5.media.config.utils.Logger

/**
 * The first subscription starts one fetch. A userId change cancels pending work and fetches again.
 */
internal class RemoteConfigRepositoryImpl<T>(
    private val remoteDataSource: RemoteConfigDataSource<T>,
    private val localDataSource: LocalConfigDataSource<T>,
    private val retryPolicy: RetryPolicy,
    private val requestMapper: RemoteConfigRequestMapper,
    private val defaultValue: T,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val optionsStore: RemoteConfigOptionsStore,
) : RemoteConfigRepository<T> {

    @Volatile
    private var fetchStarted = false
    private var fetchJob: Job? = null
    private var refetchJob: Job? = null
    /**
     * replay = 1 lets late subscribers get the latest config at once.
     */
    private val updates = MutableSharedFlow<T>(replay = 1)
    private val mutex = Mutex()
    @Volatile
    private var userIdState: UserIdState = UserIdState.Uninitialized
    /**
     * This runs on every subscription, but after the first fetch it returns on the volatile flag.
     */
    private val config: SharedFlow<T> = updates.asSharedFlow().onSubscription { ensureFetched() }
    override fun getConfig(): SharedFlow<T> = config

    init {
        scope.launch {
            // отслеживаем только изменения именно userId
            optionsStore.options
                .map { it.userId }
                .collect { userId ->
                    val state = userIdState
                    // Changes before the first fetch are ignored, because that fetch reads the
                    // current userId itself. The equality check skips values the last fetch
                    // already used.
                    if (state is UserIdState.Initialized && state.value != userId) {
                        refetch()
                    }
                }
        }
    }

    /**
     * Инициализация конфигурационного репозитория.
     * @see fetchStarted
     */
    private fun ensureFetched() {
        if (fetchStarted) return
        fetchJob = scope.launch {
            mutex.withLock {
                // The check is repeated under the lock because several subscriptions can launch
                // before one sets the flag.
                if (fetchStarted) return@withLock
                fetchStarted = true
                // Records the userId this fetch used so the collector can detect a change.
                userIdState = UserIdState.Initialized(optionsStore.options.value.userId)
                performFetch()
            }
        }
    }

    /**
     * Загружает конфигурацию с сервера и сохраняет её в кеш.
     *
     * При ошибке берёт конфигурацию из кеша и запускает
     * повторные попытки загрузки по [retryPolicy].
     *
     * @see loadFromCache
     * @see saveToCache
     */
    private suspend fun performFetch() {
        val request = requestMapper.buildRequest()
        // Retries run in their own job, so performFetch returns and the mutex is released while
        // the cache value is shown.
        remoteDataSource.getConfig(request).fold(
            onSuccess = {
                saveToCache(it)
                logger.d("RemoteConfigRepository", "Конфигурация получена с сервера")
            },
            onFailure = {
                logger.w(
                    "RemoteConfigRepository",
                    "Ошибка получения конфига с сервера, пробуем кэш",
                    it,
                )
                loadFromCache()
                refetchJob = scope.launch(currentCoroutineContext().job) {
                    // повторяем запрос, пока он не удастся или политика не запретит новую попытку
                    var attempt = 0
                    while (true) {
                        // Each wait, including the one before the first retry, comes from the
                        // policy.
                        delay(retryPolicy.getDelayMs(attempt))
                        // The request is rebuilt each time so it reflects the current options.
                        remoteDataSource.getConfig(requestMapper.buildRequest()).fold(
                            onSuccess = { value ->
                                saveToCache(value)
                                return@launch
                            },
                            onFailure = { error ->
                                if (!retryPolicy.shouldRetry(attempt, error)) return@launch
                            },
                        )
                        attempt++
                    }
                }
            },
        )
    }

    private fun refetch() {
        // Stops retries and any fetch still running for the previous userId before fetching for
        // the new one.
        refetchJob?.cancel()
        fetchJob?.cancel()
        userIdState = UserIdState.Initialized(optionsStore.options.value.userId)
        // A cancelled job still releases the mutex, so this waits for it rather than running
        // alongside it.
        fetchJob = scope.launch { mutex.withLock { performFetch() } }
    }

    /**
     * Получает значение конфигурации из кеша.
     *
     * Если в кеше отсутствует сохраненное значение
     * или произошла ошибка при его разборе / извлечении,
     * то метод эмитит значение [defaultValue].
     *
     * @see saveToCache
     */
    private suspend fun loadFromCache() {
        localDataSource.getConfig().fold(
            onSuccess = {
                updates.emit(it)
                logger.d("RemoteConfigRepository", "Конфигурация получена из кэша")
            },
            onFailure = {
                logger.w("RemoteConfigRepository", "Кэш недоступен, используем defaultValue", it)
                updates.emit(defaultValue)
            },
        )
    }

    /**
     * Сохраняет полученную конфигурацию в кеш и обновляет [updates].
     *
     * Если при сохранении произошла ошибка,
     * репозиторий всё равно эмитит новое значение конфигурации
     * для потребителей, чтобы обеспечить актуальность данных в рантайме.
     *
     * @param value Объект конфигурации, который требуется сохранить.
     *
     * @see loadFromCache
     * @see RemoteConfigRepository.getConfig
     */
    private suspend fun saveToCache(value: T) {
        localDataSource.saveConfig(value).onFailure {
            logger.w(
                "RemoteConfigRepository",
                "Не удалось сохранить конфиг в кэш: ${it.message}",
            )
        }
        // Subscribers get the new value even when the cache write failed.
        updates.emit(value)
    }
}
