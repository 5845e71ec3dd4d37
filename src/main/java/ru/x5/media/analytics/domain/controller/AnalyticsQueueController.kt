/*
 * Queues analytics pixel tasks per priority and decides when to drain them through
 * QueueDrainProcessor: on count and size triggers after enqueue, on periodic timers rebuilt from
 * config, when the app leaves the foreground, once at start, and after backoff delays read from
 * BackoffStore. Per-priority state lives in maps of jobs and mutexes shared by all these paths.
 * drainPriority uses a non-blocking tryLock, so a drain that overlaps another of the same priority
 * and kind is skipped, not queued. The config, lifecycle and startup paths only run after start()
 * is called.
 */
package ru.x5.media.analytics.domain.controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.x5.media.analytics.data.datasource.local.BackoffStore
import ru.x5.media.analytics.data.datasource.local.EventQueueDataSource
import ru.x5.media.analytics.data.datasource.remote.BatchRemoteDataSource
import ru.x5.media.analytics.data.network.BatchSplitter
import ru.x5.media.analytics.data.network.PixelSendException
import ru.x5.media.analytics.data.pixel.PixelTask
import ru.x5.media.analytics.data.retrypolicy.ExponentialBackoffRetryPolicy
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy
import ru.x5.media.analytics.domain.repository.AnalyticsConfigRepository
import ru.x5.media.analytics.model.AnalyticsEventPriority
import ru.x5.media.analytics.utils.AppLifecycleObserver
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.analytics.utils.PayloadSerializer

/**
 * Контроллер очереди аналитики.
 * Управляет таймерами, backoff и пуллингом событий из очереди к [BatchRemoteDataSource].
 *
 * Ответственность:
 * - Координация задач (таймеры, реагирование на события)
 * - Делегирование отправки батчей в [BatchRemoteDataSource]
 */
