package ru.x5.media.analytics.domain.routing

import ru.x5.media.analytics.model.AnalyticsRemoteConfig
import ru.x5.media.analytics.model.QueueConfig
import ru.x5.media.analytics.utils.Logger

/**
 * Разрешает приоритет события в приоритет очереди назначения.
 *
 * Если приоритет не зарегистрирован — применяется ближайший нижний.
 */
internal class PriorityRouter(
    private val logger: Logger = Logger,
) {

    /**
     * Разрешает [eventPriority] в приоритет, который реально зарегистрирован в
     * конфигурации очередей.
     *
     * Алгоритм:
     * 1. Приоритет есть в конфигурации → используем.
     * 2. Ближайший нижний приоритет есть → используем его.
     * 3. Нет нижнего → используем минимальный из доступных.
     * 4. Конфигурация пуста → оставляем [eventPriority] как есть (не блокируем).
     *
     * @param eventPriority Приоритет события.
     * @param queues        Конфигурация из [AnalyticsRemoteConfig.resolvedQueues].
     * @return Разрешённый приоритет.
     */
    fun resolve(eventPriority: Int, queues: Map<Int, QueueConfig>): Int {
        logger.d(
            TAG,
            "Роутинг приоритета: eventPriority=$eventPriority, available=${queues.keys}",
        )

        // With no queues, the event keeps its own priority even though no queue is registered for
        // it.
        if (queues.isEmpty()) {
            logger.d(TAG, "Доступные очереди пусты, оставляем originalPriority=$eventPriority")
            return eventPriority
        }

        if (queues.containsKey(eventPriority)) {
            logger.d(TAG, "Приоритет найден в доступных: $eventPriority")
            return eventPriority
        }

        // Picks the nearest registered priority strictly below the event's. With keys {1, 5, 10},
        // priority 7 resolves to 5.
        val nearestLower = queues.keys
            .filter { it < eventPriority }
            .maxOrNull()

        if (nearestLower != null) {
            logger.d(
                TAG,
                "Найден ближайший нижний приоритет: $nearestLower для eventPriority=$eventPriority",
            )
            return nearestLower
        }

        // Reached only when every registered priority is higher: priority 0 with keys {1, 5, 10}
        // resolves to 1. The map is non-empty here, so minOf cannot throw.
        val fallback = queues.keys.minOf { it }
        logger.d(
            TAG,
            "Используется минимальный приоритет: $fallback для eventPriority=$eventPriority",
        )
        return fallback
    }

    /**
     * Удобный перегруз — принимает [AnalyticsRemoteConfig] напрямую.
     */
    fun resolve(eventPriority: Int, config: AnalyticsRemoteConfig): Int =
        resolve(eventPriority, config.resolvedQueues)

    private companion object {
        const val TAG = "PriorityRouter"
    }
}
