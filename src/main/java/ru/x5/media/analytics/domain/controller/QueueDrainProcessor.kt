/*
 * Sends queued analytics events for one priority to a batch endpoint, guarded by a per-priority
 * backoff window. drainPriority reads the backoff state, pops up to 500 items and drops expired
 * ones. buildBatches then parses each payload and hands the payloads to BatchSplitter, pairing
 * each size-limited payload group with its queue items in order. Batches go out one at a time. A
 * thrown error or a non-4xx failure records a failure in BackoffStore, requeueBatches returns the
 * failing batch and every later one, and the method stops; only a pass without such a stop resets
 * the backoff state.
 */
package ru.x5.media.analytics.domain.controller

import java.util.concurrent.CancellationException
import queue.FilterItem
import ru.x5.media.analytics.data.datasource.local.BackoffStore
import ru.x5.media.analytics.data.datasource.local.EventQueueDataSource
import ru.x5.media.analytics.data.datasource.remote.BatchRemoteDataSource
import ru.x5.media.analytics.data.network.BatchSplitter
import ru.x5.media.analytics.data.network.PixelSendException
import ru.x5.media.analytics.data.pixel.QueueItem
import ru.x5.media.analytics.data.retrypolicy.ExponentialBackoffRetryPolicy
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy
import ru.x5.media.analytics.domain.repository.AnalyticsConfigRepository
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.analytics.utils.PayloadSerializer

/**
 * Процессор drain-процесса — извлекает события из очереди и отправляет на сервер.
 */