class AnalyticsQueueController(
    private val local: EventQueueDataSource,
    private val batchRemote: BatchRemoteDataSource,
    splitter: BatchSplitter,
    private val configRepository: AnalyticsConfigRepository,
    private val backoffStore: BackoffStore,
    private val lifecycleObserver: AppLifecycleObserver,
    private val scope: CoroutineScope,
    private val clock: Clock,
    private val logger: Logger = Logger
) {

    // ============================================================
    // ПОЛЯ
    // ============================================================

    private var drainJob: Job? = null
    /**
     * Periodic timeout drains keyed by priority; restartTimeoutTriggers cancels and rebuilds the
     * whole map under timeoutRestartLock.
     */
    private val timeoutJobs = mutableMapOf<Int, Job>()
    /**
     * At most one pending backoff-delayed retry drain per priority. scheduleBackoffJob replaces or
     * removes it, and a successful forceSend cancels it.
     */
    private val retryJobs = mutableMapOf<Int, Job>()
    /**
     * Fresh and retry drains use separate mutex maps, so a retry drain and a fresh drain of the
     * same priority can overlap; each only excludes its own kind.
     */
    private val drainMutexes = mutableMapOf<Int, Mutex>()
    private val retryDrainMutexes = mutableMapOf<Int, Mutex>()

    /**
     * Does the actual reading, sending and backoff updates. The controller wraps it with locking
     * and rescheduling.
     */
    private val queueDrainProcessor = QueueDrainProcessor(
        local,
        batchRemote,
        splitter,
        configRepository,
        backoffStore,
        clock,
        logger
    )

    /**
     * Answers the count and size questions used by checkCountTrigger and checkSizeTrigger.
     */
    private val queueTriggerPolicy = QueueTriggerPolicy(
        local,
        configRepository,
        splitter
    )

    /**
     * Guards only the lookup-or-create in getMutex, so concurrent callers for one key get the same
     * Mutex instance.
     */
    private val drainLock = Mutex()

    /**
     * Serializes timer rebuilds, so two quick config emissions cannot interleave their cancel and
     * recreate steps.
     */
    private val timeoutRestartLock = Mutex()

    // ============================================================
    // УПРАВЛЕНИЕ МЬЮТЕКСАМИ
    // ============================================================

    /**
     * Получает мьютекс для приоритета и типа (свежие/ретраи).
     * Создаёт его при необходимости (thread-safe через mutex).
     */
    suspend fun getMutex(priority: Int, isRetry: Boolean): Mutex = drainLock.withLock {
        // The isRetry flag picks the map, so (3, true) and (3, false) yield different mutexes.
        val map = if (isRetry) retryDrainMutexes else drainMutexes
        map.getOrPut(priority) { Mutex() }
    }

    // ============================================================
    // ОПУСТОШЕНИЕ ОЧЕРЕДИ
    // ============================================================

    /**
     * Опустошает очередь для конкретного приоритета.
     * Защищено от конкурентного запуска per-priority через dedicated Mutex.
     * Деликатно управляет backoff состоянием.
     *
     * @return количество успешно отправленных событий
     */
    internal suspend fun drainPriority(priority: Int, isRetry: Boolean = false): Int {
        val mutex = getMutex(priority, isRetry)

        // tryLock does not suspend. A busy priority returns 0 at once, so callers cannot tell a
        // skipped drain from an empty queue.
        if (!mutex.tryLock()) {
            logger.d(
                "AnalyticsQueueController",
                "Drain уже выполняется для priority=$priority, isRetry=$isRetry, пропуск"
            )
            return 0
        }

        try {
            logger.d("AnalyticsQueueController", "Начало опустошения очереди для priority=$priority, isRetry=$isRetry")

            // Сохраняем текущее состояние backoff перед обработкой
            val backoffState = backoffStore.get(priority)
            // This snapshot is compared after the drain to see whether the processor bumped or
            // reset backoff.
            val previousRetryCount = backoffState.retryCount

            val totalSent = queueDrainProcessor.drainPriority(priority, isRetry)

            logger.d("AnalyticsQueueController", "Опустошение очереди завершено для priority=$priority, отправлено событий: $totalSent")

            // Если backoff состояние изменилось во время drain (bump/reset),
            // пересоздаём backoff job для корректного расписания
            val currentBackoffState = backoffStore.get(priority)
            // Example: a count of 2 becomes 3 after a failed batch, so the retry job is
            // rescheduled to the new nextAllowedMs. A reset to 0 makes scheduleBackoffJob cancel
            // the job. An unchanged count keeps the existing job.
            if (currentBackoffState.retryCount != previousRetryCount) {
                scheduleBackoffJob(priority)
            }

            return totalSent
        } finally {
            // Runs even if the processor throws or the coroutine is cancelled, such as a cancelled
            // leave flush, so the priority is not left locked.
            mutex.unlock()
        }
    }

    // ============================================================
    // ТРИГГЕРЫ
    // ============================================================

    /**
     * Проверяет, нужно ли запустить drain по количеству событий.
     */
    suspend fun checkCountTrigger(task: PixelTask) {
        // Priorities that are not a Level fall back to queue 0. The same mapping appears in
        // enqueueOnly and forceSend.
        val queuePriority = (task.priority as? AnalyticsEventPriority.Level)?.value ?: 0

        if (queueTriggerPolicy.shouldDrainByCount(queuePriority)) {
            logger.d("AnalyticsQueueController", "Сработал count триггер для priority=$queuePriority")
            drainPriority(queuePriority, isRetry = false)
        }
    }

    /**
     * Проверяет, нужно ли запустить drain по размеру батча.
     */
    suspend fun checkSizeTrigger(priority: Int) {
        if (queueTriggerPolicy.shouldDrainBySize(priority)) {
            logger.d("AnalyticsQueueController", "Сработал size триггер для priority=$priority")
            drainPriority(priority, isRetry = false)
        }
    }

    // ============================================================
    // УПРАВЛЕНИЕ ЗАДАЧАМИ
    // ============================================================

    /**
     * Только добавляет в очередь (без force-send).
     * После добавления проверяет триггеры отправки.
     */
    suspend fun enqueueOnly(task: PixelTask) {
        logger.d("AnalyticsQueueController", "Добавление в очередь: priority=${task.priority}")
        // Enqueue comes first so both trigger checks count the new event.
        local.enqueue(task)
        checkCountTrigger(task)
        // If the count trigger already drained, this size check sees the queue as that drain left
        // it.
        checkSizeTrigger((task.priority as? AnalyticsEventPriority.Level)?.value ?: 0)
    }

    /**
     * Пытается отправить в обход очереди, на ошибках добавляет в очередь.
     * При 4xx ошибках от сервера событие пропускается (не добавляется в очередь).
     */
    suspend fun forceSend(task: PixelTask) {
        logger.d("AnalyticsQueueController", "ForceSend: priority=${task.priority}")

        val priority = (task.priority as? AnalyticsEventPriority.Level)?.value ?: 0
        // Uses the queue config's batch URL, or a built-in default when the priority has no
        // config.
        val sendUrl = getBatchUrl(priority)

        // Преобразуем payloadJson в JsonObject
        val jsonEvent = PayloadSerializer.toJsonObject(PayloadSerializer.fromJsonString(task.payloadJson))
        val events = listOf(jsonEvent)

        // The task is sent alone as a one-element batch, bypassing the queue.
        val result = batchRemote.sendBatch(events, sendUrl)

        // On success, backoff is reset and any pending retry drain is cancelled, since the
        // endpoint just answered.
        result.fold(
            onSuccess = {
                logger.d("AnalyticsQueueController", "ForceSend успешно: priority=${task.priority}")

                backoffStore.reset(priority, clock.currentTimeMillis())
                retryJobs[priority]?.cancel()
                retryJobs.remove(priority)
            },
            onFailure = { e ->
                if (e is PixelSendException && e.isHttp4xxError()) {
                    // A 4xx response drops the event. It is neither queued nor counted toward
                    // backoff.
                    logger.w(
                        "AnalyticsQueueController",
                        "ForceSend пропущен (HTTP 4xx): code=${e.httpStatusCode}"
                    )
                } else {
                    // Other failures, such as non-4xx errors, bump backoff, queue the event, trim
                    // the queue, schedule the delayed retry and check the count trigger, in that
                    // order.
                    logger.w(
                        "AnalyticsQueueController",
                        "ForceSend не удался, добавление в очередь: priority=${task.priority}",
                        e
                    )

                    // Получаем policy и bump backoff
                    val policy = getRetryPolicy(priority)
                    backoffStore.bumpFailure(
                        priority,
                        clock.currentTimeMillis(),
                        policy
                    )

                    // Добавляем и применяем лимит
                    local.enqueue(task, true)
                    // Pruning runs after the enqueue, so the limit includes the event just added.
                    prune(priority)

                    // Создаём job backoff для планирования следующей отправки
                    scheduleBackoffJob(priority)
                    // This is a fresh drain (isRetry = false), so it ignores the retry job
                    // scheduled above.
                    checkCountTrigger(task)
                }
            }
        )
    }

    suspend fun isForceSendEnabled(priority: Int): Boolean {
        return configRepository.isForceSendEnabled(priority)
    }

    suspend fun resolveTargetPriority(priority: Int): Int {
        return configRepository.resolveTargetPriority(priority)
    }

    // ============================================================
    // УПРАВЛЕНИЕ ЖИЗНЕННЫМ ЦИКЛОМ
    // ============================================================

    fun start() {
        // Each helper launches its own coroutine, so this outer coroutine finishes almost at once
        // and the observers keep running in scope.
        scope.launch {
            observeConfigChanges()
            observeLifecycle()
            triggerSendOnStart()
        }
    }

    private fun observeConfigChanges() {
        scope.launch {
            configRepository.observeConfig().collect {
                // Every config emission rebuilds all timeout timers from the current config.
                restartTimeoutTriggers()
            }
        }
    }

    private fun observeLifecycle() {
        scope.launch {
            lifecycleObserver.observeLifecycle().collect { isForeground ->
                if (isForeground) {
                    // Returning to the foreground cancels a leave flush still in progress. Drains
                    // already sent are not undone.
                    cancelLeaveFlush()
                } else {
                    scheduleLeaveFlush()
                }
            }
        }
    }

    /**
     * Пересоздаёт периодические drain-джобы по таймауту для всех приоритетов.
     */
    private fun restartTimeoutTriggers() {
        scope.launch {
            timeoutRestartLock.withLock {
                timeoutJobs.values.forEach { it.cancel() }
                timeoutJobs.clear()
                for (priority in configRepository.getPriorities()) {
                    // Priorities without a queue config or sendTimeoutMs get no timer.
                    val timeoutMs = configRepository.getQueueConfig(priority)?.sendTimeoutMs ?: continue
                    timeoutJobs[priority] = scope.launch {
                        // Runs until cancelled, with delay as the cancellation point. The period
                        // is timeoutMs plus the drain's duration, because the next delay starts
                        // only after drainPriority returns.
                        while (true) {
                            delay(timeoutMs)
                            drainPriority(priority)
                        }
                    }
                }
            }
        }
    }

    private fun scheduleLeaveFlush() {
        logger.d("AnalyticsQueueController", "Запуск sendOnLeave")
        // Only one leave flush runs; a new background event restarts it from the first priority.
        drainJob?.cancel()
        drainJob = scope.launch {
            // Priorities are drained one after another in the order getPriorities returns them.
            for (priority in configRepository.getPriorities()) {
                drainPriority(priority)
            }
        }
    }

    private fun cancelLeaveFlush() {
        logger.d("AnalyticsQueueController", "Отмена sendOnLeave триггера")
        drainJob?.cancel()
        drainJob = null
    }

    private fun triggerSendOnStart() {
        scope.launch {
            // Drains whatever was left queued from earlier sessions, one priority at a time.
            for (priority in configRepository.getPriorities()) {
                drainPriority(priority)
            }
        }
    }

    // ============================================================
    // ВСПОМОГАТЕЛЬНЫЕ МЕТОДЫ
    // ============================================================

    /**
     * Ограничивает размер очереди по приоритету согласно конфигурации.
     */
    suspend fun prune(priority: Int) {
        val config = configRepository.getQueueConfig(priority)
        // Without a config or retry-queue section the limit is 100_000 events.
        val eventsLimit = config?.retryQueue?.eventsLimit ?: 100_000
        local.pruneIfNeeded(priority, eventsLimit, true)
    }

    /**
     * Возвращает URL пакетной отправки для приоритета.
     */
    suspend fun getBatchUrl(priority: Int): String {
        val config = configRepository.getQueueConfig(priority)
        return config?.trackerBatchUrl ?: "https://ads.tracker.example/api/v1/pixel/batch_event"
    }

    /**
     * Возвращает RetryPolicy для приоритета по его конфигурации.
     * Используется для bumpFailure.
     */
    suspend fun getRetryPolicy(priority: Int): RetryPolicy {
        val config = configRepository.getQueueConfig(priority)
        return if (config != null) {
            // A priority with a config takes its backoff parameters from its retryQueue section.
            ExponentialBackoffRetryPolicy.fromConfig(config.retryQueue, logger)
        } else {
            // Priorities without config get a policy with fixed built-in parameters.
            ExponentialBackoffRetryPolicy(1000L, 2, 12_600_000L, logger = logger)
        }
    }

    /**
     * Планирует джоб по backoffStore.get(priority).nextAllowedMs.
     * Если nextAllowedMs <= now или retryCount == 0, отменяет джоб.
     */
    suspend fun scheduleBackoffJob(priority: Int) {
        val backoffState = backoffStore.get(priority)
        val now = clock.currentTimeMillis()

        // Example: retryCount 1, now 10_000 and nextAllowedMs 15_000 give a retry drain after
        // 5_000 ms. A count of 0 or an elapsed deadline only clears the job and starts no drain.
        if (backoffState.retryCount > 0 && backoffState.nextAllowedMs > now) {
            val delayMs = backoffState.nextAllowedMs - now
            // Cancelling first keeps a single pending retry per priority when the state changes
            // repeatedly.
            retryJobs[priority]?.cancel()
            retryJobs[priority] = scope.launch {
                delay(delayMs)
                // Uses the retry mutex, so it is not skipped because a fresh drain of this
                // priority is running.
                drainPriority(priority, isRetry = true)
            }
        } else {
            retryJobs[priority]?.cancel()
            retryJobs.remove(priority)
        }
    }
}
