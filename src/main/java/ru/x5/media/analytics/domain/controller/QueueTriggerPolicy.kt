/*
 * Decides whether a priority's queue should be drained by reading that priority's QueueConfig. It
 * compares the queued events with that config either by event count or by estimated payload size.
 * Both checks return false when no config exists for the priority. Neither check changes the queue
 * or keeps state between calls.
 */
package ru.x5.media.analytics.domain.controller

import ru.x5.media.analytics.data.datasource.local.EventQueueDataSource
import ru.x5.media.analytics.data.network.BatchSplitter
import ru.x5.media.analytics.domain.repository.AnalyticsConfigRepository
import ru.x5.media.analytics.model.QueueConfig
import ru.x5.media.analytics.utils.Logger

/**
 * Политика автоматического дренирования очереди.
 *
 * Проверяет пороги из [QueueConfig] и определяет,
 * нужно ли запускать дренирование по количеству или размеру событий.
 */
internal class QueueTriggerPolicy(
    private val local: EventQueueDataSource,
    private val configRepository: AnalyticsConfigRepository,
    private val splitter: BatchSplitter,
    private val logger: Logger = Logger
) {

    suspend fun shouldDrainByCount(priority: Int): Boolean {
        val config = configRepository.getQueueConfig(priority) ?: run {
            logger.d(TAG, "Конфигурация не найдена для priority=$priority, shouldDrainByCount=false")
            return false
        }
        // The count check uses >=, so 10 stored events with sendCount 10 already trigger a drain.
        val current = local.sizeByPriority(priority, false)
        val shouldDrain = current >= config.sendCount
        logger.d(TAG, "Проверка count trigger: priority=$priority, current=$current, threshold=${config.sendCount}, shouldDrain=$shouldDrain")
        return shouldDrain
    }

    suspend fun shouldDrainBySize(priority: Int): Boolean {
        val config = configRepository.getQueueConfig(priority) ?: run {
            logger.d(TAG, "Конфигурация не найдена для priority=$priority, shouldDrainBySize=false")
            return false
        }
        // Size is estimated over at most sendCount peeked events, using the same false flag as the
        // count check, so events past that batch add nothing to the total.
        val payloads = local.peekBatch(priority, config.sendCount, false)
            .map { it.task.payloadJson }
        val currentSize = splitter.estimateSizeBytes(payloads)
        val shouldDrain = currentSize >= config.sendSizeBytes
        logger.d(TAG, "Проверка size trigger: priority=$priority, current=${currentSize}b, threshold=${config.sendSizeBytes}b, shouldDrain=$shouldDrain")
        return shouldDrain
    }

    private companion object {
        private const val TAG = "QueueTriggerPolicy"
    }
}