internal class QueueDrainProcessor(
    private val local: EventQueueDataSource,
    private val batchRemote: BatchRemoteDataSource,
    private val splitter: BatchSplitter,
    private val configRepository: AnalyticsConfigRepository,
    private val backoffStore: BackoffStore,
    private val clock: Clock,
    private val logger: Logger = Logger
) {

    /**
     * TAG labels every log line from this class; DEFAULT_BATCH_URL is used only when the
     * priority's config has no trackerBatchUrl.
     */
    private companion object {
        private const val TAG = "QueueDrainProcessor"
        private const val DEFAULT_BATCH_URL =
            "https://ads.pixel-tracker.example/api/v1/pixel/batch_event"
    }

    /**
     * Извлечение событий из очереди и их отправка на сервер.
     *
     * @param priority приоритет очереди
     * @return количество успешно отправленных событий
     */

    suspend fun drainPriority(
        priority: Int,
        isRetry: Boolean = false,
    ): Int {
        logger.d(TAG, "Начало drain для priority=$priority, isRetry=$isRetry")


        // One timestamp is taken here and reused for both the backoff check and the expiry test,
        // so items are judged against the moment the drain started.
        val now = clock.currentTimeMillis()
        val backoffState = backoffStore.get(priority)
        // For example, now = 1000 and nextAllowedMs = 5000 skips this drain with 4000 ms left, and
        // nothing is popped from the queue.
        if (now < backoffState.nextAllowedMs) {
            logger.d(
                TAG,
                "Drain пропущен из-за backoff: priority=$priority, retryCount=${backoffState.retryCount}, " +
                    "до следующей попытки ${backoffState.nextAllowedMs - now}ms",
            )
            return 0
        }

        val pending = mutableListOf<QueueItem>()
        val priorityConfig = configRepository.getQueueConfig(priority)
        // At most 500 items are taken per call; isRetry is passed to the data source unchanged.
        val events = local.popBatch(priority, 500, isRetry)
        logger.d(TAG, "Извлечено из очереди: ${events.size} элементов для priority=$priority, isRetry=$isRetry")

        // Without a retryQueue setting, items older than 604,800,000 ms (seven days) count as
        // expired. Expired items are only counted, so they are neither sent nor requeued.
        val timeSaveLimitMs = priorityConfig?.retryQueue?.timeSaveLimitMs ?: 604_800_000L
        var deleted = 0
        events.forEach { item ->
            if (item.task.isExpired(now, timeSaveLimitMs)) {
                deleted++
            } else {
                pending.add(item)
            }
        }
        if (deleted > 0) {
            logger.d(TAG, "Удалено просроченных элементов: $deleted")
        }

        // When the queue was empty or every popped item expired, the backoff state is left as it
        // is.
        if (pending.isEmpty()) {
            logger.d(TAG, "Нет действительных элементов для отправки")
            return 0
        }

        val batchUrl = priorityConfig?.trackerBatchUrl ?: DEFAULT_BATCH_URL
        // Resolved before sending so that one policy applies to whichever batch fails in the loop
        // below.
        val retryPolicy = resolveRetryPolicy(priority)
        logger.d(TAG, "Используется batch URL: $batchUrl")

        // Нарезка на батчи по размеру (sendSizeBytes из конфига)
        val sendSizeBytes = priorityConfig?.sendSizeBytes ?: 1_048_576
        // Without a configured sendSizeBytes, each batch is limited to 1,048,576 bytes. Items
        // whose payload fails to parse are left out of every batch.
        val batches = buildBatches(pending, sendSizeBytes)
        logger.d(TAG, "Разделено на ${batches.size} батчей")

        // sent counts items that went out or were skipped as 4xx, and it is the return value on
        // every path past the pending check.
        var sent = 0
        for ((batchIdx, batch) in batches.withIndex()) {
            val batchNum = batchIdx + 1
            logger.d(
                TAG,
                "Отправка батча $batchNum/${batches.size}, элементов: ${batch.items.size}"
            )

            val result = try {
                batchRemote.sendBatch(
                    payloads = batch.payloads,
                    url = batchUrl
                )
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops as requested instead of being
                // recorded as a send failure and requeued.
                if (e is CancellationException) throw e
                logger.e(
                    TAG,
                    "Ошибка отправки батча",
                    e
                )
                backoffStore.bumpFailure(priority, clock.currentTimeMillis(), retryPolicy)
                // Requeue starts at batchIdx, so the failing batch and all later ones go back
                // while earlier ones stay sent. For example, a failure on batch 2 of 3 returns
                // batches 2 and 3, and sent holds batch 1's size.
                requeueBatches(batches, batchIdx)
                return sent
            }

            if (result.isSuccess) {
                sent += batch.items.size
                logger.d(
                    TAG,
                    "Батч $batchNum успешно отправлен: ${batch.items.size} элементов"
                )
            } else {
                val exception = result.exceptionOrNull()
                // 4xx — пропускаем батч
                if (exception is PixelSendException && exception.isHttp4xxError()) {
                    logger.w(
                        TAG,
                        "Батч $batchNum пропущен (HTTP 4xx): code=${exception.httpStatusCode}"
                    )
                    // A 4xx response adds the batch to sent, neither requeues it nor bumps the
                    // backoff, and the loop moves on to the next batch.
                    sent += batch.items.size
                    continue
                }
                logger.w(
                    TAG,
                    "Батч $batchNum не удался, возврат в очередь",
                    exception
                )
                // Any other failure result, including one whose exception is not a
                // PixelSendException or is null, takes the same path as a thrown error.
                backoffStore.bumpFailure(priority, clock.currentTimeMillis(), retryPolicy)
                requeueBatches(batches, batchIdx)
                return sent
            }
        }

        val nowAfterSuccess = clock.currentTimeMillis()
        // Reached only when no batch stopped the loop, so the backoff state is reset even if some
        // batches were skipped as 4xx.
        backoffStore.reset(priority, nowAfterSuccess)
        logger.i(TAG, "Успешно отправлено элементов: $sent")
        return sent
    }

    /**
     * Построение списка батчей из списка событий.
     * Нарезка по размеру выполняется через [BatchSplitter],
     * а элементы и их payload синхронно разбиваются на соответствующие подсписки.
     */
    private fun buildBatches(items: List<QueueItem>, maxBatchSizeBytes: Int): List<FilterItem> {
        if (items.isEmpty()) return emptyList()

        // parsedItems collects only items whose payload parsed, in input order, so its indices
        // line up with payloadJsonList.
        val parsedItems = mutableListOf<QueueItem>()
        val payloadJsonList = items.mapNotNull { item ->
            try {
                PayloadSerializer.toJsonObject(
                    PayloadSerializer.fromJsonString(item.task.payloadJson)
                ).also { parsedItems.add(item) }
            } catch (e: Exception) {
                logger.w(TAG, "Ошибка парсинга ${item.task.payloadJson}", e)
                null
            }
        }

        // The loop below walks the splitter's groups in order, consuming parsedItems consecutively
        // by each group's size.
        val splitPayloads = splitter.split(payloadJsonList, maxBatchSizeBytes)

        // Сопоставляем результаты разбиения с исходными элементами в том же порядке.
        val result = mutableListOf<FilterItem>()
        // offset marks the first parsed item not yet assigned. For example, 5 parsed items split
        // as [2, 3] give items 0..1 to the first batch and 2..4 to the second.
        var offset = 0
        for (batch in splitPayloads) {
            // The end index is capped at parsedItems.size, so subList stays in bounds. A batch that
            // would map to no items is not added.
            val end = (offset + batch.size).coerceAtMost(parsedItems.size)
            if (end > offset) {
                result.add(
                    FilterItem(
                        items = parsedItems.subList(offset, end),
                        payloads = batch
                    )
                )
                // offset advances only when a FilterItem is added.
                offset = end
            }
        }
        return result
    }

    /** Возврат текущего и оставшихся батчей в очередь после неудачи */
    private suspend fun requeueBatches(
        batches: List<FilterItem>,
        fromIdx: Int
    ) {
        logger.d(TAG, "Возврат в очередь батчей с индекса $fromIdx")
        // requeued counts successful requeues only; a failure for one item is logged and the
        // remaining items are still tried.
        var requeued = 0
        for (i in fromIdx until batches.size) {
            batches[i].items.forEach { item ->
                try {
                    local.requeueIncrementRetry(item)
                    requeued++
                } catch (e: Throwable) {
                    // As in drainPriority, cancellation aborts the requeue loop while other errors
                    // do not.
                    if (e is CancellationException) throw e
                    logger.e(
                        TAG,
                        "Ошибка возврата в очередь",
                        e
                    )
                }
            }
        }
        logger.d(TAG, "Возвращено в очередь элементов: $requeued")
    }

    /**
     * Резолв политики повторных попыток для конкретной очереди.
     *
     * Использует retryQueue из конфига соответствующего приоритета.
     * При отсутствии конфига — применяется дефолтная политика.
     *
     * @param priority приоритет очереди, для которой резолвится политика
     * @return интерфейс [RetryPolicy] с нужными параметрами baseDelayMs/maxDelayMs
     */
    private suspend fun resolveRetryPolicy(priority: Int): RetryPolicy {
        // The config is fetched here again rather than passed in, so it is read twice per drain.
        val priorityConfig = configRepository.getQueueConfig(priority)
        // With a config present, delays come from its retryQueue; otherwise the delay starts at
        // 1,000 ms and doubles each step up to 12,600,000 ms.
        return if (priorityConfig != null) {
            ExponentialBackoffRetryPolicy.fromConfig(priorityConfig.retryQueue, logger)
        } else {
            // Дефолтная политика retry, если конфиг отсутствует
            ExponentialBackoffRetryPolicy(
                baseDelayMs = 1_000L,
                multiplier = 2,
                maxDelayMs = 12_600_000L,
                logger = logger,
            )
        }
    }
}
