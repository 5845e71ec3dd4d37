package ru.x5.media.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import ru.x5.media.analytics.domain.deduplication.EventDeduplicator
import ru.x5.media.analytics.domain.repository.AnalyticsConfigRepository
import ru.x5.media.analytics.domain.repository.PixelRepository
import ru.x5.media.analytics.model.AnalyticsEvent
import ru.x5.media.analytics.utils.Logger

/**
 * Основная реализация SDK для отправки аналитических событий.
 *
 * Методы отправки не возвращают результат: обработка запускается асинхронно в [sdkScope].
 *
 * @property sdkScope CoroutineScope для асинхронной обработки событий
 * @property pixelRepository Репозиторий отправки пикселей
 * @property deduplicator Предотвращение дублирования событий
 * @property analyticsConfigRepository Репозиторий проверки состояния отправки статистики
 * @property logger Логгер для диагностики и отладки
 */
class X5MediaAnalyticsInternalImpl(
    private val sdkScope: CoroutineScope,
    private val pixelRepository: PixelRepository,
    private val deduplicator: EventDeduplicator,
    private val analyticsConfigRepository: AnalyticsConfigRepository,
    private val logger: Logger = Logger,
) : X5MediaAnalyticsInternal {

    /**
     * Obtained once at construction; every isActive call returns this same flow.
     */
    private val activeState: Flow<Boolean> = analyticsConfigRepository.isActive

    /**
     * Состояние активности отправки аналитики.
     */
    override fun isActive(): Flow<Boolean> = activeState

    /**
     * Универсальный метод отправки событий.
     *
     * Метод завершается немедленно после постановки задачи в sdkScope.
     *
     * @param event Событие любого поддерживаемого типа
     */
    override fun send(event: AnalyticsEvent) {
        // Each call launches its own coroutine, so ordering between separate send calls depends on
        // sdkScope's dispatcher.
        sdkScope.launch {
            sendSingleEvent(event)
        }
    }

    /**
     * Последовательно отправляет набор событий.
     *
     * Метод запускает обработку в [sdkScope] и завершается сразу после постановки задачи.
     *
     * @param events Список событий для последовательной обработки.
     */
    override fun sendAll(events: List<AnalyticsEvent>) {
        sdkScope.launch {
            events.forEach { sendSingleEvent(it) }
        }
    }

    /**
     * Устанавливает идентификатор профиля пользователя для аналитических событий
     *
     * @param userProfileId Идентификатор профиля пользователя или null
     */
    override fun setUserProfileId(userProfileId: String?) {
        // Runs synchronously on the caller's thread, unlike send and sendAll.
        analyticsConfigRepository.setUserProfileId(userProfileId)
    }

    /**
     * Отправляет одно событие, если оно не отмечено как дубликат.
     */
    private suspend fun sendSingleEvent(event: AnalyticsEvent) {
        // The deduplicator is consulted first, so a suppressed event never reaches
        // pixelRepository. An event without a deduplication key is never suppressed.
        val key = event.deduplicationKey
        if (key == null || !deduplicator.isDuplicate(key)) {
            pixelRepository.sendPixel(event.payload.toJsonString(), event.priority)
        }
    }

    /** The payload as a JSON object string: numbers and booleans stay JSON primitives, other values become strings. */
    private fun Map<String, Any>.toJsonString(): String = JsonObject(
        mapValues { (_, value) ->
            when (value) {
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        }
    ).toString()

    private companion object
}
